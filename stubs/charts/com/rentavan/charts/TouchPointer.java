/*
 * Stand-in for the chart library, which can't be had here (see README): plumbing that lets the
 * library files in src/main compile and the app's charts run; it draws with a plain Canvas.
 */
package com.rentavan.charts;

import android.graphics.PointF;

/**
 * One finger's start, previous and current samples.
 */
public class TouchPointer {

    public static class Sample {
        public final PointF point = new PointF();
        public long time;
    }

    private final Sample start = new Sample(), previous = new Sample(), current = new Sample();

    public Sample getStart() {
        return start;
    }

    public Sample getPrevious() {
        return previous;
    }

    public Sample getCurrent() {
        return current;
    }

    public void advance() {
        previous.point.set(current.point);
        previous.time = current.time;
    }

    public VectorF getDisplacement() {
        return VectorF.between(start.point, current.point);
    }

    public VectorF getVelocity() {
        float seconds = Math.max(1, current.time - previous.time) / 1000f;
        VectorF step = VectorF.between(previous.point, current.point);
        return new VectorF(step.x / seconds, step.y / seconds);
    }

    public boolean hasMovedBeyond(float distance) {
        return getDisplacement().length() > distance;
    }

    public void reset() {
        start.point.set(0, 0);
        previous.point.set(0, 0);
        current.point.set(0, 0);
    }
}
