/*
 * Responds to a chart's crosshair being switched on or off by asking that same chart, the one
 * passed to the callback, for a full redraw.
 */
package app.chart.listener;

import com.bosch.de.pt.euserapp.charts.linechart.LineChartView;
import com.rentavan.charts.ShinobiChart;

public class CrosshairActivationListener implements ShinobiChart.OnCrosshairActivationStateChangedListener {
    public final LineChartView chartView;

    public CrosshairActivationListener(LineChartView chartView) {
        this.chartView = chartView;
    }

    @Override
    public void onCrosshairActivationStateChanged(ShinobiChart shinobiChart) {
        shinobiChart.redrawChart();
    }
}
