/*
 * Builds styled LineChart and BandChart series for the plant's energy, finance and ratio diagrams
 * from a list of period values. The constructor prepares two views of the input. chartValues feeds
 * the per-interval line charts and is thinned to every third entry for the three-day view. values
 * feeds the balance, ratio and bar-aligned charts and holds four-quarter groups when the server
 * delivers fifteen-minute data. Each getter reads one of these lists, maps each entry to a point,
 * and sets color, tooltip title and unit from the Context resources; getters do not change the
 * lists, so they can be called in any order.
 */
package com.bosch.de.pt.euserapp.assemblers;

import android.content.Context;
import android.graphics.Color;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.charts.Chart;
import com.bosch.de.pt.euserapp.charts.bandchart.BandChart;
import com.bosch.de.pt.euserapp.charts.bandchart.BandChartPoint;
import com.bosch.de.pt.euserapp.charts.linechart.LineChart;
import com.bosch.de.pt.euserapp.charts.linechart.LineChartPoint;
import com.bosch.de.pt.euserapp.models.BasePeriodValues;
import com.bosch.de.pt.euserapp.models.FifteenMinutesPeriodValues;
import com.bosch.de.pt.euserapp.models.LongerPeriodValues;
import com.bosch.de.pt.euserapp.models.Plant;
import com.bosch.de.pt.euserapp.periods.LocalPeriods;
import com.bosch.de.pt.euserapp.periods.ServerPeriods;
import com.bosch.de.pt.euserapp.utils.ColorUtils;
import com.bosch.de.pt.euserapp.utils.ConvertUtils;
import com.bosch.de.pt.euserapp.utils.FormulaUtils;
import com.bosch.de.pt.euserapp.utils.UnitUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * T must match the server period: fifteen-minute data is cast to FifteenMinutesPeriodValues in the
 * constructor, and getStateOfChargeLineChart expects each element to be either
 * FifteenMinutesPeriodValues or LongerPeriodValues.
 */
public class LineChartAssembler<T extends BasePeriodValues> {
    /**
     * Currency unit for the finance balance chart, read once at construction from the current
     * plant through UnitUtils rather than from the plant field.
     */
    public final String currency;
    public Context context;
    /**
     * Series for the per-interval line charts; never null after construction and, in the three-day
     * view, a new list holding every third input entry.
     */
    public List<T> chartValues;
    /**
     * Series for the bar-aligned, balance and ratio charts; assigned before the three-day
     * thinning, so it keeps every entry.
     */
    public List<T> values;

    /**
     * Supplies kWp for the reference power and performance charts; it is not null-checked here, so
     * those two getters need a non-null plant.
     */
    public Plant plant;
    /**
     * The server period decides grouping and the rate conversions, while the local period decides
     * between kW and kWh output in the getters.
     */
    public ServerPeriods serverPeriods;
    public LocalPeriods localPeriods;

    public LineChartAssembler(Context context, List<T> chartValues, Plant plant, ServerPeriods serverPeriods, LocalPeriods localPeriods) {
        this.currency = UnitUtils.getCurrencyForCurrentPlant();
        // A null list becomes empty, so every getter then returns a chart with no points instead
        // of failing.
        this.chartValues = chartValues == null ? new LinkedList<T>() : chartValues;
        if (ServerPeriods.FIFTEEN_MINUTE.equals(serverPeriods)) {
            // Unchecked cast, so this branch needs the elements to be FifteenMinutesPeriodValues.
            // Grouping by four quarters lets bar-aligned charts show one value per group, while
            // chartValues keeps the quarter-hour entries.
            List<FifteenMinutesPeriodValues> fifteenMinutesPeriodValuesList = ConvertUtils.groupByFourQuarters((List<FifteenMinutesPeriodValues>) this.chartValues);
            this.values = (List<T>) fifteenMinutesPeriodValuesList;
        } else {
            // Without fifteen-minute data both fields refer to the same list until the three-day
            // step below replaces chartValues.
            this.values = this.chartValues;
        }
        if (LocalPeriods.THREE_DAY.equals(localPeriods)) {
            // only every third value is shown for the three-day view
            List<T> valuesForChart = new ArrayList<>();
            int sizeValues = this.chartValues.size();
            // Stepping by three keeps indices 0, 3, 6 and so on; for 10 entries that gives 4
            // points, and the last entry is kept only when its index is a multiple of three.
            for (int i = 0; i < sizeValues; i = i + 3) {
                valuesForChart.add(this.chartValues.get(i));
            }
            // Only chartValues is replaced; values was assigned above and keeps the full series.
            this.chartValues = valuesForChart;
        }
        this.plant = plant;
        this.serverPeriods = serverPeriods;
        this.localPeriods = localPeriods;
        this.context = context;
    }

