package com.bosch.de.pt.euserapp.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.handlers.PlantDataCallback;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.controllers.PlantController;
import com.bosch.de.pt.euserapp.manager.PlantDataDiagramOptionsManager;
import com.bosch.de.pt.euserapp.manager.PlantManager;
import com.bosch.de.pt.euserapp.models.AbstractDiagramOptions;
import com.bosch.de.pt.euserapp.models.BasePeriodValues;
import com.bosch.de.pt.euserapp.models.CalculatedPeriodValues;
import com.bosch.de.pt.euserapp.models.Plant;
import com.bosch.de.pt.euserapp.models.PlantDataDiagramOptions;
import com.bosch.de.pt.euserapp.models.PlantDataTableValues;
import com.bosch.de.pt.euserapp.periods.LocalPeriods;
import com.bosch.de.pt.euserapp.settingstypes.PlantDataDiagramType;
import com.bosch.de.pt.euserapp.utils.ColorUtils;
import com.bosch.de.pt.euserapp.utils.ConvertUtils;
import com.bosch.de.pt.euserapp.utils.DateUtils;
import com.bosch.de.pt.euserapp.utils.FontUtils;
import com.bosch.de.pt.euserapp.utils.FormulaUtils;
import com.bosch.de.pt.euserapp.utils.IOUtils;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * This adapter will be used for showing the table within Plant Data View and filling the table with values.
 */
public class PlantDataContentAdapter extends BasePagerAdapter {
    public List<PlantDataDiagramType> plantDataDiagramTypes;
    public int diagramListSize;

    public String token;

    /**
     * Token, diagram types and their count are read once here and every page uses them. An empty
     * type list makes the modulo in instantiateItem throw ArithmeticException.
     */
    public PlantDataContentAdapter(Context context, String label) {
        super(context, label);

        token = IOUtils.getSavedUser(context).getToken();
        plantDataDiagramTypes = PlantDataDiagramOptionsManager.getRadioDiagramTypes(context);
        diagramListSize = plantDataDiagramTypes.size();
    }

    /**
     * Fixed large count; the positions cycle through the diagram types.
     * @return	1000
     */
    @Override
    public int getCount() {
        return 1000;
    }

