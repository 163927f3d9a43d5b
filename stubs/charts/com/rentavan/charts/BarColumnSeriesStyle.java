/*
 * Stand-in for the chart library, which can't be had here (see README): the data model part,
 * written from what the app and the library files in src/main use.
 */
package com.rentavan.charts;

/**
 * The style of bars and columns; the colours below the baseline are kept apart.
 */
public abstract class BarColumnSeriesStyle extends SeriesStyle {

    public final StyleProperty drawGradientUsingScreenCoordinates = new StyleProperty();
    public final StyleProperty fillColor = new StyleProperty();
    public final StyleProperty fillEntirePoint = new StyleProperty();
    public final StyleProperty fillStyle = new StyleProperty();
    public final StyleProperty gradientBottomA = new StyleProperty();
    public final StyleProperty gradientBottomColor = new StyleProperty();
    public final StyleProperty gradientTopA = new StyleProperty();
    public final StyleProperty gradientTopColor = new StyleProperty();
    public final StyleProperty lineWidth = new StyleProperty();
    public final StyleProperty strokeColor = new StyleProperty();
    public final StyleProperty fillColorBelowBaseline = new StyleProperty();
    public final StyleProperty strokeColorBelowBaseline = new StyleProperty();

    public int getAreaColor() {
        return fillColor.intValue();
    }

    public void setAreaColor(int color) {
        fillColor.set(color);
    }

    public int getAreaColorGradient() {
        return gradientTopColor.isSet ? gradientTopColor.intValue() : getAreaColor();
    }

    public int getAreaColorBelowBaseline() {
        return fillColorBelowBaseline.intValue();
    }

    public void setAreaColorBelowBaseline(int color) {
        fillColorBelowBaseline.set(color);
    }

    public int getAreaColorGradientBelowBaseline() {
        return getAreaColorBelowBaseline();
    }

    public int getLineColor() {
        return strokeColor.intValue();
    }

    public void setLineColor(int color) {
        strokeColor.set(color);
    }

    public int getLineColorBelowBaseline() {
        return strokeColorBelowBaseline.intValue();
    }

    public void setLineColorBelowBaseline(int color) {
        strokeColorBelowBaseline.set(color);
    }

    public float getLineWidth() {
        return lineWidth.floatValue();
    }

    public boolean isLineShown() {
        return lineWidth.floatValue() > 0;
    }

    public FillStyle getFillStyle() {
        return fillStyle.value instanceof FillStyle ? (FillStyle) fillStyle.value : FillStyle.FLAT;
    }

    public void setFillStyle(FillStyle style) {
        fillStyle.set(style);
    }

    public void setDrawGradientUsingScreenCoordinates(boolean screen) {
        drawGradientUsingScreenCoordinates.set(screen);
    }
}
