/*
 * Decides when to ask the user for an in-app Play Store review and runs the review flow. The
 * single instance is created lazily through Companion.getInstance. setContext must be called on it
 * before maybeRequestReview, which otherwise throws. A next-review time saved in preferences gates
 * the prompt: with none saved it prompts at once, and only a successful launch of the flow pushes
 * that time three months ahead.
 */
package com.jaldelix.magnitudo.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;
import com.jaldelix.magnitudo.R;

import java.util.Calendar;
import java.util.Date;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ReviewPrompter {

    /**
     * Created on the first getValue call by ReviewPrompterInitializer. Kotlin lazy's default mode
     * is synchronized, so concurrent first reads get the same instance.
     */
    private static final Lazy<ReviewPrompter> instanceLazy = LazyKt.lazy(ReviewPrompterInitializer.INSTANCE);

    private Context context;
    private SharedPreferences prefs;

    private ReviewPrompter() {
    }

    /**
     * Public entry used by ReviewPrompterInitializer, which passes null; the marker is ignored.
     */
    public ReviewPrompter(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    /**
     * Starts the review flow unless the next review time saved earlier still lies in the future.
     */
    public final void maybeRequestReview(FragmentActivity fragmentActivity) {
        Context cnt = this.context;
        if (cnt == null) {
            // sneakyThrow lets this checked exception leave a method that does not declare it.
            throw sneakyThrow(new IllegalAccessException("Context is missing, call setContext first"));
        }

        Calendar today = Calendar.getInstance();
        long millis = today.getTimeInMillis();

        long nextRevTimeMillis = getNextReviewTime();

        // 0 means no time has been saved yet; otherwise the prompt runs once the saved instant is
        // now or already past.
        if (nextRevTimeMillis == 0 || nextRevTimeMillis <= millis) {
            requestReview(fragmentActivity);
            return;
        }

        Log.i(ReviewPrompter.class.getSimpleName(), "Not time to review");
    }

    public final void setContext(Context cnt) {
        this.context = cnt;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Returns 0 when setContext has not set prefs, or when nothing is stored under time.
     */
    private final long getNextReviewTime() {
        if (prefs != null) {
            return prefs.getLong("time", 0);
        } else {
            return 0;
        }
    }

    private final void saveNextReviewTime() {

        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        // Adds calendar months, not a fixed number of days. Calendar.add clamps the day, so the
        // last day of a month maps to the last day of a shorter target month.
        cal.add(Calendar.MONTH, 3);

        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            if (editor != null) {
                editor.putLong("time", cal.getTimeInMillis()).apply();
            }
        }
    }

    private final void requestReview(final FragmentActivity fragmentActivity) {

        Context cnt = this.context;
        final ReviewManager manager = ReviewManagerFactory.create(cnt);
        Task<ReviewInfo> request = manager.requestReviewFlow();

        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public final void onComplete(Task<ReviewInfo> request) {
                // A failed request for review info is dropped silently and saves no time, so the
                // next maybeRequestReview tries again.
                if (request.isSuccessful()) {
                    ReviewInfo reviewInfo = request.getResult();
                    Task<Void> flow = manager.launchReviewFlow(fragmentActivity, reviewInfo);
                    flow.addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public final void onSuccess(Void it) {
                            // The next time is set when the launch task succeeds, not when the
                            // user actually leaves a review.
                            saveNextReviewTime();

                            // The toast uses the context from setContext, not the activity.
                            Toast.makeText(context, fragmentActivity.getString(R.string.feedback), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    // Throws a checked exception without declaring it in the caller's signature.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets the compiler treat the throwable as unchecked; the return
        // type only lets callers write throw.
        throw (T) thrown;
    }

    public static final class Factory {

        /**
         * Returns the same lazily created instance on every call.
         */
        public final ReviewPrompter getInstance() {
            return instanceLazy.getValue();
        }

        private Factory() {
        }

        /* synthetic */
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();

        }
    }
    public static final Factory Companion = new Factory(null);
}
