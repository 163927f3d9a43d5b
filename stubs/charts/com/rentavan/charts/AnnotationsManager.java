/*
 * Stand-in for the chart library, which can't be had here (see README): plumbing that lets the
 * library files in src/main compile and the app's charts run; it draws with a plain Canvas.
 */
package com.rentavan.charts;

public class AnnotationsManager {

    /**
     * Does nothing in this stub, so annotations are never measured or placed, where the library
     * positions them within the bounds it is given.
     */
    public void layoutAnnotations(int left, int top, int right, int bottom, Annotation.Position position) {
    }

    public void measureAnnotations(int width, int height, Annotation.Position position) {
    }
}
