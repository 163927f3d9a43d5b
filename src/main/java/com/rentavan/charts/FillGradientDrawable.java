/*
 * GradientDrawable subclass with only a default constructor; no added behaviour.
 */
package com.rentavan.charts;

import android.graphics.drawable.GradientDrawable;

public class FillGradientDrawable extends GradientDrawable {
    public FillGradientDrawable() {
        super();
    }
}
