/*
 * Stand-in for the chart library, which can't be had here (see README): the data model part,
 * written from what the app and the library files in src/main use.
 */
package com.rentavan.charts;

/**
 * What pie and donut styles share.
 */
public abstract class PieDonutSeriesStyle extends SeriesStyle {

    public final StyleProperty colors = new StyleProperty();
    public final StyleProperty crustColors = new StyleProperty();
    public final StyleProperty crustThickness = new StyleProperty();
    public final StyleProperty drawBordersBetweenFlavors = new StyleProperty();
    public final StyleProperty drawInnerEdge = new StyleProperty();
    public final StyleProperty labelFontColor = new StyleProperty();
    public final StyleProperty labelLineWidth = new StyleProperty();
    public final StyleProperty labelRadialPosition = new StyleProperty();
    public final StyleProperty labelTextSize = new StyleProperty();
    public final StyleProperty labelTypeface = new StyleProperty();
    public final StyleProperty shadingEffect = new StyleProperty();
    public final StyleProperty shadingStrength = new StyleProperty();
    public final StyleProperty strokeFlavors = new StyleProperty();

    public void setFlavorColors(int[] flavorColors) {
        colors.set(flavorColors);
    }

    public void setCrustColors(int[] colors) {
        crustColors.set(colors);
    }
}
