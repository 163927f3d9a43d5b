/*
 * Stand-in for the chart library, which can't be had here (see README): plumbing that lets the
 * library files in src/main compile and the app's charts run; it draws with a plain Canvas.
 */
package com.rentavan.charts;

public class BandVertices {

    public int segmentCount, selectedPointCount, normalPointCount;
    public float[] highVertices = new float[0], lowVertices = new float[0], selectedHighVertices = new float[0],
            selectedLowVertices = new float[0], normalHighVertices = new float[0], normalLowVertices = new float[0];

    public void ensureCapacity(int points) {
        if (highVertices.length < points * 2) {
            highVertices = new float[points * 2];
            lowVertices = new float[points * 2];
            selectedHighVertices = new float[points * 2];
            selectedLowVertices = new float[points * 2];
            normalHighVertices = new float[points * 2];
            normalLowVertices = new float[points * 2];
        }
    }
}
