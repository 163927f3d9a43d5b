/*
 * Builds the plant data table from a list of period values. It sums a temperature-derated
 * production target over the entries, averages a per-entry performance percentage, takes the
 * state-of-charge range from a CalculatedPeriodValues and copies energy totals from the plant. The
 * table is stored on PlantManager's current plant and handed with the diagram options and sparse
 * array to the adapter. onError shows a short toast, with its own message for portal maintenance.
 */
package app.ui.handlers;

import android.util.SparseArray;
import android.widget.Toast;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.adapters.PlantDataContentAdapter;
import com.bosch.de.pt.euserapp.callbacks.TypedCallback;
import com.bosch.de.pt.euserapp.errors.BoschError;
import com.bosch.de.pt.euserapp.errors.ErrorCode;
import com.bosch.de.pt.euserapp.manager.PlantManager;
import com.bosch.de.pt.euserapp.models.CalculatedPeriodValues;
import com.bosch.de.pt.euserapp.models.LongerPeriodValues;
import com.bosch.de.pt.euserapp.models.Plant;
import com.bosch.de.pt.euserapp.models.PlantDataDiagramOptions;
import com.bosch.de.pt.euserapp.models.PlantDataTableValues;
import com.bosch.de.pt.euserapp.periods.ServerPeriods;
import com.bosch.de.pt.euserapp.utils.FormulaUtils;

import app.utils.BuilderUtils;

import java.util.List;

public class PlantDataCallback extends TypedCallback {

    public final PlantDataContentAdapter plantDataAdapter;

    public final Plant plant;

    public final PlantDataDiagramOptions diagramOptions;

    public final SparseArray sparseArray;

    public PlantDataCallback(PlantDataContentAdapter plantDataAdapter,
                             Plant plant,
                             PlantDataDiagramOptions diagramOptions,
                             SparseArray sparseArray) {

        this.plantDataAdapter = plantDataAdapter;
        this.plant = plant;
        this.diagramOptions = diagramOptions;
        this.sparseArray = sparseArray;
    }

    @Override
    public void onResult(Object result) {
        List<LongerPeriodValues> values = (List<LongerPeriodValues>) result;

        // Every rate conversion below uses the yearly period, whatever span the entries cover.
        ServerPeriods period = ServerPeriods.YEARLY;
        CalculatedPeriodValues calculatedPeriodValues = new CalculatedPeriodValues(values);

        double target = 0;
        double performanceTemp = 0;

        for (LongerPeriodValues value : values) {
            // Expected output for one entry from its irradiation, temperature and the plant's kWp,
            // converted from an hourly rate and added to the running target.
            double pvTarget = FormulaUtils.applyTemperatureDerating(value.getIrradiation(), value.getTemperature(), plant.getkWp());
            target = target + FormulaUtils.fromHourlyRate(period, pvTarget);

            double solarUsage = FormulaUtils.toHourlyRate(period, value.getProducedEnergy());
            // Performance compares measured production, converted to an hourly rate, against the
            // same derated expectation used for the target.
            double performance = FormulaUtils.calculatePercentage(solarUsage, FormulaUtils.applyTemperatureDerating(value.getIrradiation(), value.getTemperature(), plant.getkWp()));
            performanceTemp = performanceTemp + performance;
        }

        // Averages over the entries, e.g. 80, 90 and 100 give 90; an empty list skips the division
        // and leaves both performance and target at 0.
        if (values.size() > 0) {
            performanceTemp = performanceTemp / values.size();
        }

        PlantDataTableValues tableValues = new PlantDataTableValues();

        tableValues.setPvProdTarget(target);
        tableValues.setSelfConsumption(this.plant.getSelfConsumedEnergy());
        tableValues.setGridInjection(this.plant.getFeedInEnergy());
        tableValues.setGridConsumption(this.plant.getReceivedEnergy());
        // When the minimum and maximum are fractional the int casts truncate them, e.g. 12.7 and
        // 95.2 become a range of 12 to 95.
        tableValues.setStateOfCharge(FormulaUtils.formatPercentRange((int) calculatedPeriodValues.getSocMin(), (int) calculatedPeriodValues.getSocMax()));
        tableValues.setPerformance(performanceTemp);
        tableValues.setTotalCons(this.plant.getConsumedEnergy());
        tableValues.setPvProd(this.plant.getProducedEnergy());
        // Stored on the plant PlantManager holds as current, which PlantClickListener sets, rather
        // than on the plant field.
        PlantManager.getCurrentPlant().setPlantDataTableValues(tableValues);
        this.plantDataAdapter.fillTableValues(tableValues, this.diagramOptions, this.sparseArray);

    }

    @Override
    public void onError(BoschError error) {
        if(error.getErrorCode() == ErrorCode.PORTAL_UNDER_MAINTENANCE){
            BuilderUtils.showMessage(this.plantDataAdapter.resources, R.string.error_message_portal_under_maintenance, this.plantDataAdapter.context, Toast.LENGTH_SHORT);
        } else {
            BuilderUtils.showMessage(this.plantDataAdapter.resources, R.string.error_message_problem_occurred_while_requesting_data, this.plantDataAdapter.context, Toast.LENGTH_SHORT);
        }
    }
}
