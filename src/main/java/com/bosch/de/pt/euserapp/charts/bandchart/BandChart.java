/*
 * Holds the band points of one chart and the index of the axis it is attached to; the constructor
 * passes that index to the inherited setter.
 */
package com.bosch.de.pt.euserapp.charts.bandchart;

import com.bosch.de.pt.euserapp.charts.Chart;

import java.util.List;

public class BandChart extends Chart {

    public List<BandChartPoint> points;

    public BandChart(List<BandChartPoint> points, final int attachedToAxis) {
        this.points = points;
        setAttachedToAxis(attachedToAxis);
    }

    public List<BandChartPoint> getPoints() {
        return points;
    }

    public void setPoints(List<BandChartPoint> points) {
        this.points = points;
    }
}
