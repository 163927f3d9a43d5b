/*
 * Pager adapter that shows one analyses diagram per page, cycling through the diagram types from
 * AnalysesDiagramOptionsManager over a fixed page count. For each page, instantiateItem inflates a
 * layout and builds twelve table rows keyed 0 to 11. It attaches the rows the diagram options
 * enable, then fills their third-column values from the plant's cached AnalysesTableValues or
 * through an asynchronous AnalysesTableCallback, and calls the base adapter's loadChart.
 * populateChart writes period sums and addTableValues writes plant values into the same rows, so
 * all three methods depend on the one key-to-meaning mapping.
 */
package com.bosch.de.pt.euserapp.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.handlers.AnalysesTableCallback;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.controllers.PlantController;
import com.bosch.de.pt.euserapp.manager.AnalysesDiagramOptionsManager;
import com.bosch.de.pt.euserapp.manager.PlantManager;
import com.bosch.de.pt.euserapp.models.AbstractDiagramOptions;
import com.bosch.de.pt.euserapp.models.AnalysesDiagramOptions;
import com.bosch.de.pt.euserapp.models.AnalysesTableValues;
import com.bosch.de.pt.euserapp.models.BasePeriodValues;
import com.bosch.de.pt.euserapp.models.CalculatedPeriodValues;
import com.bosch.de.pt.euserapp.models.Plant;
import com.bosch.de.pt.euserapp.periods.LocalPeriods;
import com.bosch.de.pt.euserapp.settingstypes.AnalysesDiagramType;
import com.bosch.de.pt.euserapp.utils.DateUtils;
import com.bosch.de.pt.euserapp.utils.FontUtils;
import com.bosch.de.pt.euserapp.utils.UnitUtils;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Pager adapter showing the analyses diagrams together with their table values
 */
public class AnalysesContentAdapter extends BasePagerAdapter {

    /**
     * Length of one cycle of pages; it must be non-zero, because instantiateItem takes the
     * position modulo this value and zero would throw ArithmeticException.
     */
    public int diagramCount;

    /**
     * Diagram types in page order, read once in the constructor; later changes in the manager are
     * not picked up by this adapter.
     */
    public List<AnalysesDiagramType> diagramTypes;

    /**
     * Pager adapter showing the analyses diagrams together with their table values
     *
     * @param context The current context
     * @param label   The adapter's label, its class name
     */
    public AnalysesContentAdapter(Context context, String label) {
        super(context, label);

        // Both fields are set only here, so diagramCount stays equal to the size of the list read
        // at construction.
        diagramTypes = AnalysesDiagramOptionsManager.getAnalysesDiagramTypes();
        diagramCount = diagramTypes.size();
    }

