/*
 * Stand-in for the chart library, which can't be had here (see README): the data model part,
 * written from what the app and the library files in src/main use.
 */
package com.rentavan.charts;

public class TickStyle {

    public final StyleProperty orientation = new StyleProperty();
    public final StyleProperty showLastLabel = new StyleProperty();
    public final StyleProperty showTickMarkLabels = new StyleProperty();
    public final StyleProperty showTickMarks = new StyleProperty();
    public final StyleProperty tickColor = new StyleProperty();
    public final StyleProperty tickLabelAngle = new StyleProperty();
    public final StyleProperty tickLabelFontColor = new StyleProperty();
    public final StyleProperty tickLabelFontSize = new StyleProperty();
    public final StyleProperty tickLabelPadding = new StyleProperty();
    public final StyleProperty tickLabelTypeface = new StyleProperty();
    public final StyleProperty tickLength = new StyleProperty();
    public final StyleProperty tickLineWidth = new StyleProperty();
}