    /**
     * In the one-day and three-day views each entry's consumed energy goes through
     * FormulaUtils.toHourlyRate for the server period and is labelled kW; in longer views the
     * stored energy is plotted unchanged and labelled kWh.
     */
    public LineChart getConsumptionLineChart() {
        int sizeToReserve = chartValues.size();
        ArrayList<LineChartPoint> dataForConsumptionChart = new ArrayList<>(sizeToReserve);
        String unit;
        if (LocalPeriods.ONE_DAY.equals(this.localPeriods) || LocalPeriods.THREE_DAY.equals(localPeriods)) {
            for (T data : chartValues) {
                double yValue = data.getConsumedEnergy();
                double energyValue = FormulaUtils.toHourlyRate(serverPeriods, yValue);
                dataForConsumptionChart.add(new LineChartPoint(data.getDate(), energyValue));
            }
            unit = " kW";
        } else {
            for (T data : chartValues) {
                double yValue = data.getConsumedEnergy();

                dataForConsumptionChart.add(new LineChartPoint(data.getDate(), yValue));

            }
            unit = " kWh";
        }
        LineChart lineChart = new LineChart(dataForConsumptionChart);
        lineChart.setLineColor(Color.BLACK);
        lineChart.setTooltipSeriesTitle(context.getString(R.string.consumption));
        lineChart.setUnit(unit);
        return lineChart;
    }

    /**
     * Reads values rather than chartValues, so with fifteen-minute data the points line up with
     * the grouped bars; there is no rate conversion and the unit is always kWh.
     */
    public LineChart getConsumptionLineChartForBarCharts() {
        int sizeToReserve = values.size();
        ArrayList<LineChartPoint> dataForConsumptionChart = new ArrayList<>(sizeToReserve);

        for (T data : values) {
            double yValue = data.getConsumedEnergy();
            dataForConsumptionChart.add(new LineChartPoint(data.getDate(), yValue));
        }

        LineChart lineChart = new LineChart(dataForConsumptionChart);
        lineChart.setLineColor(Color.BLACK);
        lineChart.setTooltipSeriesTitle(context.getString(R.string.consumption));
        lineChart.setUnit(" kWh");
        return lineChart;
    }

