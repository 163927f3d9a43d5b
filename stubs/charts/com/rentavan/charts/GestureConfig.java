/*
 * Stand-in for the chart library, which can't be had here (see README): plumbing that lets the
 * library files in src/main compile and the app's charts run; it draws with a plain Canvas.
 */
package com.rentavan.charts;

public class GestureConfig {

    public float minPinchSpan = 10f;
    public float touchSlop = 8f;
    public float flingVelocity = 50f;
}
