/*
 * Picks and builds the flag sets that define each analyses diagram, and the chart list used for
 * the overview. getSelectedOptions reads one boolean preference per diagram type for the saved
 * user. The first type set to true, in enum declaration order, is turned into options by
 * getOptionsForType. If none is set, the solar fraction options are used. createOverviewCharts is
 * the chart list that ChartManager uses for SOLAR_FRACTION and for any unmatched type.
 */
package com.bosch.de.pt.euserapp.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.bosch.de.pt.euserapp.assemblers.BarChartAssembler;
import com.bosch.de.pt.euserapp.assemblers.LineChartAssembler;
import com.bosch.de.pt.euserapp.charts.Chart;
import com.bosch.de.pt.euserapp.models.AnalysesDiagramOptions;
import com.bosch.de.pt.euserapp.models.BasePeriodValues;
import com.bosch.de.pt.euserapp.settingstypes.AnalysesDiagramType;
import com.bosch.de.pt.euserapp.utils.IOUtils;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class AnalysesDiagramOptionsManager {

    /**
     * The order is total consumption bar, grid injection bar, self consumption bar with its flag
     * set to true, then the PV cover ratio line.
     */
    public static <T extends BasePeriodValues> List<Chart> createOverviewCharts(
            LineChartAssembler<T> lineChartAssembler, BarChartAssembler<T> barChartAssembler) {
        LinkedList<Chart> charts = new LinkedList<>();
        charts.add(barChartAssembler.getTotalConsumptionBarChart());
        charts.add(barChartAssembler.getGridInjectionBarChart());
        charts.add(barChartAssembler.getSelfConsumptionBarChart(true));
        charts.add(lineChartAssembler.getPVCoverRatioLineChart());
        return charts;
    }

    public static AnalysesDiagramOptions getSelectedOptions(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // The saved user must be present, because its token is read directly and becomes part of
        // every preference key.
        String token = IOUtils.getSavedUser(context).getToken();
        List<AnalysesDiagramType> list = AnalysesDiagramOptionsManager.getAnalysesDiagramTypes();
        for (AnalysesDiagramType analysesDiagramType : list) {
            // The key joins the type's string form, the letter r and the user token; for type
            // SOLAR_FRACTION and token abc it is SOLAR_FRACTIONrabc. A missing key counts as
            // false, and if several types are true the earliest declared one wins.
            if (sharedPref.getBoolean(analysesDiagramType + "r" + token, false)) {
                return getOptionsForType(analysesDiagramType);
            }
        }
        // if none selected we take per default the solar fraction
        return AnalysesDiagramOptionsManager.createSolarFractionOptions();
    }

    /**
     * Arrays.asList over values() gives a fixed-size list in declaration order; this order decides
     * the lookup order above and the positions in indexOfType.
     */
    public static List<AnalysesDiagramType> getAnalysesDiagramTypes() {
        return Arrays.asList(AnalysesDiagramType.values());
    }

    /**
     * Returns the type's position in declaration order, which is the same as its ordinal. A type
     * that is not found, such as null, also returns 0, so it cannot be told apart from the first
     * type.
     */
    public static int indexOfType(AnalysesDiagramType type) {
        List<AnalysesDiagramType> list = AnalysesDiagramOptionsManager.getAnalysesDiagramTypes();
        int index = 0;
        for (AnalysesDiagramType analysesDiagramType : list) {
            if (analysesDiagramType.equals(type)) {
                return index;
            } else {
                index++;
            }
        }
        return 0;
    }

    public static AnalysesDiagramOptions getOptionsForType(AnalysesDiagramType analysesDiagramType) {
        AnalysesDiagramOptions analysesDiagramOptions;

        // Switching on a null type throws NullPointerException before any case runs.
        switch (analysesDiagramType) {

        case FINANCE_BALANCE:
            analysesDiagramOptions = new AnalysesDiagramOptions();
            analysesDiagramOptions.setSelectedDiagramType(AnalysesDiagramType.FINANCE_BALANCE);
            analysesDiagramOptions.setGridInjectionRefund(true);
            analysesDiagramOptions.setSelfConsumptionRefund(true);
            analysesDiagramOptions.setPvProdRefund(true);
            analysesDiagramOptions.setGridConsumptionPurchase(true);
            analysesDiagramOptions.setFinanceBalance(true);
            return analysesDiagramOptions;

        case SELF_SUFF_RATIO:
            analysesDiagramOptions = new AnalysesDiagramOptions();
            analysesDiagramOptions.setSelectedDiagramType(AnalysesDiagramType.SELF_SUFF_RATIO);
            analysesDiagramOptions.setSelfConsumption(true);
            analysesDiagramOptions.setSelfSufficiencyRatio(true);
            analysesDiagramOptions.setConsumption(true);
            return analysesDiagramOptions;

        case ENERGY_BALANCE_DIAGRAM:
            analysesDiagramOptions = new AnalysesDiagramOptions();
            analysesDiagramOptions.setSelectedDiagramType(AnalysesDiagramType.ENERGY_BALANCE_DIAGRAM);
            analysesDiagramOptions.setGridInjection(true);
            analysesDiagramOptions.setSelfConsumption(true);
            analysesDiagramOptions.setPvProductionTwoColor(true);
            analysesDiagramOptions.setGridConsumption(true);
            analysesDiagramOptions.setEnergyBalance(true);
            return analysesDiagramOptions;

        case CONSUME_BALANCE:
            analysesDiagramOptions = new AnalysesDiagramOptions();
            analysesDiagramOptions.setSelectedDiagramType(AnalysesDiagramType.CONSUME_BALANCE);
            analysesDiagramOptions.setSelfConsumption(true);
            analysesDiagramOptions.setGridConsumption(true);
            analysesDiagramOptions.setConsumption(true);
            return analysesDiagramOptions;

        // These flags match createSolarFractionOptions, so the explicit choice and the fallback
        // give the same options.
        case SOLAR_FRACTION:
            analysesDiagramOptions = new AnalysesDiagramOptions();
            analysesDiagramOptions.setSelectedDiagramType(AnalysesDiagramType.SOLAR_FRACTION);
            analysesDiagramOptions.setConsumption(true);
            analysesDiagramOptions.setGridInjection(true);
            analysesDiagramOptions.setPvProductionTwoColor(true);
            analysesDiagramOptions.setSelfConsumption(true);
            analysesDiagramOptions.setSolarFraction(true);
            return analysesDiagramOptions;

        case SELF_CONS_RATIO:
            analysesDiagramOptions = new AnalysesDiagramOptions();
            analysesDiagramOptions.setSelectedDiagramType(AnalysesDiagramType.SELF_CONS_RATIO);
            analysesDiagramOptions.setSelfConsumption(true);
            analysesDiagramOptions.setPvProduction(true);
            analysesDiagramOptions.setSelfConsumptionRatio(true);
            return analysesDiagramOptions;

        // Reached by any type not listed above; getSelectedOptions passes that exception on if
        // such a type is stored as selected.
        default:
            throw new UnsupportedOperationException("Unsupported DiagramType");
        }
    }

    /**
     * Used by getSelectedOptions when no type is selected; it must set the same flags as the
     * SOLAR_FRACTION case to keep both paths the same.
     */
    public static AnalysesDiagramOptions createSolarFractionOptions() {
        AnalysesDiagramOptions analysesDiagramOptions = new AnalysesDiagramOptions();
        analysesDiagramOptions.setSelectedDiagramType(AnalysesDiagramType.SOLAR_FRACTION);
        analysesDiagramOptions.setConsumption(true);
        analysesDiagramOptions.setGridInjection(true);
        analysesDiagramOptions.setPvProductionTwoColor(true);
        analysesDiagramOptions.setSelfConsumption(true);
        analysesDiagramOptions.setSolarFraction(true);
        return analysesDiagramOptions;
    }
}