    /**
     * Applies the same kW or kWh choice as getConsumptionLineChart, here to produced energy.
     */
    public LineChart getPVProductionLineChart() {
        int sizeToReserve = chartValues.size();
        ArrayList<LineChartPoint> dataForPVProductionChart = new ArrayList<>(sizeToReserve);

        String unit;
        if (LocalPeriods.ONE_DAY.equals(this.localPeriods) || LocalPeriods.THREE_DAY.equals(this.localPeriods)) {
            for (T data : chartValues) {
                double yValue = data.getProducedEnergy();
                double energyValue = FormulaUtils.toHourlyRate(serverPeriods, yValue);
                dataForPVProductionChart.add(new LineChartPoint(data.getDate(), energyValue));
            }
            unit = " kW";
        } else {
            for (T data : chartValues) {
                double yValue = data.getProducedEnergy();
                dataForPVProductionChart.add(new LineChartPoint(data.getDate(), yValue));
            }
            unit = " kWh";
        }

        LineChart lineChart = new LineChart(dataForPVProductionChart);
        lineChart.setGradientFillEnabled(true);
        int fillColor = context.getResources().getColor(R.color.bosch_yellow_green_192_172_0);
        // The line is transparent, so the series shows only as a gradient fill fading from 90 to
        // 40 percent alpha of the yellow-green color; the tooltip gets its own 60 to 20 percent
        // gradient.
        lineChart.setLineColor(context.getResources().getColor(R.color.transparent));
        lineChart.setTooltipIndicatorColor(ColorUtils.withAlphaPercent(fillColor, 60));
        lineChart.setGradientStartColor(ColorUtils.withAlphaPercent(fillColor, 90));
        lineChart.setGradientStopColor(ColorUtils.withAlphaPercent(fillColor, 40));
        int gradientStartColor = context.getResources().getColor(R.color.bosch_yellow_green_192_172_0);
        lineChart.setGradientStartColorForTooltip(ColorUtils.withAlphaPercent(gradientStartColor, 60));
        lineChart.setGradientStopColorForTooltip(ColorUtils.withAlphaPercent(gradientStartColor, 20));
        lineChart.setTooltipSeriesTitle(context.getString(R.string.pv_production));
        lineChart.setUnit(unit);

        return lineChart;
    }

    /**
     * Per period, feed-in refund plus self-consumption refund minus received energy cost, e.g. 3.0
     * + 1.5 - 2.0 = 2.5. The line goes below zero when grid cost exceeds the refunds. It reads
     * values, and its unit is the currency captured at construction.
     */
    public LineChart getFinanceBalanceLineChart() {
        int sizeToReserve = values.size();
        ArrayList<LineChartPoint> dataForFinanceBalanceChart = new ArrayList<>(sizeToReserve);
        for (T period : values) {
            double yValue = period.getFeedInRefund();
            yValue += period.getSelfConsumptionRefund();
            yValue -= period.getReceivedEnergyCost();
            dataForFinanceBalanceChart.add(new LineChartPoint(period.getDate(), yValue));
        }

        LineChart chartFinanceBalanceData = new LineChart(dataForFinanceBalanceChart);
        chartFinanceBalanceData.setLineColor(Color.BLACK);
        chartFinanceBalanceData.setTooltipSeriesTitle(context.getString(R.string.finance_balance));
        chartFinanceBalanceData.setUnit(currency);

        return chartFinanceBalanceData;
    }

    /**
     * Balance per period is feed-in energy plus self-consumed energy minus received energy. For
     * example, 5 + 2 - 4 = 3. Like the bars it sums, it stays energy in kWh for every period.
     */
    public LineChart getEnergyBalanceLineChart() {
        int sizeToReserve = values.size();
        ArrayList<LineChartPoint> dataForEnergyBalanceChart = new ArrayList<>(sizeToReserve);
        for (T period : values) {
            double yValue = period.getFeedInEnergy();
            yValue += period.getSelfConsumedEnergy();
            yValue -= period.getReceivedEnergy();
            dataForEnergyBalanceChart.add(new LineChartPoint(period.getDate(), yValue));
        }

        LineChart energyBalance = new LineChart(dataForEnergyBalanceChart);
        energyBalance.setLineColor(Color.BLACK);
        energyBalance.setTooltipSeriesTitle(context.getString(R.string.energy_balance));
        energyBalance.setUnit(" kWh");

        return energyBalance;
    }

