/*
 * Stand-in for the chart library, which can't be had here (see README): the data model part,
 * written from what the app and the library files in src/main use.
 */
package com.rentavan.charts;

public class CandlestickSeriesStyle extends SeriesStyle {

    public final StyleProperty bodyWidth = new StyleProperty();
    public final StyleProperty fillColorDecrease = new StyleProperty();
    public final StyleProperty fillColorIncrease = new StyleProperty();
    public final StyleProperty lineWidth = new StyleProperty();
    public final StyleProperty strokeColorDecrease = new StyleProperty();
    public final StyleProperty strokeColorIncrease = new StyleProperty();

    public int getFallingColor() {
        return fillColorDecrease.intValue();
    }

    public int getFallingColorGradient() {
        return fillColorDecrease.intValue();
    }

    public int getRisingColor() {
        return fillColorIncrease.intValue();
    }

    public int getRisingColorGradient() {
        return fillColorIncrease.intValue();
    }

    public int getOutlineColor() {
        return strokeColorIncrease.intValue();
    }

    public float getOutlineWidth() {
        return lineWidth.floatValue();
    }

    public int getStickColor() {
        return strokeColorDecrease.intValue();
    }

    public float getStickWidth() {
        return lineWidth.floatValue();
    }
}
