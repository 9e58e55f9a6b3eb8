package com.google.android.play.core.review;

/**
 * Stand-in for Play Core's ReviewInfo (the Play Store's in-app review, which can't run here): the
 * permission to launch one review flow; its callers read nothing from it.
 */
public class ReviewInfo {

    ReviewInfo() {
    }
}
