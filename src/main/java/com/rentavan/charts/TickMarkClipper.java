/*
 * Decides from the tick metrics' clipping modes whether a tick's pixel position falls outside the
 * axis's pixel range, and whether a clipped tick keeps its tick mark.
 */
package com.rentavan.charts;

public class TickMarkClipper {

    public boolean isClippedHigh(TickMark tickMark, Axis.TickMetrics metrics, Axis<?,?> axis, double position) {
        switch (metrics.highClippingMode) {
            case NEITHER_PERSIST:
            case TICKS_PERSIST:
                // Half the label extent counts here: a tick at 95 with labelExtent 20 and maxPixel
                // 100 is clipped, since 105 > 100.
                return position+(metrics.labelExtent * 0.5) > metrics.maxPixel;
            case TICKS_AND_LABELS_PERSIST:
                return position > metrics.maxPixel;
            default:
                return false;
        }
    }

    public boolean isClippedLow(TickMark tickMark, Axis.TickMetrics metrics, Axis<?,?> axis, double position) {
        switch (metrics.lowClippingMode) {
            case NEITHER_PERSIST:
            case TICKS_PERSIST:
                return position-(metrics.labelExtent * 0.5) < metrics.minPixel;
            case TICKS_AND_LABELS_PERSIST:
                return position < metrics.minPixel;
            default:
                return false;
        }
    }

    public boolean isEdgeClipped(TickMark tm, Axis.TickMetrics metrics, Axis<?,?> axis, boolean clipHigh, boolean clipLow) {
        // A tick clipped at exactly one end loses its mark unless that end's mode is
        // TICKS_PERSIST.
        if (clipLow && !clipHigh) {
            return metrics.lowClippingMode != TickMark.ClippingMode.TICKS_PERSIST;
        }
        if (clipHigh && !clipLow) {
            return metrics.highClippingMode != TickMark.ClippingMode.TICKS_PERSIST;
        }
        return false; // neither or both edges clipped
    }

}
