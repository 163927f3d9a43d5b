/*
 * Stand-in for the chart library, which can't be had here (see README): the data model part,
 * written from what the app and the library files in src/main use.
 */
package com.rentavan.charts;

public class CandlestickSeries extends CartesianSeries<CandlestickSeriesStyle> {

    public CandlestickSeries() {
        super(new CandlestickSeriesStyle(), new CandlestickSeriesStyle());
    }

    public float barWidth() {
        return 0.8f;
    }
}
