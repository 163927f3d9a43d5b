/*
 * Stand-in for the chart library, which can't be had here (see README): the data model part,
 * written from what the app and the library files in src/main use.
 */
package com.rentavan.charts;

public class NumberAxis extends Axis<Double, Double> {

    @Override
    public Double transformInternalValueToUser(double value) {
        return value;
    }

    @Override
    public double transformUserValueToInternal(Double value) {
        return value;
    }

    @Override
    public Range<Double> createRange(Double minimum, Double maximum) {
        return new NumberRange(minimum, maximum);
    }

    @Override
    double valueOf(Data<?, ?> point, boolean lowValue) {
        Object y = !lowValue && point instanceof MultiValueDataPoint ? ((MultiValueDataPoint<?, ?>) point).getHigh() : point.getY();
        return ((Number) y).doubleValue();
    }

    @Override
    public double getTickIntervalValue() {
        return majorTickFrequency != null ? majorTickFrequency : Math.max(displayedRange.span() / 5, 1e-9);
    }
}
