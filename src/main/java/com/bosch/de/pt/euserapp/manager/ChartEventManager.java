/*
 * Holds the shared flag per line chart view that the gesture classes write: long presses and
 * scales set it to true, and pinches set it to false.
 */
package com.bosch.de.pt.euserapp.manager;

import com.bosch.de.pt.euserapp.charts.linechart.LineChartView;

import java.util.HashMap;
import java.util.Map;

public class ChartEventManager {

    public Map<LineChartView, Boolean> lineChartEventMap = new HashMap<>();

    public Map<LineChartView, Boolean> getLineChartViewEventMap() {
        return lineChartEventMap;
    }
}
