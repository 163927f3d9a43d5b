/*
 * Adds nothing to GradientDrawable beyond its default constructor.
 */
package com.rentavan.charts;

import android.graphics.drawable.GradientDrawable;

public class MarkerGradientDrawable extends GradientDrawable {
    public MarkerGradientDrawable() {
        super();
    }
}
