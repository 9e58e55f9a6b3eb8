package com.google.android.play.core.review;

import android.content.Context;

/**
 * Stand-in for Play Core's ReviewManagerFactory (the Play Store's in-app review, which can't run
 * here): makes a ReviewManager.
 */
public final class ReviewManagerFactory {

    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        return new ReviewManager();
    }
}
