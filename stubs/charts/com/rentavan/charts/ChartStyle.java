/*
 * Stand-in for the chart library, which can't be had here (see README): the data model part,
 * written from what the app and the library files in src/main use.
 */
package com.rentavan.charts;

public class ChartStyle {

    public final StyleProperty plotAreaFillColor = new StyleProperty();
    public final StyleProperty plotAreaLineWidth = new StyleProperty();
    public final StyleProperty plotAreaStrokeA = new StyleProperty();
    public final StyleProperty plotAreaStrokeColor = new StyleProperty();
    public final StyleProperty shadowBlurRadius = new StyleProperty();
    public final StyleProperty shadowColor = new StyleProperty();
    public final StyleProperty shadowOffsetX = new StyleProperty();
    public final StyleProperty shadowOffsetY = new StyleProperty();
    public final StyleProperty backgroundColor = new StyleProperty();
    public final StyleProperty canvasBackgroundColor = new StyleProperty();

    public int getPlotAreaBackgroundColor() {
        return plotAreaFillColor.intValue();
    }

    public void setPlotAreaBackgroundColor(int color) {
        plotAreaFillColor.set(color);
    }

    public void setBackgroundColor(int color) {
        backgroundColor.set(color);
    }

    public void setCanvasBackgroundColor(int color) {
        canvasBackgroundColor.set(color);
    }
}
