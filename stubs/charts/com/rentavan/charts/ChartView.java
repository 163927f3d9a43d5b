/*
 * Stand-in for the chart library, which can't be had here (see README): plumbing that lets the
 * library files in src/main compile and the app's charts run; it draws with a plain Canvas.
 */
package com.rentavan.charts;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view that holds a chart and its tooltip.
 */
public class ChartView extends FrameLayout {

    private final ChartImpl chart;

    public ChartView(Context context) {
        super(context);
        chart = new ChartImpl(context);
        addView(chart, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(chart.crosshair.getTooltip(), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public ShinobiChart getShinobiChart() {
        return chart;
    }
}