    /**
     * A fixed, large page count lets the pager be swiped many times. Positions wrap around the
     * diagram types by modulo instead of ending after diagramCount pages.
     */
    @Override
    public int getCount() {
        return 1000;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching to the container, because the finished layout is added to the
        // container near the end of this method with full-size layout params.
        View layout = inflater.inflate(R.layout.fragment_plant_data_content, container, false);

        // get table fields
        LinearLayout tableSection = (LinearLayout) layout.findViewById(R.id.fragment_plant_data_table_section);

        // With diagramCount 4, positions 3, 7 and 11 show SOLAR_FRACTION whatever the list holds
        // at index 3, while position 5 shows diagramTypes.get(1).
        AnalysesDiagramType diagramType;

        // the last diagram of each cycle is the solar fraction diagram
        if (position % diagramCount == diagramCount - 1) {
            diagramType = AnalysesDiagramType.SOLAR_FRACTION;
        } else {
            diagramType = diagramTypes.get(position % diagramCount);
        }

        AnalysesDiagramType consumeBalanceType = AnalysesDiagramType.CONSUME_BALANCE;

        // The options decide which rows are attached and which values the fill methods write.
        AnalysesDiagramOptions diagramOptions = AnalysesDiagramOptionsManager.getOptionsForType(diagramType);

        // Creation of all table rows
        SparseArray<View> tableRows = new SparseArray<>();
        // Keys are shared with populateChart and addTableValues: 0 self consumption, 1 and 11
        // consumption, 2 self-sufficiency ratio, 3 grid injection, 4 grid consumption, 5
        // two-colour PV production, 6 PV production, 7 energy balance, 8 finance balance, 9
        // self-consumption ratio, 10 PV cover ratio. Every row is created even when it is not
        // attached, so the fill methods can write into a row that is never shown.
        int self = resources.getColor(R.color.bosch_154_128_24);
        tableRows.put(0, createTableRow(inflater, self, self, resources.getString(R.string.diagram_table_self_consumption)));
        int grey = resources.getColor(R.color.bosch_grey_50);
        tableRows.put(1, createTableRow(inflater, grey, grey, resources.getString(R.string.consumption)));
        tableRows.put(2, createTableRow(inflater, Color.BLACK, Color.BLACK, resources.getString(R.string.self_sufficiency_ratio)));
        int injectOldColor = resources.getColor(R.color.bosch_yellow_green_192_172_0);
        tableRows.put(3, createTableRow(inflater, injectOldColor, injectOldColor, resources.getString(R.string.grid_injection)));
        int consOldColor = resources.getColor(R.color.bosch_red_brown);
        tableRows.put(4, createTableRow(inflater, consOldColor, consOldColor, resources.getString(R.string.grid_consumption)));
        // Row 5 passes two different colours, unlike the single-colour rows.
        tableRows.put(5, createTableRow(inflater, resources.getColor(R.color.bosch_yellow_green_192_172_0),
                resources.getColor(R.color.bosch_154_128_24), resources.getString(R.string.pv_production)));
        int production = resources.getColor(R.color.bosch_238_221_85);
        tableRows.put(6, createTableRow(inflater, production, production, resources.getString(R.string.pv_production)));
        tableRows.put(7, createTableRow(inflater, Color.BLACK, Color.BLACK, resources.getString(R.string.energy_balance)));
        tableRows.put(8, createTableRow(inflater, Color.BLACK, Color.BLACK, resources.getString(R.string.finance_balance)));
        tableRows.put(9, createTableRow(inflater, Color.BLACK, Color.BLACK, resources.getString(R.string.self_consumption_ratio)));
        tableRows.put(10, createTableRow(inflater, Color.BLACK, Color.BLACK, resources.getString(R.string.pv_cover_ratio)));
        tableRows.put(11, createTableRow(inflater, Color.BLACK, Color.BLACK, resources.getString(R.string.consumption)));

        // Addition of all table rows depending on the diagram options
        if (diagramOptions.isSolarFraction()) {
            // The order of these addView calls is the top-to-bottom order of the table; moving a
            // block moves that row on screen.
            tableSection.addView(tableRows.get(10));
        }
        if (diagramOptions.isSelfConsumptionRatio()) {
            tableSection.addView(tableRows.get(9));
        }
        // Rows 11 and 1 carry the same label. Row 11 is placed high in the table only for the
        // consume-balance diagram, and row 1 low in the table (as in the block further down)
        // otherwise, so at most one of the two is shown.
        if (diagramOptions.isConsumption() && consumeBalanceType.equals(diagramOptions.getSelectedDiagramType())) {
            tableSection.addView(tableRows.get(11));
        }
        if (diagramOptions.isFinanceBalance()) {
            tableSection.addView(tableRows.get(8));
        }
        if (diagramOptions.isEnergyBalance()) {
            tableSection.addView(tableRows.get(7));
        }
        if (diagramOptions.isSelfSufficiencyRatio()) {
            tableSection.addView(tableRows.get(2));
        }
        // One row serves both the energy and the money variant of a quantity; the same pairing
        // holds for rows 3, 4 and 5 below.
        if (diagramOptions.isSelfConsumption() || diagramOptions.isSelfConsumptionRefund()) {
            tableSection.addView(tableRows.get(0));
        }
        if (diagramOptions.isGridInjection() || diagramOptions.isGridInjectionRefund()) {
            tableSection.addView(tableRows.get(3));
        }
        if (diagramOptions.isGridConsumption() || diagramOptions.isGridConsumptionPurchase()) {
            tableSection.addView(tableRows.get(4));
        }
        if (diagramOptions.isPvProductionTwoColor() || diagramOptions.isPvProdRefund()) {
            tableSection.addView(tableRows.get(5));
        }
        if (diagramOptions.isPvProduction()) {
            tableSection.addView(tableRows.get(6));
        }
        if (diagramOptions.isConsumption() && !consumeBalanceType.equals(diagramOptions.getSelectedDiagramType())) {
            tableSection.addView(tableRows.get(1));
        }

        // Load the current plant
        Plant plant = PlantManager.getCurrentPlant();

        // get analyses table values for the current plant
        final PlantController plantController = new PlantController(plant, context);
        // When the plant has no cached values, they are requested over the plant's whole sample
        // range, from first to last sample date. The callback is given this adapter, the options
        // and the rows, so the rows may still be empty when the page is first displayed.
        AnalysesTableValues analysesTableValues = plant.getAnalysesTableValues();
        if (analysesTableValues == null) {
            plantController.getLongerPeriodValues(new AnalysesTableCallback(this, plant, diagramOptions, tableRows),
                    plant.getFirstSampleDate(), plant.getLastSampleDate());
        } else {
            addTableValues(analysesTableValues, diagramOptions, tableRows);
        }

        // Chart loading uses the base adapter's current start and end dates together with this
        // page's position.
        loadChart(layout, diagramOptions, tableRows, startDate, endDate, position);

        FontUtils.applyFont(context, layout, "Medium");

        // set the date string according to the currently shown date
        TextView tableDate = (TextView) layout.findViewById(R.id.fragment_plant_data_table_date_cell);
        // The format pattern depends on the start date and the selected period, and the device's
        // configured locale is used for month and day names.
        String datePattern = DateUtils.formatPeriodDate(startDate, selectedPeriod, context);
        SimpleDateFormat format = new SimpleDateFormat(datePattern, context.getResources().getConfiguration().locale);
        String formattedDate = format.format(startDate);
        tableDate.setText(formattedDate);

        TextView tablePeriod = (TextView) layout.findViewById(R.id.fragment_plant_data_table_period_cell);
        tablePeriod.setText(DateUtils.getColumnTitle(selectedPeriod, context));

        // add final layout
        container.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Tags the page view with the selected diagram type's resource id.
        layout.setTag(diagramOptions.getSelectedDiagramType().getResourceId());

        return layout;
    }