    /**
     * Feed-in energy, with the same kW or kWh switch as getConsumptionLineChart.
     */
    public LineChart getGridInjectionLineChart() {
        int sizeToReserve = chartValues.size();
        ArrayList<LineChartPoint> dataForGridInjectionChart = new ArrayList<>(sizeToReserve);
        String unit;
        if (LocalPeriods.ONE_DAY.equals(this.localPeriods) || LocalPeriods.THREE_DAY.equals(this.localPeriods)) {
            for (T data : chartValues) {
                double yValue = data.getFeedInEnergy();
                double energyValue = FormulaUtils.toHourlyRate(serverPeriods, yValue);
                dataForGridInjectionChart.add(new LineChartPoint(data.getDate(), energyValue));
            }
            unit = " kW";
        } else {
            for (T data : chartValues) {
                double yValue = data.getFeedInEnergy();
                dataForGridInjectionChart.add(new LineChartPoint(data.getDate(), yValue));
            }
            unit = " kWh";
        }

        LineChart lineChart = new LineChart(dataForGridInjectionChart);
        int lineColor = context.getResources().getColor(R.color.bosch_yellow_green_192_172_0);
        lineChart.setLineColor(lineColor);
        lineChart.setTooltipIndicatorColor(lineColor);
        lineChart.setTooltipSeriesTitle(context.getString(R.string.grid_injection));
        lineChart.setUnit(unit);

        return lineChart;
    }

    /**
     * Self-consumed energy, with the same kW or kWh switch as getConsumptionLineChart.
     */
    public LineChart getOwnConsumptionLineChart() {
        int sizeToReserve = chartValues.size();
        ArrayList<LineChartPoint> dataForOwnConsumptionChart = new ArrayList<>(sizeToReserve);

        String unit;
        if (LocalPeriods.ONE_DAY.equals(this.localPeriods) || LocalPeriods.THREE_DAY.equals(this.localPeriods)) {
            for (T data : chartValues) {
                double yValue = data.getSelfConsumedEnergy();
                double energyValue = FormulaUtils.toHourlyRate(serverPeriods, yValue);
                dataForOwnConsumptionChart.add(new LineChartPoint(data.getDate(), energyValue));
            }
            unit = " kW";
        } else {
            for (T data : chartValues) {
                double yValue = data.getSelfConsumedEnergy();
                dataForOwnConsumptionChart.add(new LineChartPoint(data.getDate(), yValue));
            }
            unit = " kWh";
        }
        LineChart lineChart = new LineChart(dataForOwnConsumptionChart);
        lineChart.setLineColor(context.getResources().getColor(R.color.bosch_154_128_24));
        lineChart.setTooltipSeriesTitle(context.getString(R.string.self_consumption));
        lineChart.setTooltipIndicatorColor(context.getResources().getColor(R.color.bosch_154_128_24));
        lineChart.setUnit(unit);
        return lineChart;
    }

    /**
     * Self-consumption as a percentage of production, read from values. Zero self-consumption
     * gives 0, which also avoids 0/0 when nothing was produced. Self-consumption above production
     * is capped at 100, which also covers a production of 0. Otherwise, e.g. 3 / 4 * 100 = 75.
     */
    public LineChart getOwnConsumptionRatioLineChart() {
        int sizeToReserve = values.size();
        ArrayList<LineChartPoint> dataForOwnConsumptionRatioChart = new ArrayList<>(sizeToReserve);
        for (T data : values) {
            if (data.getSelfConsumedEnergy() == 0) {
                dataForOwnConsumptionRatioChart.add(new LineChartPoint(data.getDate(), 0.0));
            } else {
                if (data.getSelfConsumedEnergy() > data.getProducedEnergy()) {
                    dataForOwnConsumptionRatioChart.add(new LineChartPoint(data.getDate(), 100.0));
                } else {
                    double yValue = data.getSelfConsumedEnergy() / data.getProducedEnergy() * 100;
                    dataForOwnConsumptionRatioChart.add(new LineChartPoint(data.getDate(), yValue));
                }
            }
        }

        LineChart chartOwnConsumptionRatioData = new LineChart(dataForOwnConsumptionRatioChart);
        chartOwnConsumptionRatioData.setLineColor(Color.BLACK);
        // Attaches this percentage series to axis 1, the same index the other percentage charts
        // pass to the LineChart constructor.
        chartOwnConsumptionRatioData.setAttachedToAxis(1);
        chartOwnConsumptionRatioData.setTooltipSeriesTitle(context.getString(R.string.self_consumption_ratio_full));
        chartOwnConsumptionRatioData.setUnit(" %");

        return chartOwnConsumptionRatioData;
    }

