/*
 * Turns period plant data into chart lists for the analyses and plant data screens. Both methods
 * convert the local period to a server period. They build a LineChartAssembler for the current
 * plant and take every chart from the assemblers. Analyses charts are chosen by the selected
 * diagram type as a fixed group of bar charts plus one line chart. Plant data charts are one line
 * chart per enabled option flag.
 */
package com.bosch.de.pt.euserapp.manager;

import android.content.Context;

import com.bosch.de.pt.euserapp.assemblers.BarChartAssembler;
import com.bosch.de.pt.euserapp.assemblers.LineChartAssembler;
import com.bosch.de.pt.euserapp.charts.Chart;
import com.bosch.de.pt.euserapp.models.AbstractDiagramOptions;
import com.bosch.de.pt.euserapp.models.AnalysesDiagramOptions;
import com.bosch.de.pt.euserapp.models.BasePeriodValues;
import com.bosch.de.pt.euserapp.models.PlantDataDiagramOptions;
import com.bosch.de.pt.euserapp.periods.LocalPeriods;
import com.bosch.de.pt.euserapp.periods.ServerPeriods;
import com.bosch.de.pt.euserapp.settingstypes.AnalysesDiagramType;
import com.bosch.de.pt.euserapp.utils.ConvertUtils;

import java.util.LinkedList;
import java.util.List;

public class ChartManager {

    public static <T extends BasePeriodValues> List<Chart> createAnalysesCharts(Context context, List<T> plantData,
                                                                                AnalysesDiagramOptions diagramOptions,
                                                                                LocalPeriods period) {
        AnalysesDiagramType selectedDiagramType = diagramOptions.getSelectedDiagramType();

        // The line assembler gets both the server period and the local period, while the bar
        // assembler below gets only the local period.
        ServerPeriods serverPeriod = ConvertUtils.toServerPeriod(period);

        LineChartAssembler<T> lineChartAssembler = new LineChartAssembler<>(context, plantData,
                PlantManager.getCurrentPlant(), serverPeriod, period);

        // Both assemblers are created before the switch, whichever type is selected, even though
        // each case uses only some of their charts.
        BarChartAssembler<T> barChartAssembler = new BarChartAssembler<>(context, plantData, period);

        // A null selected type makes this switch throw NullPointerException.
        switch (selectedDiagramType) {

        case FINANCE_BALANCE:
            // The charts variable declared in this case stays in scope for the later cases of the
            // switch, which only assign it.
            LinkedList<Chart> charts = new LinkedList<>();
            charts.add(barChartAssembler.getReceivedEnergyCostBarChart());
            charts.add(barChartAssembler.getGridInjectionRefundBarChart());
            charts.add(barChartAssembler.getSelfConsumptionRefundBarChart());
            charts.add(lineChartAssembler.getFinanceBalanceLineChart());
            return charts;

        case SELF_SUFF_RATIO:
            charts = new LinkedList<>();
            charts.add(barChartAssembler.getTotalConsumptionBarChart());
            // Passes false for the self consumption bar here, while the overview and energy
            // balance lists pass true.
            charts.add(barChartAssembler.getSelfConsumptionBarChart(false));
            charts.add(lineChartAssembler.getSelfSufficiencyRatioLineChart());
            return charts;

        case ENERGY_BALANCE_DIAGRAM:
            charts = new LinkedList<>();
            charts.add(barChartAssembler.getGridConsumptionBarChart());
            charts.add(barChartAssembler.getGridInjectionBarChart());
            charts.add(barChartAssembler.getSelfConsumptionBarChart(true));
            charts.add(lineChartAssembler.getEnergyBalanceLineChart());
            return charts;

        case CONSUME_BALANCE:
            charts = new LinkedList<>();
            charts.add(barChartAssembler.getGridConsumptionBarChart());
            charts.add(barChartAssembler.getSelfConsumptionBarChart(false));
            charts.add(lineChartAssembler.getConsumptionLineChartForBarCharts());
            return charts;

        case SOLAR_FRACTION:
            // SOLAR_FRACTION shares its chart list with the overview through createOverviewCharts.
            return AnalysesDiagramOptionsManager.createOverviewCharts(lineChartAssembler,barChartAssembler);
        case SELF_CONS_RATIO:
            charts = new LinkedList<>();
            charts.add(barChartAssembler.getPvProductionBarChart());
            charts.add(barChartAssembler.getSelfConsumptionBarChart(false));
            charts.add(lineChartAssembler.getOwnConsumptionRatioLineChart());
            return charts;
        default:
            // An unmatched type falls back to the overview charts here instead of throwing as
            // getOptionsForType does.
            return AnalysesDiagramOptionsManager.createOverviewCharts(lineChartAssembler,barChartAssembler);
        }
    }

    /**
     * Adds charts in a fixed order: PV production, consumption, performance, state of charge,
     * received, grid injection, own consumption, then reference power. If no flag is set, the
     * returned list is empty.
     */
    public static <T extends BasePeriodValues> List<Chart> createPlantDataCharts(Context context, List<T> plantData,
            AbstractDiagramOptions diagramOptions, LocalPeriods period) {

        LinkedList<Chart> chartList = new LinkedList<>();

        ServerPeriods serverPeriod = ConvertUtils.toServerPeriod(period);
        LineChartAssembler<T> lineChartAssembler = new LineChartAssembler<>(context, plantData,
                PlantManager.getCurrentPlant(), serverPeriod, period);

        if (diagramOptions.isPvProduction()) {
            chartList.add(lineChartAssembler.getPVProductionLineChart());
        }
        if (diagramOptions.isConsumption()) {
            chartList.add(lineChartAssembler.getConsumptionFilledLineChart());
        }
        // the remaining options are only available on plant data options
        PlantDataDiagramOptions options = (PlantDataDiagramOptions) diagramOptions;
        if (options.isPerformanceRatio()) {
            chartList.add(lineChartAssembler.getPerformanceLineChart());
        }
        if (options.isBatteryUse()) {
            chartList.add(lineChartAssembler.getStateOfChargeLineChart());
        }
        if (diagramOptions.isGridConsumption()) {
            chartList.add(lineChartAssembler.getReceivedLineChart());
        }
        if (diagramOptions.isGridInjection()) {
            chartList.add(lineChartAssembler.getGridInjectionLineChart());
        }
        if (diagramOptions.isSelfConsumption()) {
            chartList.add(lineChartAssembler.getOwnConsumptionLineChart());
        }
        if (options.isReferenceEnergy()) {
            chartList.add(lineChartAssembler.getReferencePowerLineChart());
        }
        return chartList;
    }
}
