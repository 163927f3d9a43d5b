/*
 * Stand-in for the chart library, which can't be had here (see README): the data model part,
 * written from what the app and the library files in src/main use.
 */
package com.rentavan.charts;

public class OHLCSeriesStyle extends SeriesStyle {

    public final StyleProperty lineColorDecrease = new StyleProperty();
    public final StyleProperty lineColorIncrease = new StyleProperty();
    public final StyleProperty lineWidth = new StyleProperty();
    public final StyleProperty tickColorDecrease = new StyleProperty();
    public final StyleProperty tickColorIncrease = new StyleProperty();
    public final StyleProperty tickWidth = new StyleProperty();
}