    /**
     * Production as a percentage of consumption, read from values, e.g. 6 / 4 * 100 = 150. There
     * is no cap, so results above 100 mean production exceeded consumption. Zero consumption is
     * shown as 100 instead of dividing by zero.
     */
    public LineChart getPVCoverRatioLineChart() {
        int sizeToReserve = values.size();
        ArrayList<LineChartPoint> dataForPVCoverRatioChart = new ArrayList<>(sizeToReserve);

        for (T data : values) {
            if (data.getConsumedEnergy() == 0) {
                dataForPVCoverRatioChart.add(new LineChartPoint(data.getDate(), 100.0));
            } else {
                double yValue = data.getProducedEnergy() / data.getConsumedEnergy() * 100;
                dataForPVCoverRatioChart.add(new LineChartPoint(data.getDate(), yValue));
            }
        }
        LineChart chartPVCoverRatioData = new LineChart(dataForPVCoverRatioChart, 1);
        chartPVCoverRatioData.setLineColor(Color.BLACK);
        chartPVCoverRatioData.setTooltipSeriesTitle(context.getString(R.string.pv_cover_ratio));
        chartPVCoverRatioData.setUnit(" %");

        return chartPVCoverRatioData;
    }

    /**
     * Received energy is negated so grid draw plots below zero, e.g. 2 kWh becomes -2. In the day
     * views the negation happens before the hourly-rate conversion.
     */
    public LineChart getReceivedLineChart() {
        int sizeToReserve = chartValues.size();
        ArrayList<LineChartPoint> dataForReceivedChart = new ArrayList<>(sizeToReserve);
        String unit;
        if (LocalPeriods.ONE_DAY.equals(this.localPeriods) || LocalPeriods.THREE_DAY.equals(this.localPeriods)) {
            for (T data : chartValues) {
                double yValue = data.getReceivedEnergy();
                double energyValue = FormulaUtils.toHourlyRate(serverPeriods, yValue * (-1));
                dataForReceivedChart.add(new LineChartPoint(data.getDate(), energyValue));
            }
            unit = " kW";
        } else {
            for (T data : chartValues) {
                double yValue = data.getReceivedEnergy();
                dataForReceivedChart.add(new LineChartPoint(data.getDate(), yValue * (-1)));
            }
            unit = " kWh";
        }

        LineChart lineChart = new LineChart(dataForReceivedChart);
        int bosch_red_brown = context.getResources().getColor(R.color.bosch_red_brown);
        lineChart.setLineColor(bosch_red_brown);
        lineChart.setTooltipIndicatorColor(bosch_red_brown);
        lineChart.setTooltipSeriesTitle(context.getString(R.string.grid_consumption));
        lineChart.setUnit(unit);

        return lineChart;
    }

