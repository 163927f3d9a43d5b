/*
 * Stand-in for the chart library, which can't be had here (see README): the data model part,
 * written from what the app and the library files in src/main use.
 */
package com.rentavan.charts;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * A series of a chart: its style, its data and the axes it was added with.
 */
public abstract class Series<T extends SeriesStyle> {

    public enum Orientation {
        HORIZONTAL, VERTICAL;

        public int getTransform() {
            return ordinal();
        }
    }

    public T style;
    public T selectedStyle;
    public ChartImpl chart;
    public SeriesDataBuffer data = new SeriesDataBuffer();
    public InternalDataSet dataSet = new InternalDataSet();
    public boolean hidden;
    public boolean selected;
    public Orientation orientation = Orientation.HORIZONTAL;
    public Object renderer;
    public String title;
    DataAdapter<?, ?> dataAdapter;
    Axis<?, ?> xAxis;
    Axis<?, ?> yAxis;

    protected Series(T style, T selectedStyle) {
        this.style = style;
        this.selectedStyle = selectedStyle;
    }

    public T getStyle() {
        return style;
    }

    public void setDataAdapter(DataAdapter<?, ?> adapter) {
        this.dataAdapter = adapter;
    }

    public DataAdapter<?, ?> getDataAdapter() {
        return dataAdapter;
    }

    public Axis<?, ?> getXAxis() {
        return xAxis;
    }

    public Axis<?, ?> getYAxis() {
        return yAxis;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDrawable() {
        return !hidden && dataAdapter != null && dataAdapter.size() > 0;
    }

    public boolean isShownInLegend() {
        return !hidden;
    }

    public Drawable createLegendSymbol(float size) {
        return new ColorDrawable(Color.GRAY);
    }
}
