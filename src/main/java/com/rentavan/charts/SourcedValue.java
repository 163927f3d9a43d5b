/*
 * Pairs a numeric value with the source it came from; equality, hashing and the comparator look
 * only at the value.
 */
package com.rentavan.charts;

import java.util.Comparator;
import java.util.Locale;

/**
 * A value together with the {@link ValueSource} it has come from.
 */
public class SourcedValue {

    public final double value;
    public final ValueSource source;

    public SourcedValue(double value, ValueSource source) {
        this.value = value;
        this.source = source;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof SourcedValue)) {
            return false;
        } else {
            // The source is ignored, so two values from different sources compare equal.
            return ((SourcedValue) obj).value == value;
        }
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit pattern of the value into an int by XOR of its two halves.
        long j = Double.doubleToLongBits(value);
        return 17 * 31 + (int) (j ^ (j >>> 32));
    }

    @Override
    public String toString() {
        // A fixed US locale keeps the decimal point a period whatever the device locale.
        return String.format(Locale.US, "%s, from %f", source.toString(), value);
    }

    /**
     * Sorts in ascending order of value.
     */
    public static final Comparator<SourcedValue> VALUE_COMPARATOR = new Comparator<SourcedValue>() {
        public int compare(SourcedValue a, SourcedValue b) {
            if (a.value < b.value) {
                return -1;
            } if (a.value > b.value) {
                return 1;
            } else {
                return 0;
            }
        }
    };

}
