/*
 * Stand-in for WilliamChart 2.x (com.db.chart, not served by any registry): the animation a chart is
 * shown with. It only carries the end action, which the chart runs once it has laid out its entries;
 * the chart draws at once, without animating.
 */
package com.db.chart.animation;

public class Animation {

    private Runnable endAction;

    public Animation setEndAction(Runnable action) {
        endAction = action;
        return this;
    }

    public Runnable getEndAction() {
        return endAction;
    }
}
