/*
 * Stand-in for WilliamChart 2.x (com.db.chart, not served by any registry): converts density-independent
 * pixels to pixels with the screen's density.
 */
package com.db.chart.util;

import android.content.res.Resources;

public class Tools {

    public static float fromDpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
