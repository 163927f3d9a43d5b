/*
 * Stand-in for the chart library, which can't be had here (see README): the data model part,
 * written from what the app and the library files in src/main use.
 */
package com.rentavan.charts;

import android.graphics.Typeface;
import android.view.Gravity;

public class LegendStyle {

    public final StyleProperty backgroundColor = new StyleProperty();
    public final StyleProperty centersOn = new StyleProperty();
    public final StyleProperty margin = new StyleProperty();
    public final StyleProperty orientation = new StyleProperty();
    public final StyleProperty strokeColor = new StyleProperty();
    public final StyleProperty strokeWidth = new StyleProperty();
    public final StyleProperty swatchPadding = new StyleProperty();
    public final StyleProperty swatchWidth = new StyleProperty();
    public final StyleProperty symbolPadding = new StyleProperty();
    public final StyleProperty symbolSize = new StyleProperty();
    public final StyleProperty textColor = new StyleProperty();
    public final StyleProperty textShadowColor = new StyleProperty();
    public final StyleProperty textSize = new StyleProperty();
    public final StyleProperty titleAlignment = new StyleProperty();
    public final StyleProperty titleTextColor = new StyleProperty();
    public final StyleProperty titleTextSize = new StyleProperty();
    public final StyleProperty titleTypeface = new StyleProperty();
    public final StyleProperty typeface = new StyleProperty();

    public final TitleStyle symbolTitleStyle = new TitleStyle();

    public boolean areSymbolsShown() {
        return true;
    }

    public float getRowVerticalMargin() {
        return margin.floatValue();
    }

    public Legend.SymbolAlignment getSymbolAlignment() {
        return Legend.SymbolAlignment.LEFT;
    }

    public float getSymbolCornerRadius() {
        return 0f;
    }

    public float getSymbolLabelGap() {
        return swatchPadding.floatValue();
    }

    public float getSymbolWidth() {
        return swatchWidth.floatValue();
    }

    public int getTextAlignment() {
        return Gravity.START;
    }

    public int getTextColor() {
        return textColor.intValue();
    }

    public float getTextSize() {
        return textSize.floatValue();
    }

    public Typeface getTypeface() {
        return typeface.value instanceof Typeface ? (Typeface) typeface.value : Typeface.DEFAULT;
    }
}
