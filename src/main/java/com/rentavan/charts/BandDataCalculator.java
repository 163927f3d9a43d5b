/*
 * Turns a band series' points into interleaved float vertex arrays for its renderer. It fills one
 * high array and one low array over all points, plus compacted high and low arrays for selected
 * points and for unselected ones. Each point's pair holds its position and its value, in an order
 * set by the series orientation, and the same step stores the point's band centre. While filling,
 * it compares high with low at each point and counts how often their order flips, keeping the
 * count in segmentCount.
 */
package com.rentavan.charts;

/**
 * Fills band vertex arrays from the series data and counts where the high and low lines cross.
 */
public class BandDataCalculator extends SeriesCalculator {

    public BandDataCalculator(final BandSeries series) {
        super(false, series);
    }

    @Override
    public void computeBandPoints() {
        // Every output array and counter lives on the renderer. The cast throws ClassCastException
        // if the series has any other renderer type.
        BandVertices renderer = (BandVertices) series.renderer;

        renderer.segmentCount = 0;
        renderer.selectedPointCount = 0;
        renderer.normalPointCount = 0;

        // Counters are reset first, because the selected and normal arrays are packed by their own
        // counters rather than by point index.
        renderer.ensureCapacity(series.data.points.length);

        // Overwritten on the first point. The initial value matters only when there are no points,
        // in which case all counts stay 0.
        boolean wasAbove = true;

        for (int i = 0; i < series.data.points.length; i++) {
            final InternalDataPoint point = series.data.points[i];
            // The full arrays are indexed by i. The selected and normal copies use compacted
            // indices, so the same point can sit at different slots.
            fillBandPoint(i, point, renderer.highVertices, renderer.lowVertices, renderer);
            // Each point lands in exactly one of the compacted array pairs, so selectedPointCount
            // plus normalPointCount always ends equal to the number of points.
            if (point.selected) {
                fillBandPoint(renderer.selectedPointCount, point,
                    renderer.selectedHighVertices, renderer.selectedLowVertices, renderer);
                renderer.selectedPointCount++;
            }
            else {
                fillBandPoint(renderer.normalPointCount, point,
                    renderer.normalHighVertices, renderer.normalLowVertices, renderer);
                renderer.normalPointCount++;
            }

            // Reads back, from the full arrays just written, the value slot of point i.
            int index = adjustIndex(2 * i);

            if (i > 0) {
                // Equal high and low counts as above, so touching lines do not start a segment.
                // Example: signs +, +, -, + give segmentCount 2.
                boolean isAbove = renderer.highVertices[index] >= renderer.lowVertices[index];

                // a new segment starts wherever the high and low lines cross
                if (!isAbove && wasAbove) {
                    renderer.segmentCount++;
                } else if (isAbove && !wasAbove) {
                    renderer.segmentCount++;
                }

                wasAbove = isAbove;
            } else {
                // The first point only seeds the comparison. A crossing needs two points, so a
                // single point gives segmentCount 0.
                wasAbove = renderer.highVertices[index] >= renderer.lowVertices[index];
            }

        }

    }

    // Index of the value coordinate within an (x, y) pair
    private int adjustIndex(int index) {
        // Example: point 3 gives 7 for a horizontal series and 6 for a vertical one.
        return (series.orientation == Series.Orientation.HORIZONTAL) ? index + 1 : index;
    }

    /**
     * i is a slot in the destination arrays, not necessarily the point index. Each array needs
     * room for 2 * (i + 1) floats.
     */
    private void fillBandPoint(int i, InternalDataPoint source, float[] highDest, float[] lowDest, BandVertices renderer) {
        // Example: slot 3 in a vertical series writes the value at 6 and the position at 7; in a
        // horizontal series it writes the position at 6 and the value at 7.
        int dest = 2 * i;

        // Vertical puts the value first in the pair, which matches adjustIndex reading the even
        // slot for this orientation.
        if (series.orientation == Series.Orientation.VERTICAL) {
            dest++;

            highDest[dest] = (float) source.position;
            dest--;
            highDest[dest] = source.values.get("High").floatValue();

            lowDest[dest + 1] = (float) source.position;
            lowDest[dest] = source.values.get("Low").floatValue();

            // primaryCenter follows the even slot, which holds the value in this orientation.
            // Example: High 10 and Low 4 give 7.
            source.primaryCenter = (source.values.get("High").doubleValue() + source.values.get("Low").floatValue()) / 2.0;
            source.secondaryCenter = source.position;
        } else {
            highDest[dest] = (float) source.position;
            dest++;
            highDest[dest] = source.values.get("High").floatValue();

            lowDest[dest - 1] = (float) source.position;
            lowDest[dest] = source.values.get("Low").floatValue();

            // In this orientation the even slot holds the position, so primary and secondary swap.
            source.primaryCenter = source.position;
            source.secondaryCenter = (source.values.get("High").doubleValue() + source.values.get("Low").floatValue()) / 2.0;
        }
    }

}