    /**
     * Initialization of the view and filling of the table.
     * The {@link PlantDataDiagramOptions} of the diagram type at this position decide which rows are added
     * to the LinearLayout which represents the table.
     * The rows are filled from the stored {@link PlantDataTableValues} or, if there are none yet,
     * after requesting the values from the first to the last sample date.
     * Afterwards the chart is loaded and the date and period cells are set.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final View rootView = inflater.inflate(R.layout.fragment_plant_data_content, container, false);
        LinearLayout plantDataTable = (LinearLayout) rootView.findViewById(R.id.fragment_plant_data_table_section);
        PlantDataDiagramOptions plantDataDiagramOption;

        // Maps the unbounded position onto a type index. With 4 types, position 9 gives 1 and
        // position 7 gives 3, the last index of the cycle.
        int positionModuloOfDiagramListSize = position % diagramListSize;

        // The last position of each cycle shows the combination diagram.
        if (positionModuloOfDiagramListSize == diagramListSize - 1) {
            // The list entry at the last index is never used; that slot always gets the
            // combination diagram options.
            plantDataDiagramOption = PlantDataDiagramOptionsManager.getOptionsForDiagramType(context, token, PlantDataDiagramType.MY_COMBINATION_DIAGRAM);
        } else {
            plantDataDiagramOption = PlantDataDiagramOptionsManager.getOptionsForDiagramType(context, token, plantDataDiagramTypes.get(positionModuloOfDiagramListSize));
        }

        // All eight rows are built on every page. Keys: 0 target PV production, 1 self
        // consumption, 2 grid injection, 3 grid consumption, 4 battery, 5 PV production, 6
        // performance, 7 consumption. fillTableValues and populateChart look rows up by the same
        // keys, so a key change must be made in all three places.
        final SparseArray<View> tableRows = new SparseArray<View>(8);

        final int colorBlack = resources.getColor(android.R.color.black);

        String productionLabel = resources.getString(R.string.fragment_plant_data_table_production);
        String consumptionLabel = resources.getString(R.string.fragment_plant_data_table_consumption);
        String batteryUse = resources.getString(R.string.fragment_plant_data_table_state_of_charge);
        String performance = resources.getString(R.string.fragment_plant_data_table_performance);
        String targetPvProduction = resources.getString(R.string.fragment_plant_data_table_target_pv_production);

        View targetPvProductionRow = createTableRow(inflater, colorBlack, colorBlack, targetPvProduction);
        tableRows.put(0, targetPvProductionRow);

        final int colorMyCombinationDiagram = resources.getColor(R.color.bosch_154_128_24);

        String mySelfConsumption = resources.getString(R.string.diagram_table_self_consumption);

        View selfConsumptionRow = createTableRow(inflater, colorMyCombinationDiagram, colorMyCombinationDiagram, mySelfConsumption);
        tableRows.put(1, selfConsumptionRow);

        final int colorFeedInEnergy = resources.getColor(R.color.bosch_yellow_green_192_172_0);

        String feedInEnergyLabel = resources.getString(R.string.fragment_plant_data_table_grid_injection);

        View feedInEnergyRow = createTableRow(inflater, colorFeedInEnergy, colorFeedInEnergy, feedInEnergyLabel);
        tableRows.put(2, feedInEnergyRow);

        final int colorReceivedEnergy = resources.getColor(R.color.bosch_red_brown);

        String receivedEnergyLabel = resources.getString(R.string.fragment_plant_data_table_grid_consumption);

        View receivedEnergyRow = createTableRow(inflater, colorReceivedEnergy, colorReceivedEnergy, receivedEnergyLabel);
        tableRows.put(3, receivedEnergyRow);

        final int colorBattery = resources.getColor(R.color.blue_60_114_153);

        View batteryRow = createTableRow(inflater, colorBattery, colorBattery, batteryUse);
        tableRows.put(4, batteryRow);

        // PV production and consumption get a gradient legend instead of the two-part colored
        // square; createLegendRow hides that square's parts.
        final int color60ProductionPercent = ColorUtils.withAlphaPercent(colorFeedInEnergy, 60);
        final int color20ProductionPercent = ColorUtils.withAlphaPercent(colorFeedInEnergy, 20);
        GradientDrawable productionLegendBackground = ColorUtils.createGradient(color60ProductionPercent, color20ProductionPercent);

        View productionRow = createLegendRow(inflater, productionLegendBackground, productionLabel);
        tableRows.put(5, productionRow);

        final int colorPerformance = resources.getColor(R.color.bosch_84_158_52);

        View performanceRow = createTableRow(inflater, colorPerformance, colorPerformance, performance);
        tableRows.put(6, performanceRow);

        final int color40ConsumptionPercent = ColorUtils.withAlphaPercent(Color.BLACK, 40);
        final int color25ConsumptionPercent = ColorUtils.withAlphaPercent(Color.BLACK, 25);
        GradientDrawable consumptionLegendBackground = ColorUtils.createGradient(color40ConsumptionPercent, color25ConsumptionPercent);

        View consumptionRow = createLegendRow(inflater, consumptionLegendBackground, consumptionLabel);
        tableRows.put(7, consumptionRow);

        // Only rows whose option flag is set are added. The other rows are still passed on to the
        // fill methods, which check the same flags before writing.
        if (plantDataDiagramOption.isReferenceEnergy()) {
            plantDataTable.addView(tableRows.get(0));
        }

        if (plantDataDiagramOption.isSelfConsumption()) {
            plantDataTable.addView(tableRows.get(1));
        }

        if (plantDataDiagramOption.isGridInjection()) {
            plantDataTable.addView(tableRows.get(2));
        }

        if (plantDataDiagramOption.isGridConsumption()) {
            plantDataTable.addView(tableRows.get(3));
        }

        if (plantDataDiagramOption.isBatteryUse()) {
            plantDataTable.addView(tableRows.get(4));
        }

        // Performance (key 6) is added before PV production (key 5), so the table order differs
        // from the key order.
        if (plantDataDiagramOption.isPerformanceRatio()) {
            plantDataTable.addView(tableRows.get(6));
        }

        if (plantDataDiagramOption.isPvProduction()) {
            plantDataTable.addView(tableRows.get(5));
        }

        if (plantDataDiagramOption.isConsumption()) {
            plantDataTable.addView(tableRows.get(7));
        }

        // Requires a current plant, since its table values are read from it straight away.
        final Plant currentPlant = PlantManager.getCurrentPlant();

        final PlantController plantController = new PlantController(currentPlant, context);
        final PlantDataTableValues plantDataTableValues = currentPlant.getPlantDataTableValues();

        // Without stored table values, the values are requested from the plant's first to last
        // sample date. The callback receives this adapter, the options and these same rows, so the
        // rows can be filled after this method has returned.
        if (plantDataTableValues == null) {
            plantController.getLongerPeriodValues(new PlantDataCallback(this, currentPlant, plantDataDiagramOption, tableRows), currentPlant.getFirstSampleDate(), currentPlant.getLastSampleDate());
        } else {
            // Stored values fill the third column at once, with no request.
            fillTableValues(plantDataTableValues, plantDataDiagramOption, tableRows);
        }

        // The chart is loaded on every page, whichever branch filled the table.
        loadChart(rootView, plantDataDiagramOption, tableRows, startDate, endDate, position);
        FontUtils.applyFont(context, rootView, "Medium");

        TextView textViewDate = (TextView) rootView.findViewById(R.id.fragment_plant_data_table_date_cell);
        // The date pattern depends on the selected period, and formatting uses the device locale,
        // so month and day names follow the system language.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DateUtils.formatPeriodDate(startDate, selectedPeriod, context), context.getResources().getConfiguration().locale);
        textViewDate.setText(simpleDateFormat.format(startDate));

        TextView textViewPeriod = (TextView) rootView.findViewById(R.id.fragment_plant_data_table_period_cell);
        textViewPeriod.setText(DateUtils.getColumnTitle(selectedPeriod, context));

        container.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Tags the page with the resource id of the options' selected diagram type.
        rootView.setTag(plantDataDiagramOption.getSelectedDiagramType().getResourceId());

        return rootView;
    }

    /**
     * Retrieval of values from the PlantDataTableValues and fetching the third column of the table.
     * Set these retrieved values to the rows which are nothing but the ViewGroup which are represents the individual
     * rows of the entire table.
     * @param plantDataTableValues	Model holding the values for the table.
     * @param plantDataDiagramOption	Options deciding which rows are filled.
     * @param rows	Holds View which represents individual rows of the table based on provided key.
     */
    public final void fillTableValues(PlantDataTableValues plantDataTableValues, PlantDataDiagramOptions plantDataDiagramOption, SparseArray<View> rows) {
        // Values get a unit appended. A row is written only when its
        // option flag is set, which matches the rows added in instantiateItem.
        String kWhUnit = " kWh";

        if (plantDataDiagramOption.isReferenceEnergy()) {
            double thirdColumn = plantDataTableValues.getPvProdTarget();
            setThirdColumnText(rows.get(0), thirdColumn, kWhUnit);
        }

        if (plantDataDiagramOption.isSelfConsumption()) {
            double thirdColumn = plantDataTableValues.getSelfConsumption();
            setThirdColumnText(rows.get(1), thirdColumn, kWhUnit);
        }

        if (plantDataDiagramOption.isGridInjection()) {
            double thirdColumn = plantDataTableValues.getGridInjection();
            setThirdColumnText(rows.get(2), thirdColumn, kWhUnit);
        }

        if (plantDataDiagramOption.isGridConsumption()) {
            double thirdColumn = plantDataTableValues.getGridConsumption();
            setThirdColumnText(rows.get(3), thirdColumn, kWhUnit);
        }

        if (plantDataDiagramOption.isBatteryUse()) {
            // The state of charge goes into the third column as given, with no unit appended.
            TextView thirdColumnTextView = (TextView) (rows.get(4)).findViewById(R.id.fragment_plant_data_third_column_text);
            String soc = plantDataTableValues.getStateOfCharge();
            thirdColumnTextView.setText(soc);
        }

        if (plantDataDiagramOption.isPerformanceRatio()) {
            double thirdColumn = plantDataTableValues.getPerformance();
            setThirdColumnText(rows.get(6), thirdColumn, " %");
        }

        if (plantDataDiagramOption.isPvProduction()) {
            double thirdColumn = plantDataTableValues.getPvProd();
            setThirdColumnText(rows.get(5), thirdColumn, kWhUnit);
        }

        if (plantDataDiagramOption.isConsumption()) {
            double thirdColumn = plantDataTableValues.getTotalCons();
            setThirdColumnText(rows.get(7), thirdColumn, kWhUnit);
        }
    }

