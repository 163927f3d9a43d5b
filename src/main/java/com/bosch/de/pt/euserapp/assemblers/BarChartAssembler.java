package com.bosch.de.pt.euserapp.assemblers;

import android.content.Context;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.charts.barchart.BarChart;
import com.bosch.de.pt.euserapp.charts.barchart.BarChartPoint;
import com.bosch.de.pt.euserapp.models.BasePeriodValues;
import com.bosch.de.pt.euserapp.models.FifteenMinutesPeriodValues;
import com.bosch.de.pt.euserapp.periods.LocalPeriods;
import com.bosch.de.pt.euserapp.utils.ConvertUtils;
import com.bosch.de.pt.euserapp.utils.UnitUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Assemble different bar charts from a list of one period values.
 *
 * @param <T> type of PeriodValues, which must extends BasePeriodValues
 */
public class BarChartAssembler<T extends BasePeriodValues> {

    public List<T> periodValues;

    public Context context;

    /**
     * Instantiates the BarChartAssembler with a list of values, which should be assembled into bar charts.
     *
     * @param context      - context used to get the color resources
     * @param periodValues - list of values, which should be assembled into bar charts
     * @param localPeriod  - period of the values; one and three day values are grouped before use
     */
    @SuppressWarnings("unchecked")
    public BarChartAssembler(Context context, List<T> periodValues, LocalPeriods localPeriod) {
        // A null list becomes an empty one, so every chart method then returns a chart with no
        // points.
        if (periodValues == null) {
            this.periodValues = new LinkedList<>();
        } else {
            this.periodValues = periodValues;
        }
        // localPeriod must not be null. For one-day and three-day periods the elements must be
        // FifteenMinutesPeriodValues. The double cast through a raw List skips the generic checks,
        // so a list of any other type fails only when its elements are read.
        if (localPeriod.equals(LocalPeriods.ONE_DAY) || localPeriod.equals(LocalPeriods.THREE_DAY)) {
            this.periodValues = (List<T>) (List) ConvertUtils.groupByFourQuarters(
                    (List<FifteenMinutesPeriodValues>) (List) this.periodValues);
        }
        this.context = context;
    }

    /**
     * Assemble a bar chart with the self consumption data.
     *
     * @param forStacked - should the bar chart be configured for a stacked bar chart
     * @return the assembled bar chart with configuration for the self consumption data
     */
    public BarChart getSelfConsumptionBarChart(boolean forStacked) {
        // Every chart method adds one point per period value, in list order, and sizes the list up
        // front.
        ArrayList<BarChartPoint> barChartPoints = new ArrayList<>(periodValues.size());
        for (T currentPeriodValue : periodValues) {
            barChartPoints.add(new BarChartPoint(
                    currentPeriodValue.getDate(),
                    currentPeriodValue.getSelfConsumedEnergy()));
        }

        BarChart barChart = new BarChart(barChartPoints);
        // Stack id 1 is shared with the grid injection and refund charts. Null leaves this chart
        // out of any stack.
        barChart.setStackId(forStacked ? 1 : null);
        barChart.setFillColor(context.getResources().getColor(R.color.bosch_154_128_24));
        barChart.setTooltipSeriesTitle(context.getString(R.string.self_consumption));
        // The tooltip marker reuses the fill color so it matches the bars.
        barChart.setTooltipIndicatorColor(barChart.getFillColor());
        barChart.setUnit(" kWh");
        return barChart;
    }

    /**
     * Assemble a bar chart with the grid consumption data.
     *
     * @return the assembled bar chart with configuration for the grid consumption data
     */
    public BarChart getGridConsumptionBarChart() {
        ArrayList<BarChartPoint> barChartPoints = new ArrayList<>(periodValues.size());
        for (T currentPeriodValue : periodValues) {
            barChartPoints.add(new BarChartPoint(
                    currentPeriodValue.getDate(),
                    currentPeriodValue.getReceivedEnergy() * -1d));
        }
        BarChart barChart = new BarChart(barChartPoints);
        barChart.setFillColor(context.getResources().getColor(R.color.bosch_red_brown));
        barChart.setTooltipSeriesTitle(context.getString(R.string.grid_consumption));
        barChart.setTooltipIndicatorColor(barChart.getFillColor());
        barChart.setUnit(" kWh");
        return barChart;
    }

    /**
     * Assemble a bar chart with the grid injection data.
     *
     * @return the assembled bar chart with configuration for the grid injection data
     */
    public BarChart getGridInjectionBarChart() {
        ArrayList<BarChartPoint> barChartPoints = new ArrayList<>(periodValues.size());
        for (T currentPeriodValue : periodValues) {
            barChartPoints.add(new BarChartPoint(
                    currentPeriodValue.getDate(),
                    currentPeriodValue.getFeedInEnergy()));
        }
        BarChart barChart = new BarChart(barChartPoints);
        // This is in the same stack as the other charts that use stack id 1.
        barChart.setStackId(1);
        barChart.setFillColor(context.getResources().getColor(R.color.bosch_yellow_green_192_172_0));
        barChart.setTooltipSeriesTitle(context.getString(R.string.grid_injection));
        barChart.setTooltipIndicatorColor(barChart.getFillColor());
        barChart.setUnit(" kWh");
        return barChart;
    }

