/*
 * Stand-in for the chart library, which can't be had here (see README): the data model part,
 * written from what the app and the library files in src/main use.
 */
package com.rentavan.charts;

public class AnnotationStyle {

    public final StyleProperty backgroundColor = new StyleProperty();
    public final StyleProperty textColor = new StyleProperty();
    public final StyleProperty textSize = new StyleProperty();
    public final StyleProperty typeface = new StyleProperty();
}
