/*
 * Stand-in for the chart library, which can't be had here (see README): the data model part,
 * written from what the app and the library files in src/main use.
 */
package com.rentavan.charts;

/**
 * A point with a low and a high value (a band), or open, high, low and close values. getY() is
 * the low value.
 */
public class MultiValueDataPoint<X extends Comparable, Y extends Comparable> extends DataPoint<X, Y>
        implements MultiValueData {

    public final Y low;
    public final Y high;
    public final Y open;
    public final Y close;

    public MultiValueDataPoint(X x, Y low, Y high) {
        this(x, low, high, false);
    }

    public MultiValueDataPoint(X x, Y low, Y high, boolean selected) {
        this(x, low, high, null, null, selected);
    }

    public MultiValueDataPoint(X x, Y low, Y high, Y open, Y close, boolean selected) {
        super(x, low, selected);
        this.low = low;
        this.high = high;
        this.open = open;
        this.close = close;
    }

    public Y getHigh() {
        return high;
    }
}
