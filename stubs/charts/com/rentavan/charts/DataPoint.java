/*
 * Stand-in for the chart library, which can't be had here (see README): the data model part,
 * written from what the app and the library files in src/main use.
 */
package com.rentavan.charts;

public class DataPoint<X extends Comparable, Y extends Comparable> implements Data<X, Y> {

    public final X x;
    public final Y y;
    public boolean selected;

    public DataPoint(X x, Y y) {
        this(x, y, false);
    }

    public DataPoint(X x, Y y, boolean selected) {
        this.x = x;
        this.y = y;
        this.selected = selected;
    }

    @Override
    public X getX() {
        return x;
    }

    @Override
    public Y getY() {
        return y;
    }
}
