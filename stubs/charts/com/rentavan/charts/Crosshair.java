/*
 * Stand-in for the chart library, which can't be had here (see README): plumbing that lets the
 * library files in src/main compile and the app's charts run; it draws with a plain Canvas.
 */
package com.rentavan.charts;

import android.content.Context;
import android.view.View;

/**
 * The crosshair: a line at the tracked point and a tooltip that the app fills.
 */
public class Crosshair {

    private final CrosshairStyle style = new CrosshairStyle();
    private final Tooltip tooltip;
    private boolean tooltipEnabled;
    boolean interpolation = true;

    Crosshair(Context context) {
        tooltip = new Tooltip(context);
        tooltip.setVisibility(View.GONE);
    }

    public void enableTooltip(boolean enabled) {
        tooltipEnabled = enabled;
        tooltip.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public boolean isTooltipEnabled() {
        return tooltipEnabled;
    }

    public CrosshairStyle getStyle() {
        return style;
    }

    public Tooltip getTooltip() {
        return tooltip;
    }

    public void setLineSeriesInterpolationEnabled(boolean enabled) {
        interpolation = enabled;
    }

    public void measureWithin(int width, int height) {
        tooltip.measure(width, height);
    }

    public void layoutWithin(int left, int top, int right, int bottom) {
        tooltip.layout(left, top, right, bottom);
    }
}
