/*
 * Stand-in for the chart library, which can't be had here (see README): the data model part,
 * written from what the app and the library files in src/main use.
 */
package com.rentavan.charts;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a series' points in the order they were added.
 */
public abstract class DataAdapter<X, Y> {

    protected final List<Data<X, Y>> points = new ArrayList<>();

    public List<Data<X, Y>> getDataPointsForDisplay() {
        return points;
    }

    public Data<X, Y> get(int index) {
        return points.get(index);
    }

    public int size() {
        return points.size();
    }
}
