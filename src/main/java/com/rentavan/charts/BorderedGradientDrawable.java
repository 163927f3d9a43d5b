/*
 * A plain rectangle drawable with one fill color, outlined by a one-unit stroke scaled by screen
 * density.
 */
package com.rentavan.charts;

import android.graphics.drawable.GradientDrawable;

public class BorderedGradientDrawable extends GradientDrawable {
    public BorderedGradientDrawable(int fill, int stroke, float density) {
        setShape(GradientDrawable.RECTANGLE);
        setColor(fill);
        int strokeWidth = LayoutUtils.scaleToInt(density, 1f);
        setStroke(strokeWidth, stroke);
    }
}
