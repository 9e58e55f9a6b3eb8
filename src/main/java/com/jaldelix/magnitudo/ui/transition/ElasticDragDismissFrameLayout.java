package com.jaldelix.magnitudo.ui.transition;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows a vertical drag of its nested scrolling content with a damped translationY. Released
 * past dragDismissDistance (100 dp of raw drag) it tells its listeners it was dismissed; released
 * before that it springs back to rest.
 */
public class ElasticDragDismissFrameLayout extends FrameLayout {

    // The content moves less than the finger: at the dismiss distance it has moved log10(2) × 0.8
    // of it, about a quarter.
    private static final float DRAG_ELASTICITY = 0.8f;

    private final float dragDismissDistance;
    private final List<ElasticDragDismissCallback> callbacks = new ArrayList<>();

    // Raw drag in pixels since the drag started: negative while pulled down, positive while up.
    private float totalDrag;
    private boolean draggingDown;
    private boolean draggingUp;

    public ElasticDragDismissFrameLayout(Context context) {
        this(context, null);
    }

    public ElasticDragDismissFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ElasticDragDismissFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragDismissDistance = 100 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Listeners of the drag. onDrag reports the damped offset (fraction and pixels, positive when
     * dragged down) and the raw one (fraction of the dismiss distance, capped at 1, and pixels).
     */
    public abstract static class ElasticDragDismissCallback {

        public void onDrag(float elasticOffset, float elasticOffsetPixels, float rawOffset, float rawOffsetPixels) {
        }

        public void onDragDismissed() {
        }
    }

    public void addListener(ElasticDragDismissCallback callback) {
        callbacks.add(callback);
    }

    public void removeListener(ElasticDragDismissCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return (nestedScrollAxes & View.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // While dragged, a scroll back towards rest moves the frame first, not the content.
        if ((draggingDown && dy > 0) || (draggingUp && dy < 0)) {
            dragScale(dy);
            consumed[1] = dy;
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // Only what the content could not scroll itself drags the frame.
        dragScale(dyUnconsumed);
    }

    @Override
    public void onStopNestedScroll(View child) {
        super.onStopNestedScroll(child);
        if (Math.abs(totalDrag) >= dragDismissDistance) {
            // The translation is kept, so listeners can tell the direction of the dismissal.
            for (ElasticDragDismissCallback callback : callbacks) {
                callback.onDragDismissed();
            }
        } else {
            animate().translationY(0f).setDuration(200L).start();
            dispatchDrag(0f, 0f, 0f, 0f);
        }
        totalDrag = 0;
        draggingDown = false;
        draggingUp = false;
    }

    private void dragScale(int scroll) {
        if (scroll == 0) return;

        totalDrag += scroll;
        // The direction is fixed when the drag starts.
        if (!draggingDown && !draggingUp) {
            draggingDown = scroll < 0;
            draggingUp = scroll > 0;
        }

        // Damped: the offset grows with the logarithm of the raw drag.
        float dragFraction = (float) Math.log10(1 + (Math.abs(totalDrag) / dragDismissDistance));
        float dragTo = dragFraction * dragDismissDistance * DRAG_ELASTICITY;
        if (draggingUp) {
            dragTo *= -1;
        }

        // Crossing back over the rest position ends the drag.
        if ((draggingDown && totalDrag >= 0) || (draggingUp && totalDrag <= 0)) {
            totalDrag = 0;
            dragTo = 0;
            dragFraction = 0;
            draggingDown = false;
            draggingUp = false;
        }
        setTranslationY(dragTo);
        dispatchDrag(dragFraction, dragTo, Math.min(1f, Math.abs(totalDrag) / dragDismissDistance), totalDrag);
    }

    private void dispatchDrag(float elasticOffset, float elasticOffsetPixels, float rawOffset, float rawOffsetPixels) {
        for (ElasticDragDismissCallback callback : callbacks) {
            callback.onDrag(elasticOffset, elasticOffsetPixels, rawOffset, rawOffsetPixels);
        }
    }

    /**
     * Fades the status and navigation bar colours towards transparent as the drag nears the
     * dismiss distance, and restores them when the frame springs back.
     */
    public static class SystemChromeFader extends ElasticDragDismissCallback {

        private final Activity activity;
        // Alpha of each bar colour when the fader was created, the value restored at rest.
        private final int statusBarAlpha;
        private final int navBarAlpha;

        public SystemChromeFader(Activity activity) {
            this.activity = activity;
            statusBarAlpha = Color.alpha(activity.getWindow().getStatusBarColor());
            navBarAlpha = Color.alpha(activity.getWindow().getNavigationBarColor());
        }

        @Override
        public void onDrag(float elasticOffset, float elasticOffsetPixels, float rawOffset, float rawOffsetPixels) {
            Window window = activity.getWindow();
            window.setStatusBarColor(withAlpha(window.getStatusBarColor(), (int) (statusBarAlpha * (1f - rawOffset))));
            window.setNavigationBarColor(withAlpha(window.getNavigationBarColor(), (int) (navBarAlpha * (1f - rawOffset))));
        }

        private static int withAlpha(int color, int alpha) {
            return (color & 0x00ffffff) | (alpha << 24);
        }
    }
}
