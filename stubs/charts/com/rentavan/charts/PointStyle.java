/*
 * Stand-in for the chart library, which can't be had here (see README): the data model part,
 * written from what the app and the library files in src/main use.
 */
package com.rentavan.charts;

public class PointStyle {

    public final StyleProperty fillColor = new StyleProperty();
    public final StyleProperty glowEndColor = new StyleProperty();
    public final StyleProperty glowRadius = new StyleProperty();
    public final StyleProperty glowStartColor = new StyleProperty();
    public final StyleProperty glowWidth = new StyleProperty();
    public final StyleProperty inactiveFillAlpha = new StyleProperty();
    public final StyleProperty innerColor = new StyleProperty();
    public final StyleProperty shape = new StyleProperty();
    public final StyleProperty strokeColor = new StyleProperty();
    public final StyleProperty pointsShown = new StyleProperty();
    public final StyleProperty radius = new StyleProperty();
    public final StyleProperty innerRadius = new StyleProperty();

    public boolean arePointsShown() {
        return pointsShown.booleanValue();
    }

    public void setPointsShown(boolean shown) {
        pointsShown.set(shown);
    }

    public int getColor() {
        return fillColor.intValue();
    }

    public int getColorBelowBaseline() {
        return fillColor.intValue();
    }

    public void setColor(int color) {
        fillColor.set(color);
    }

    public float getRadius() {
        return radius.floatValue();
    }

    public void setRadius(float value) {
        radius.set(value);
    }

    public void setInnerRadius(float value) {
        innerRadius.set(value);
    }

    public void setInnerColor(float value) {
        innerColor.set(value);
    }

    public float getPointScale() {
        return 1f;
    }
}
