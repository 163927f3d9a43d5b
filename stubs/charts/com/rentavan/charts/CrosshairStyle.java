/*
 * Stand-in for the chart library, which can't be had here (see README): the data model part,
 * written from what the app and the library files in src/main use.
 */
package com.rentavan.charts;

public class CrosshairStyle {

    public final StyleProperty lineStrokeColor = new StyleProperty();
    public final StyleProperty lineWidth = new StyleProperty();
    public final StyleProperty textPadding = new StyleProperty();
    public final StyleProperty tooltipCornerRadius = new StyleProperty();
    public final StyleProperty tooltipFillColor = new StyleProperty();
    public final StyleProperty tooltipLineStrokeColor = new StyleProperty();
    public final StyleProperty tooltipLineWidth = new StyleProperty();
    public final StyleProperty tooltipNotchFillColor = new StyleProperty();
    public final StyleProperty tooltipTextColor = new StyleProperty();
    public final StyleProperty tooltipTextSize = new StyleProperty();
    public final StyleProperty tooltipTypeface = new StyleProperty();

    public void setLineColor(int color) {
        lineStrokeColor.set(color);
    }
}
