/*
 * Holds a series' internal points array together with its x and y ranges.
 */
package com.rentavan.charts;

public class SeriesDataBuffer {

    public NumberRange xRange = new NumberRange();
    public NumberRange yRange = new NumberRange();
    public InternalDataPoint[] points = new InternalDataPoint[0];

    public int getPointCount() {
        return points.length;
    }

    /**
     * Reallocates whenever the length differs, whether growing or shrinking; the new array holds
     * only nulls.
     */
    public void ensureCapacity(int pointCount) {
        if ((points == null) || points.length != pointCount) {
            points = new InternalDataPoint[pointCount];
        }
    }

    public Object[] loadDataPoints(DataAdapter<?, ?> adapter) {
        Object[] dataPoints = adapter.getDataPointsForDisplay().toArray();

        // The ranges restart empty on each load.
        xRange = new NumberRange();
        yRange = new NumberRange();
        return dataPoints;
    }

}