    /**
     * Expected output comes from irradiation, temperature and the plant's kWp through
     * FormulaUtils.applyTemperatureDerating and is plotted directly as kW in the day views. Longer
     * views convert it to energy per server period with fromHourlyRate and label it kWh.
     */
    public LineChart getReferencePowerLineChart() {
        int sizeToReserve = chartValues.size();
        ArrayList<LineChartPoint> dataForReferencePowerChart = new ArrayList<>(sizeToReserve);
        String unit;
        if (LocalPeriods.ONE_DAY.equals(this.localPeriods) || LocalPeriods.THREE_DAY.equals(this.localPeriods)) {
            for (T data : chartValues) {
                double irradiationValue = data.getIrradiation();
                double temperatureValue = data.getTemperature();
                double referencePowerValue = FormulaUtils.applyTemperatureDerating(irradiationValue, temperatureValue, this.plant.getkWp());
                dataForReferencePowerChart.add(new LineChartPoint(data.getDate(), referencePowerValue));
            }
            unit = " kW";
        } else {
            for (T data : chartValues) {
                double irradiationValue = data.getIrradiation();
                double temperatureValue = data.getTemperature();
                double referencePowerValue = FormulaUtils.applyTemperatureDerating(irradiationValue, temperatureValue, plant.getkWp());
                referencePowerValue = FormulaUtils.fromHourlyRate(serverPeriods, referencePowerValue);
                dataForReferencePowerChart.add(new LineChartPoint(data.getDate(), referencePowerValue));
            }
            unit = " kWh";
        }
        LineChart chartReferencePowerData = new LineChart(dataForReferencePowerChart);
        chartReferencePowerData.setLineColor(Color.BLACK);
        chartReferencePowerData.setTooltipSeriesTitle(context.getString(R.string.reference_power));
        chartReferencePowerData.setUnit(unit);

        return chartReferencePowerData;
    }


    /**
     * Share of consumption covered by self-consumed energy, read from values, e.g. 3 / 5 * 100 =
     * 60. Zero consumption counts as fully self-sufficient at 100.
     */
    public LineChart getSelfSufficiencyRatioLineChart() {
        int sizeToReserve = values.size();
        ArrayList<LineChartPoint> dataForSelfSufficiencyRatioChart = new ArrayList<>(sizeToReserve);
        for (T data : values) {
            if (data.getConsumedEnergy() == 0) {
                dataForSelfSufficiencyRatioChart.add(new LineChartPoint(data.getDate(), 100.0));
            } else {
                double yValue = data.getSelfConsumedEnergy() / data.getConsumedEnergy() * 100;
                dataForSelfSufficiencyRatioChart.add(new LineChartPoint(data.getDate(), yValue));
            }
        }

        LineChart chartOwnConsumptionRatioData = new LineChart(dataForSelfSufficiencyRatioChart, 1);
        chartOwnConsumptionRatioData.setLineColor(Color.BLACK);
        chartOwnConsumptionRatioData.setTooltipSeriesTitle(context.getString(R.string.self_sufficiency_ratio));
        chartOwnConsumptionRatioData.setTooltipIndicatorColor(Color.BLACK);
        chartOwnConsumptionRatioData.setUnit(" %");

        return chartOwnConsumptionRatioData;
    }

    /**
     * Unlike the other per-interval charts, produced energy is converted to an hourly rate for
     * every local period, so it compares like for like with the reference power rate.
     * FormulaUtils.calculatePercentage then relates the two values.
     */
    public LineChart getPerformanceLineChart() {
        ArrayList<LineChartPoint> dataForPerformanceChart = new ArrayList<>(chartValues.size());

        for (T data : chartValues) {

            double energyValue = data.getProducedEnergy();
            energyValue = FormulaUtils.toHourlyRate(serverPeriods, energyValue);
            double irradiationValue = data.getIrradiation();
            double temperatureValue = data.getTemperature();
            double referencePowerValue = FormulaUtils.applyTemperatureDerating(irradiationValue, temperatureValue, plant.getkWp());
            double performanceValue = FormulaUtils.calculatePercentage(energyValue, referencePowerValue);
            dataForPerformanceChart.add(new LineChartPoint(data.getDate(), performanceValue));
        }

        LineChart pvPerformanceDataLineChart = new LineChart(dataForPerformanceChart, 1);
        int lineColor = context.getResources().getColor(R.color.bosch_84_158_52);
        pvPerformanceDataLineChart.setTooltipSeriesTitle(context.getString(R.string.performance));
        pvPerformanceDataLineChart.setLineColor(lineColor);
        pvPerformanceDataLineChart.setTooltipIndicatorColor(lineColor);
        pvPerformanceDataLineChart.setUnit(" %");

        return pvPerformanceDataLineChart;
    }

