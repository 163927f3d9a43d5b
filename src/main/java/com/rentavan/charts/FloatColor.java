/*
 * Holds a colour as four float components, converting 0–255 integer channels or a packed colour
 * int into the 0–1 range by scaling.
 */
package com.rentavan.charts;

import android.graphics.Color;

/**
 * An RGBA representation of colour where components are
 * between 0 and 1, as required by opengl.
 */
public class FloatColor extends Color {
    public static final FloatColor TRANSPARENT = new FloatColor(0);
    public final float red, green, blue, alpha;

    public FloatColor(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    /**
     * Each channel extractor returns an int, so this delegates to the integer constructor and the
     * values are scaled there; red 255 becomes 1.0.
     */
    public FloatColor(int color) {
        this(Color.red(color),
             Color.green(color),
             Color.blue(color),
             Color.alpha(color));
    }

    public FloatColor(int red, int green, int blue, int alpha) {
        this(FloatColor.toFloatComponent(red),
             FloatColor.toFloatComponent(green),
             FloatColor.toFloatComponent(blue),
             FloatColor.toFloatComponent(alpha));
    }

    /**
     * Multiplies by the reciprocal of 255, so 128 gives about 0.502; inputs are not clamped.
     */
    public static float toFloatComponent(int component) {
        return component * (1 / 255.0f);
    }

}