    /**
     * Writes sums over the given period values into the second column of the rows that the options
     * enable. When the selected period is TOTAL, nothing is written at all.
     */
    @Override
    public <T extends BasePeriodValues> void populateChart(AbstractDiagramOptions diagramOptions, List<T> periodValues,
                                                           SparseArray<View> tableRows) {
        AnalysesDiagramOptions options = (AnalysesDiagramOptions) diagramOptions;
        // no sums of the period values are shown for the total period
        if (!selectedPeriod.equals(LocalPeriods.TOTAL)) {
            // Every sum and ratio below comes from this one object built from periodValues.
            CalculatedPeriodValues calcPeriodVals = new CalculatedPeriodValues<>(periodValues);
            String currency = UnitUtils.getCurrencyForCurrentPlant();

            // Flags are checked in sequence and several can write the same row. If both the energy
            // and the refund flag are set for row 3, the later refund text overwrites the kWh
            // text; rows 0 and 4 behave the same way.
            if (options.isGridInjection()) {
                setSecondColumnText(tableRows.get(3), calcPeriodVals.getSumFeedInEnergy(), " kWh");
            }
            if (options.isGridInjectionRefund()) {
                setSecondColumnText(tableRows.get(3), calcPeriodVals.getSumFeedInRefund(), currency);
            }
            if (options.isSelfConsumption()) {
                setSecondColumnText(tableRows.get(0), calcPeriodVals.getSumSelfConsumedEnergy(), " kWh");
            }
            if (options.isSelfConsumptionRefund()) {
                setSecondColumnText(tableRows.get(0), calcPeriodVals.getSumSelfConsumptionRefund(), currency);
            }
            if (options.isGridConsumption()) {
                setSecondColumnText(tableRows.get(4), calcPeriodVals.getSumReceivedEnergy(), " kWh");
            }
            if (options.isGridConsumptionPurchase()) {
                setSecondColumnText(tableRows.get(4), calcPeriodVals.getSumReceivedEnergyCost(), currency);
            }
            // Energy balance is feed-in plus self-consumed minus received energy, for example 120
            // + 80 - 50 = 150 kWh.
            if (options.isEnergyBalance()) {
                setSecondColumnText(tableRows.get(7),
                        calcPeriodVals.getSumFeedInEnergy() + calcPeriodVals.getSumSelfConsumedEnergy() - calcPeriodVals.getSumReceivedEnergy(),
                        " kWh");
            }
            // Finance balance follows the same shape with money: feed-in refund 30 plus
            // self-consumption refund 20 minus purchase cost 15 gives 35 in the plant currency.
            if (options.isFinanceBalance()) {
                setSecondColumnText(tableRows.get(8),
                        calcPeriodVals.getSumFeedInRefund() + calcPeriodVals.getSumSelfConsumptionRefund() - calcPeriodVals.getSumReceivedEnergyCost(),
                        currency);
            }
            // Both consumption rows are written because instantiateItem attaches only one of them,
            // chosen by diagram type, and the shown one must carry the value.
            if (options.isConsumption()) {
                setSecondColumnText(tableRows.get(1), calcPeriodVals.getSumConsumedEnergy(), " kWh");
                setSecondColumnText(tableRows.get(11), calcPeriodVals.getSumConsumedEnergy(), " kWh");
            }
            if (options.isSelfSufficiencyRatio()) {
                setSecondColumnText(tableRows.get(2), calcPeriodVals.calculateSelfSufficiencyRatio(), " %");
            }
            if (options.isSelfConsumptionRatio()) {
                setSecondColumnText(tableRows.get(9), calcPeriodVals.calculateSelfConsumptionRatio(), " %");
            }
            if (options.isPvProduction()) {
                setSecondColumnText(tableRows.get(6), calcPeriodVals.getSumProducedEnergy(), " kWh");
            }
            if (options.isPvProdRefund()) {
                // Row 5's money value is the sum of both refunds. Because the two-colour check
                // comes after it, the kWh text wins when both flags are set.
                setSecondColumnText(tableRows.get(5), calcPeriodVals.getSumFeedInRefund() + calcPeriodVals.getSumSelfConsumptionRefund(), currency);
            }
            if (options.isPvProductionTwoColor()) {
                setSecondColumnText(tableRows.get(5), calcPeriodVals.getSumProducedEnergy(), " kWh");
            }
            if (options.isSolarFraction()) {
                setSecondColumnText(tableRows.get(10), calcPeriodVals.calculateCoverageRatio(), " %");
            }
        }
    }