    /**
     * Retrieval of period values from the adapter and fetching the second column of the table.
     * Recalculation of second column values takes place based on the selected period.
     * At the end recalculated values is set into the rows.
     * @param plantDataDiagramOptions	Options deciding which rows are filled.
     * @param longerPeriodValues	Values from start date to end date.
     * @param rows	Holds View which represents individual rows of the table based on provided key.
     */
    @Override
    public <T extends BasePeriodValues> void populateChart(AbstractDiagramOptions plantDataDiagramOptions, List<T> longerPeriodValues, SparseArray<View> rows) {
        // Only PlantDataDiagramOptions are accepted; any other AbstractDiagramOptions subtype
        // throws ClassCastException.
        PlantDataDiagramOptions plantDataTableOptions = (PlantDataDiagramOptions) plantDataDiagramOptions;

        // For the TOTAL period nothing is written, so the second column keeps the text it was
        // created with.
        if (!selectedPeriod.equals(LocalPeriods.TOTAL)) {
            CalculatedPeriodValues calculatePeriodValuesAdapter = new CalculatedPeriodValues(longerPeriodValues);

            // The plant's kWp goes into the target power of every entry, so a current plant must
            // be set.
            Plant plant = PlantManager.getCurrentPlant();
            double pvProdTarget = 0.0;
            double performanceRatioAverage = 0.0;

            // pvProdTarget sums the target energy of all entries, while the performance ratio is
            // summed here and averaged below. With an empty list both stay 0.0, and the average
            // skips the division, so 0.0 / 0 never yields NaN.
            for (T longerPeriodValuesAdapter : longerPeriodValues) {
                pvProdTarget += FormulaUtils.fromHourlyRate(ConvertUtils.toServerPeriod(selectedPeriod), FormulaUtils.applyTemperatureDerating(longerPeriodValuesAdapter.getIrradiation(), longerPeriodValuesAdapter.getTemperature(), plant.getkWp()));

                double performanceRatioAvarageConverted = FormulaUtils.calculatePercentage(FormulaUtils.toHourlyRate(ConvertUtils.toServerPeriod(selectedPeriod), longerPeriodValuesAdapter.getProducedEnergy()),
                        FormulaUtils.applyTemperatureDerating(longerPeriodValuesAdapter.getIrradiation(), longerPeriodValuesAdapter.getTemperature(), plant.getkWp()));

                performanceRatioAverage += performanceRatioAvarageConverted;
            }

	        /*
				Performance Ratio is recalculated by adding all received values
				and dividing it by the size of the data, which is the average.
	        */
            performanceRatioAverage = (longerPeriodValues.size() > 0) ? performanceRatioAverage / longerPeriodValues.size()
                    : performanceRatioAverage;

            if (plantDataTableOptions.isReferenceEnergy()) {
                View firstRowSecondColumnIncludingText = rows.get(0);
                setSecondColumnText(firstRowSecondColumnIncludingText, pvProdTarget, " kWh");
            }

            if (plantDataTableOptions.isSelfConsumption()) {
                View firstRowSecondColumnIncludingText = rows.get(1);
                setSecondColumnText(firstRowSecondColumnIncludingText, calculatePeriodValuesAdapter.getSumSelfConsumedEnergy(), " kWh");
            }

            if (plantDataTableOptions.isGridInjection()) {
                View firstRowSecondColumnIncludingText = rows.get(2);
                setSecondColumnText(firstRowSecondColumnIncludingText, calculatePeriodValuesAdapter.getSumFeedInEnergy(), " kWh");
            }

            if (plantDataTableOptions.isGridConsumption()) {
                View firstRowSecondColumnIncludingText = rows.get(3);
                setSecondColumnText(firstRowSecondColumnIncludingText, calculatePeriodValuesAdapter.getSumReceivedEnergy(), " kWh");
            }

            if (plantDataTableOptions.isBatteryUse()) {
                View firstRowSecondColumnIncludingText = rows.get(4);
                // The cast truncates toward zero, so a minimum of 37.9 is shown as 37. The string
                // round trip keeps that int unchanged.
                String socMin = Integer.toString((int)calculatePeriodValuesAdapter.getSocMin());
                String socMax = Integer.toString((int)calculatePeriodValuesAdapter.getSocMax());
                String secondColumnText = FormulaUtils.formatPercentRange(Integer.parseInt(socMin), Integer.parseInt(socMax));
                TextView textView = (TextView) firstRowSecondColumnIncludingText.findViewById(R.id.fragment_plant_data_second_column_text);
                textView.setText(secondColumnText);
            }

            if (plantDataTableOptions.isPvProduction()) {
                View firstRowSecondColumnIncludingText = rows.get(5);
                setSecondColumnText(firstRowSecondColumnIncludingText, calculatePeriodValuesAdapter.getSumProducedEnergy(), " kWh");
            }

            if (plantDataTableOptions.isPerformanceRatio()) {
                View firstRowSecondColumnIncludingText = rows.get(6);
                setSecondColumnText(firstRowSecondColumnIncludingText, performanceRatioAverage, " %");
            }

            if (plantDataTableOptions.isConsumption()) {
                View firstRowSecondColumnIncludingText = rows.get(7);
                setSecondColumnText(firstRowSecondColumnIncludingText, calculatePeriodValuesAdapter.getSumConsumedEnergy(), " kWh");
            }
        }
    }

