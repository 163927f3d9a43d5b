/*
 * Stand-in for the chart library, which can't be had here (see README): the data model part,
 * written from what the app and the library files in src/main use.
 */
package com.rentavan.charts;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public abstract class PieDonutSeries<T extends PieDonutSeriesStyle> extends Series<T> {

    public enum RadialEffect { DEFAULT, FLAT }

    public SliceData sliceData = new SliceData();

    protected PieDonutSeries(T style, T selectedStyle) {
        super(style, selectedStyle);
    }

    public String getSliceTitle(int index) {
        return String.valueOf(sliceData.values[index]);
    }

    public Drawable createSliceSymbol(int index, float size) {
        return new ColorDrawable(Color.GRAY);
    }
}
