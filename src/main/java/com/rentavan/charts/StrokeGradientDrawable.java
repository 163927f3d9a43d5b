/*
 * GradientDrawable subclass defining only a default constructor.
 */
package com.rentavan.charts;

import android.graphics.drawable.GradientDrawable;

public class StrokeGradientDrawable extends GradientDrawable {
    public StrokeGradientDrawable() {
        super();
    }
}