    /**
     * Creates a table row whose legend square shows the given background instead of the colored top and bottom parts.
     * @param inflater	Inflater for the row layout.
     * @param legendBackground	Background of the legend square.
     * @param label	Text of the first column.
     * @return	The row with "-" in the second and third column.
     */
    public final View createLegendRow(LayoutInflater inflater, Drawable legendBackground, String label) {
        // With a null parent the layout root's layout_ attributes are not applied; the row gets
        // the table's default parameters when it is added.
        View row = inflater.inflate(R.layout.row_plant_data_table, null);
        LinearLayout coloredSquareLayout = (LinearLayout) row.findViewById(R.id.fragment_diagram_view_colored_square_layout);
        // Both colored parts are hidden so the given background fills the legend square.
        coloredSquareLayout.findViewById(R.id.fragment_diagram_view_colored_square_bottom).setVisibility(View.GONE);
        coloredSquareLayout.findViewById(R.id.fragment_diagram_view_colored_square_top).setVisibility(View.GONE);
        coloredSquareLayout.setBackgroundDrawable(legendBackground);

        ((TextView) row.findViewById(R.id.fragment_plant_data_first_column_text)).setText(label);
        ((TextView) row.findViewById(R.id.fragment_plant_data_second_column_text)).setText("-");
        ((TextView) row.findViewById(R.id.fragment_plant_data_third_column_text)).setText("-");

        return row;
    }

}