    /**
     * Adds all the values to the table
     *
     * @param analysesTableValues Container with all values
     * @param diagramOptions      The currently selected diagram options
     * @param tableRows           The rows with all table rows
     */

    public final void addTableValues(AnalysesTableValues analysesTableValues, AnalysesDiagramOptions diagramOptions, SparseArray<View> tableRows) {
        // Mirrors populateChart, but takes ready-made plant values instead of summing period
        // values, and writes to the third column regardless of the selected period. The currency
        // is looked up for the current plant, not for the plant these values came from.
        String currency = UnitUtils.getCurrencyForCurrentPlant();

        if (diagramOptions.isGridInjection()) {
            setThirdColumnText(tableRows.get(3), analysesTableValues.getGridInjection(), " kWh");
        }
        if (diagramOptions.isGridInjectionRefund()) {
            setThirdColumnText(tableRows.get(3), analysesTableValues.getFeedInRefund(), currency);
        }
        if (diagramOptions.isSelfConsumption()) {
            setThirdColumnText(tableRows.get(0), analysesTableValues.getSelfConsumption(), " kWh");
        }
        if (diagramOptions.isSelfConsumptionRefund()) {
            setThirdColumnText(tableRows.get(0), analysesTableValues.getSelfConsumptionRefund(), currency);
        }
        if (diagramOptions.isGridConsumption()) {
            setThirdColumnText(tableRows.get(4), analysesTableValues.getGridConsumption(), " kWh");
        }
        if (diagramOptions.isGridConsumptionPurchase()) {
            setThirdColumnText(tableRows.get(4), analysesTableValues.getReceivedEnergyCost(), currency);
        }
        if (diagramOptions.isEnergyBalance()) {
            // Balances and ratios are read as stored here instead of being recomputed from the
            // other sums.
            setThirdColumnText(tableRows.get(7), analysesTableValues.getEnergyBalance(), " kWh");
        }
        if (diagramOptions.isFinanceBalance()) {
            setThirdColumnText(tableRows.get(8), analysesTableValues.getFinanceBalance(), currency);
        }
        if (diagramOptions.isConsumption()) {
            setThirdColumnText(tableRows.get(1), analysesTableValues.getTotalCons(), " kWh");
            setThirdColumnText(tableRows.get(11), analysesTableValues.getTotalCons(), " kWh");
        }
        if (diagramOptions.isSelfSufficiencyRatio()) {
            setThirdColumnText(tableRows.get(2), analysesTableValues.getSelfSufficiencyRatio(), " %");
        }
        if (diagramOptions.isSelfConsumptionRatio()) {
            setThirdColumnText(tableRows.get(9), analysesTableValues.getSelfConsumptionRatio(), " %");
        }
        if (diagramOptions.isPvProduction()) {
            setThirdColumnText(tableRows.get(6), analysesTableValues.getPvProd(), " kWh");
        }
        if (diagramOptions.isPvProdRefund()) {
            // As in populateChart, the later two-colour check overwrites row 5 with kWh when both
            // PV flags are set.
            setThirdColumnText(tableRows.get(5), analysesTableValues.getPvProdRefund(), currency);
        }
        if (diagramOptions.isPvProductionTwoColor()) {
            setThirdColumnText(tableRows.get(5), analysesTableValues.getPvProd(), " kWh");
        }
        if (diagramOptions.isSolarFraction()) {
            setThirdColumnText(tableRows.get(10), analysesTableValues.getSolarFraction(), " %");
        }
    }
}