    /**
     * Each entry is sorted by runtime type. FifteenMinutesPeriodValues adds a single
     * state-of-charge point; anything else is cast to LongerPeriodValues and adds a min/max band
     * point, so any other subclass throws ClassCastException.
     */
    public Chart getStateOfChargeLineChart() {
        ArrayList<BandChartPoint> dataForStateOfChargeLineChart = new ArrayList<>(chartValues.size());
        ArrayList<LineChartPoint> socPoints = new ArrayList<>(chartValues.size());

        int minFillColor = context.getResources().getColor(R.color.bosch_blue_state_of_charge_diagram);
        int solidColor = context.getResources().getColor(R.color.bosch_blue_75);

        for (BasePeriodValues data : chartValues) {
            if (data instanceof FifteenMinutesPeriodValues) {
                FifteenMinutesPeriodValues periodValues = (FifteenMinutesPeriodValues) data;
                socPoints.add(new LineChartPoint(data.getDate(), periodValues.getSoc()));
            } else {
                LongerPeriodValues rangeData = (LongerPeriodValues) data;
                dataForStateOfChargeLineChart.add(new BandChartPoint(data.getDate(), rangeData.getSocMin(), rangeData.getSocMax()));
            }
        }

        Chart lineOrBandChart;
        // The chart type follows serverPeriods, not the element types, so only one of the two
        // lists is used; if the two disagree, the returned chart has no points.
        if (serverPeriods == ServerPeriods.FIFTEEN_MINUTE) {
            lineOrBandChart = new LineChart(socPoints, 1);
            int lineColor = context.getResources().getColor(R.color.bosch_blue_75);
            lineOrBandChart.setTooltipSeriesTitle(context.getString(R.string.state_of_charge));
            lineOrBandChart.setLineColor(lineColor);
            lineOrBandChart.setTooltipIndicatorColor(lineColor);
            lineOrBandChart.setUnit(" %");
        } else {
            // The band fill uses the state-of-charge blue at 50 percent alpha, and the solid blue
            // colors the line and the tooltip indicator.
            lineOrBandChart = new BandChart(dataForStateOfChargeLineChart, 1);

            lineOrBandChart.setTooltipSeriesTitle(context.getString(R.string.state_of_charge));
            lineOrBandChart.setLineColor(solidColor);
            lineOrBandChart.setTooltipIndicatorColor(solidColor);
            lineOrBandChart.setGradientStartColor(ColorUtils.withAlphaPercent(minFillColor, 50));
            lineOrBandChart.setUnit(" %");
        }

        return lineOrBandChart;
    }

    /**
     * Reuses getConsumptionLineChart and keeps its points and its kW or kWh unit, then only
     * restyles it as a black gradient fill with a transparent line.
     */
    public LineChart getConsumptionFilledLineChart() {
        LineChart consumptionFilledLineChart = getConsumptionLineChart();
        consumptionFilledLineChart.setGradientFillEnabled(true);
        int fillColor = context.getResources().getColor(android.R.color.black);
        consumptionFilledLineChart.setLineColor(context.getResources().getColor(R.color.transparent));
        consumptionFilledLineChart.setTooltipIndicatorColor(ColorUtils.withAlphaPercent(fillColor, 40));
        consumptionFilledLineChart.setGradientStartColor(ColorUtils.withAlphaPercent(fillColor, 55));
        consumptionFilledLineChart.setGradientStopColor(ColorUtils.withAlphaPercent(fillColor, 45));
        consumptionFilledLineChart.setTooltipSeriesTitle(context.getString(R.string.consumption));

        return consumptionFilledLineChart;
    }
}
