/*
 * Stand-in for the chart library, which can't be had here (see README): the data model part,
 * written from what the app and the library files in src/main use.
 */
package com.rentavan.charts;

public class NumberRange extends Range<Double> {

    // the minimum under the names the library files read
    public double min;
    public double minimum;

    /** An undefined range that include() widens. */
    public NumberRange() {
        this(Double.NaN, Double.NaN);
    }

    public NumberRange(Double minimum, Double maximum) {
        super(minimum, maximum);
        this.min = minimum;
        this.minimum = minimum;
    }

    @Override
    public Double getMinimum() {
        return internalMinimum;
    }

    @Override
    public Double getMaximum() {
        return internalMaximum;
    }

    public double getSize() {
        return getSpan();
    }

    public void include(double value) {
        if (Double.isNaN(internalMinimum) || value < internalMinimum) {
            internalMinimum = value;
            min = value;
            minimum = value;
        }
        if (Double.isNaN(internalMaximum) || value > internalMaximum) {
            internalMaximum = value;
        }
    }
}