    /**
     * Assemble a bar chart with the grid injection refund data.
     *
     * @return the assembled bar chart with configuration for the grid injection refund data
     */
    public BarChart getGridInjectionRefundBarChart() {
        ArrayList<BarChartPoint> barChartPoints = new ArrayList<>(periodValues.size());
        for (T currentPeriodValue : periodValues) {
            barChartPoints.add(new BarChartPoint(
                    currentPeriodValue.getDate(),
                    currentPeriodValue.getFeedInRefund()));
        }
        BarChart barChart = new BarChart(barChartPoints);
        barChart.setStackId(1);
        barChart.setFillColor(context.getResources().getColor(R.color.bosch_yellow_green_192_172_0));
        // This uses the grid injection title and color, and only the unit tells it apart from the
        // energy chart.
        barChart.setTooltipSeriesTitle(context.getString(R.string.grid_injection));
        barChart.setTooltipIndicatorColor(barChart.getFillColor());
        // The currency is read from the current plant when the chart is assembled.
        barChart.setUnit(UnitUtils.getCurrencyForCurrentPlant());
        return barChart;
    }

    /**
     * Assemble a bar chart with the PV production data.
     *
     * @return the assembled bar chart with configuration for the pv production data
     */
    public BarChart getPvProductionBarChart() {
        ArrayList<BarChartPoint> barChartPoints = new ArrayList<>(periodValues.size());
        for (T currentPeriodValue : periodValues) {
            barChartPoints.add(new BarChartPoint(
                    currentPeriodValue.getDate(),
                    currentPeriodValue.getProducedEnergy()));
        }
        BarChart barChart = new BarChart(barChartPoints);
        barChart.setFillColor(context.getResources().getColor(R.color.bosch_238_221_85));
        barChart.setTooltipSeriesTitle(context.getString(R.string.pv_production));
        barChart.setTooltipIndicatorColor(barChart.getFillColor());
        barChart.setUnit(" kWh");
        return barChart;
    }

    /**
     * Assemble a bar chart with the grid consumption cost data.
     *
     * @return the assembled bar chart with configuration for the grid consumption cost data
     */
    public BarChart getReceivedEnergyCostBarChart() {
        ArrayList<BarChartPoint> barChartPoints = new ArrayList<>(periodValues.size());
        for (T currentPeriodValue : periodValues) {
            barChartPoints.add(new BarChartPoint(
                    currentPeriodValue.getDate(),
                    currentPeriodValue.getReceivedEnergyCost() * -1d));
        }
        BarChart barChart = new BarChart(barChartPoints);
        barChart.setFillColor(context.getResources().getColor(R.color.bosch_red_brown));
        barChart.setTooltipSeriesTitle(context.getString(R.string.grid_consumption));
        barChart.setTooltipIndicatorColor(barChart.getFillColor());
        barChart.setUnit(UnitUtils.getCurrencyForCurrentPlant());
        return barChart;
    }

    /**
     * Assemble a bar chart with the self consumption refund data.
     *
     * @return the assembled bar chart with configuration for the self consumption refund data
     */
    public BarChart getSelfConsumptionRefundBarChart() {
        ArrayList<BarChartPoint> barChartPoints = new ArrayList<>(periodValues.size());
        for (T currentPeriodValue : periodValues) {
            barChartPoints.add(new BarChartPoint(
                    currentPeriodValue.getDate(),
                    currentPeriodValue.getSelfConsumptionRefund()));
        }
        BarChart barChart = new BarChart(barChartPoints);
        // This stacks with the grid injection refund chart, which also uses stack id 1.
        barChart.setStackId(1);
        barChart.setFillColor(context.getResources().getColor(R.color.bosch_154_128_24));
        barChart.setTooltipSeriesTitle(context.getString(R.string.self_consumption));
        barChart.setTooltipIndicatorColor(barChart.getFillColor());
        barChart.setUnit(UnitUtils.getCurrencyForCurrentPlant());
        return barChart;
    }

    /**
     * Assemble a bar chart with the total consumption data.
     *
     * @return the assembled bar chart with configuration for the total consumption data
     */
    public BarChart getTotalConsumptionBarChart() {
        ArrayList<BarChartPoint> barChartPoints = new ArrayList<>(periodValues.size());
        for (T currentPeriodValue : periodValues) {
            barChartPoints.add(new BarChartPoint(
                    currentPeriodValue.getDate(),
                    currentPeriodValue.getConsumedEnergy()));
        }
        BarChart barChart = new BarChart(barChartPoints);
        barChart.setFillColor(context.getResources().getColor(R.color.bosch_grey_50));
        barChart.setTooltipSeriesTitle(context.getString(R.string.consumption));
        barChart.setTooltipIndicatorColor(barChart.getFillColor());
        barChart.setUnit(" kWh");
        return barChart;
    }
}
