/*
 * Stand-in for the chart library, which can't be had here (see README): the data model part,
 * written from what the app and the library files in src/main use.
 */
package com.rentavan.charts;

import android.graphics.PointF;

public class VectorF extends PointF {

    public VectorF(float x, float y) {
        super(x, y);
    }

    public static VectorF between(PointF from, PointF to) {
        return new VectorF(to.x - from.x, to.y - from.y);
    }

    public VectorF abs() {
        return new VectorF(Math.abs(x), Math.abs(y));
    }
}
