/*
 * Stand-in for the chart library, which can't be had here (see README): the data model part,
 * written from what the app and the library files in src/main use.
 */
package com.rentavan.charts;

public class LineSeriesStyle extends SeriesStyle {

    public final StyleProperty areaColor = new StyleProperty();
    public final StyleProperty areaColorBelowBaseline = new StyleProperty();
    public final StyleProperty areaColorGradient = new StyleProperty();
    public final StyleProperty areaColorGradientBelowBaseline = new StyleProperty();
    public final StyleProperty areaLineColor = new StyleProperty();
    public final StyleProperty areaLineColorBelowBaseline = new StyleProperty();
    public final StyleProperty areaLineWidth = new StyleProperty();
    public final StyleProperty fillStyle = new StyleProperty();
    public final StyleProperty lineColor = new StyleProperty();
    public final StyleProperty lineColorBelowBaseline = new StyleProperty();
    public final StyleProperty lineShown = new StyleProperty();
    public final StyleProperty lineWidth = new StyleProperty();
    public final StyleProperty pointsShown = new StyleProperty();

    public PointStyle pointStyle = new PointStyle();
    public PointStyle selectedPointStyle = new PointStyle();

    public PointStyle getPointStyle() {
        return pointStyle;
    }

    public void setPointStyle(PointStyle style) {
        pointStyle = style;
    }

    public PointStyle getSelectedPointStyle() {
        return selectedPointStyle;
    }

    public void setSelectedPointStyle(PointStyle style) {
        selectedPointStyle = style;
    }

    public void setLineColor(int color) {
        lineColor.set(color);
    }

    public int getLineColor() {
        return lineColor.intValue();
    }

    public void setLineColorBelowBaseline(int color) {
        lineColorBelowBaseline.set(color);
    }

    public void setAreaLineColor(int color) {
        areaLineColor.set(color);
    }

    public void setAreaColor(int color) {
        areaColor.set(color);
    }

    public int getAreaColor() {
        return areaColor.intValue();
    }

    public void setAreaColorGradient(int color) {
        areaColorGradient.set(color);
    }

    public void setFillStyle(FillStyle style) {
        fillStyle.set(style);
    }

    public FillStyle getFillStyle() {
        return fillStyle.value instanceof FillStyle ? (FillStyle) fillStyle.value : FillStyle.NONE;
    }
}
