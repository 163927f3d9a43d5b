/*
 * Stand-in for the chart library, which can't be had here (see README): the data model part,
 * written from what the app and the library files in src/main use.
 */
package com.rentavan.charts;

import java.util.ArrayList;
import java.util.List;

/**
 * The values that ticks were made from.
 */
public class TickSources {

    public final List<SourcedValue> values = new ArrayList<>();

    public SourcedValue findNearest(long value) {
        SourcedValue nearest = null;
        for (SourcedValue v : values) {
            if (nearest == null || Math.abs(v.value - value) < Math.abs(nearest.value - value)) {
                nearest = v;
            }
        }
        return nearest;
    }
}
