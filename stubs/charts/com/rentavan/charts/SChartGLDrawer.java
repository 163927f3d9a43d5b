/*
 * Stand-in for the chart library, which can't be had here (see README): plumbing that lets the
 * library files in src/main compile and the app's charts run; it draws with a plain Canvas.
 */
package com.rentavan.charts;

/**
 * The GL drawer; there is no GL here, so it draws nothing.
 */
public class SChartGLDrawer {

    public boolean getPerformCalculations() {
        return false;
    }

    public void drawBandSeriesFill(float[] a, Series<?> s, float[] b, int c, int d, int e, int f, int g, float[] h) {
    }

    public void drawBarColumnFill(float[] a, Series<?> s, float[] b, int c, int d, int e, int f, int g, float h, float i, int j, boolean k, float[] l) {
    }

    public void drawBarColumnLine(float[] a, Series<?> s, float[] b, int c, int d, int e, boolean f, boolean g, float h, float i, float j, int k, float[] l) {
    }

    public void drawCandlesticks(float[] a, Series<?> s, int b, int[] c, int[] d, int e, int f, boolean g, boolean h, float i, float j, float k, int l, float m, float[] n) {
    }

    public void drawDataPoints(float[] a, Series<?> s, int[] b, int c, int d, int e, float f, float[] g, float h, float i, int j, float[] k, boolean l) {
    }

    public void drawLineStrip(float[] a, Series<?> s, int b, int c, int d, float e, float f, int g, float[] h) {
    }
}
