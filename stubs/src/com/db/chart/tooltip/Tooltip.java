/*
 * Stand-in for WilliamChart 2.x (com.db.chart, not served by any registry): a tooltip a chart view shows
 * over an entry. It is a view, either plain (its background) or inflated from a layout whose valueId
 * TextView shows the entry's value. prepare places it at an entry's area: centred on it, or, with
 * BOTTOM_TOP, its bottom on the area's top; its size is setDimensions' or else the area's. The enter
 * animation runs when it is shown; the exit animation is kept, and dismissAllTooltips removes it at once.
 */
package com.db.chart.tooltip;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Rect;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.DecimalFormat;

public class Tooltip extends RelativeLayout {

    public enum Alignment {
        BOTTOM_TOP
    }

    private TextView valueView;
    private Alignment verticalAlignment;
    private int tipWidth = -1;
    private int tipHeight = -1;
    private ObjectAnimator enterAnimation;
    private ObjectAnimator exitAnimation;
    private final DecimalFormat valueFormat = new DecimalFormat();

    public Tooltip(Context context) {
        super(context);
    }

    public Tooltip(Context context, int layoutId, int valueId) {
        super(context);
        inflate(context, layoutId, this);
        valueView = (TextView) findViewById(valueId);
    }

    public void setVerticalAlignment(Alignment alignment) {
        verticalAlignment = alignment;
    }

    public void setDimensions(int width, int height) {
        tipWidth = width;
        tipHeight = height;
    }

    public ObjectAnimator setEnterAnimation(PropertyValuesHolder... values) {
        enterAnimation = ObjectAnimator.ofPropertyValuesHolder(this, values);
        return enterAnimation;
    }

    public ObjectAnimator setExitAnimation(PropertyValuesHolder... values) {
        exitAnimation = ObjectAnimator.ofPropertyValuesHolder(this, values);
        return exitAnimation;
    }

    public void prepare(Rect rect, float value) {
        int width = tipWidth == -1 ? rect.width() : tipWidth;
        int height = tipHeight == -1 ? rect.height() : tipHeight;
        LayoutParams params = new LayoutParams(width, height);
        params.leftMargin = rect.centerX() - width / 2;
        params.topMargin = verticalAlignment == Alignment.BOTTOM_TOP
                ? rect.top - height : rect.centerY() - height / 2;
        setLayoutParams(params);
        if (valueView != null) {
            valueView.setText(valueFormat.format(value));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (enterAnimation != null) {
            enterAnimation.start();
        }
    }
}
