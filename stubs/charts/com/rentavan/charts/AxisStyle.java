/*
 * Stand-in for the chart library, which can't be had here (see README): the data model part,
 * written from what the app and the library files in src/main use.
 */
package com.rentavan.charts;

public class AxisStyle {

    public final StyleProperty interSeriesSetPadding = new StyleProperty();
    public final StyleProperty lineColor = new StyleProperty();
    public final StyleProperty lineWidth = new StyleProperty();
    public final StyleProperty startCategoryPadding = new StyleProperty();
    public final StyleProperty interSeriesPadding = new StyleProperty();

    private AxisTitleStyle titleStyle = new AxisTitleStyle();
    private TickStyle tickStyle = new TickStyle();
    private GridlineStyle gridlineStyle = new GridlineStyle();
    private GridStripeStyle gridStripeStyle = new GridStripeStyle();

    public void setInterSeriesPadding(float padding) {
        interSeriesPadding.set(padding);
    }

    public void setInterSeriesSetPadding(float padding) {
        interSeriesSetPadding.set(padding);
    }

    public AxisTitleStyle getTitleStyle() {
        return titleStyle;
    }

    public void setTitleStyle(AxisTitleStyle style) {
        titleStyle = style;
    }

    public TickStyle getTickStyle() {
        return tickStyle;
    }

    public void setTickStyle(TickStyle style) {
        tickStyle = style;
    }

    public GridlineStyle getGridlineStyle() {
        return gridlineStyle;
    }

    public void setGridlineStyle(GridlineStyle style) {
        gridlineStyle = style;
    }

    public GridStripeStyle getGridStripeStyle() {
        return gridStripeStyle;
    }

    public void setGridStripeStyle(GridStripeStyle style) {
        gridStripeStyle = style;
    }
}
