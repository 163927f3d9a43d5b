/*
 * Stand-in for the chart library, which can't be had here (see README): the data model part,
 * written from what the app and the library files in src/main use.
 */
package com.rentavan.charts;

import java.util.HashMap;
import java.util.Map;

/**
 * A data point in internal units, as the calculators and renderers use it.
 */
public class InternalDataPoint {

    public double x, y, renderX, renderY, baseX, baseY, position, primaryCenter, secondaryCenter, radius;
    public boolean selected;
    public int index;
    public Map<String, Double> values = new HashMap<>();

    public boolean isRising() {
        Double open = values.get("Open");
        Double close = values.get("Close");
        return open != null && close != null && close >= open;
    }
}
