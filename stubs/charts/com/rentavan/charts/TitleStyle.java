/*
 * Stand-in for the chart library, which can't be had here (see README): the data model part,
 * written from what the app and the library files in src/main use.
 */
package com.rentavan.charts;

public class TitleStyle {

    public final StyleProperty centersOn = new StyleProperty();
    public final StyleProperty margin = new StyleProperty();
    public final StyleProperty occupiesSpace = new StyleProperty();
    public final StyleProperty padding = new StyleProperty();
    public final StyleProperty shadowColor = new StyleProperty();
    public final StyleProperty textColor = new StyleProperty();
    public final StyleProperty textShadowRadius = new StyleProperty();
    public final StyleProperty textSize = new StyleProperty();
    public final StyleProperty typeface = new StyleProperty();
    public final StyleProperty backgroundColor = new StyleProperty();

    public void setBackgroundColor(int color) {
        backgroundColor.set(color);
    }
}
