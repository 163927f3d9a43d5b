/*
 * Stand-in for the chart library, which can't be had here (see README): the data model part,
 * written from what the app and the library files in src/main use.
 */
package com.rentavan.charts;

public class BandSeriesStyle extends SeriesStyle {

    public final StyleProperty areaColorInverted = new StyleProperty();
    public final StyleProperty areaColorNormal = new StyleProperty();
    public final StyleProperty areaShown = new StyleProperty();
    public final StyleProperty lineColorHigh = new StyleProperty();
    public final StyleProperty lineColorLow = new StyleProperty();
    public final StyleProperty lineWidth = new StyleProperty();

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

    public int getLineColorHigh() {
        return lineColorHigh.intValue();
    }

    public void setLineColorHigh(int color) {
        lineColorHigh.set(color);
    }

    public int getLineColorLow() {
        return lineColorLow.intValue();
    }

    public void setLineColorLow(int color) {
        lineColorLow.set(color);
    }

    public float getLineWidth() {
        return lineWidth.floatValue();
    }

    public void setLineWidth(float width) {
        lineWidth.set(width);
    }

    public boolean isFillShown() {
        return areaShown.booleanValue();
    }

    public void setFillShown(boolean shown) {
        areaShown.set(shown);
    }

    public int getAreaColorNormal() {
        return areaColorNormal.intValue();
    }

    public void setAreaColorNormal(int color) {
        areaColorNormal.set(color);
    }

    public int getAreaColorInverted() {
        return areaColorInverted.intValue();
    }

    public void setAreaColorInverted(int color) {
        areaColorInverted.set(color);
    }
}
