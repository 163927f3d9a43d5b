/*
 * Holds the drawing settings of one chart series: the axis it is attached to, its unit, its line
 * and fill colors, an optional gradient fill and how its tooltip looks. All fields are public with
 * defaults taken from android.graphics.Color and can be read and written directly or through the
 * accessors. Only the two tooltip gradient getters compute anything, falling back to the regular
 * gradient colors.
 */
package com.bosch.de.pt.euserapp.charts;

import android.graphics.Color;

public abstract class Chart {

    public int attachedToAxis;

    public String unit;

    public boolean fillEnabled = false;
    public boolean gradientFillEnabled = false;

    public int lineColor = Color.BLACK;
    public int fillColor = Color.GRAY;
    public int gradientStartColor = Color.GRAY;
    public int gradientStopColor = Color.WHITE;

    public int tooltipIndicatorColor = Color.BLACK;
    /**
     * Every series starts with the title "noTitle" until setTooltipSeriesTitle replaces it.
     */
    public String tooltipSeriesTitle = "noTitle";

    //0 means the tooltip uses the regular gradient colors
    public int gradientStartColorForTooltip = 0;
    public int gradientStopColorForTooltip = 0;

    public int getAttachedToAxis() {
        return attachedToAxis;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getGradientStartColor() {
        return gradientStartColor;
    }

    public int getGradientStartColorForTooltip() {
        // A tooltip field of 0 means not set: with the defaults this returns Color.GRAY, and after
        // setGradientStartColorForTooltip(Color.RED) it returns red. Since Color.TRANSPARENT is
        // also 0, choosing it yields the regular start color instead.
        return gradientStartColorForTooltip == 0 ? gradientStartColor : gradientStartColorForTooltip;
    }

    public int getGradientStopColor() {
        return gradientStopColor;
    }

    public int getGradientStopColorForTooltip() {
        // Same fallback as the start color: a field of 0 returns gradientStopColor, Color.WHITE by
        // default, so while this field stays 0, setGradientStopColor also changes the tooltip.
        return gradientStopColorForTooltip == 0 ? gradientStopColor : gradientStopColorForTooltip;
    }

    public int getLineColor() {
        return lineColor;
    }

    public int getTooltipIndicatorColor() {
        return tooltipIndicatorColor;
    }

    public String getTooltipSeriesTitle() {
        return tooltipSeriesTitle;
    }

    public String getUnit() {
        return unit;
    }

    public boolean isFillEnabled() {
        return fillEnabled;
    }

    public boolean isGradientFillEnabled() {
        return gradientFillEnabled;
    }


    public void setAttachedToAxis(int attachedToAxis) {
        this.attachedToAxis = attachedToAxis;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public void setFillEnabled(boolean fillEnabled) {
        this.fillEnabled = fillEnabled;
    }

    public void setGradientFillEnabled(boolean gradientFillEnabled) {
        this.gradientFillEnabled = gradientFillEnabled;
    }

    public void setGradientStartColor(int gradientStartColor) {
        this.gradientStartColor = gradientStartColor;
    }

    public void setGradientStartColorForTooltip(int gradientStartColorForTooltip) {
        this.gradientStartColorForTooltip = gradientStartColorForTooltip;
    }

    public void setGradientStopColor(int gradientStopColor) {
        this.gradientStopColor = gradientStopColor;
    }

    public void setGradientStopColorForTooltip(int gradientStopColorForTooltip) {
        this.gradientStopColorForTooltip = gradientStopColorForTooltip;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public void setTooltipIndicatorColor(int tooltipIndicatorColor) {
        this.tooltipIndicatorColor = tooltipIndicatorColor;
    }

    public void setTooltipSeriesTitle(String tooltipSeriesTitle) {
        this.tooltipSeriesTitle = tooltipSeriesTitle;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
