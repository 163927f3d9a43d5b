/*
 * Builds the analyses table once a list of period values arrives. onResult copies energy and
 * refund totals from the plant and takes ratios and received-energy cost from a
 * CalculatedPeriodValues built over the list. It then computes the energy and finance balances,
 * stores the table on the plant and passes it to the adapter. onError shows a short toast, with
 * its own message for portal maintenance.
 */
package app.ui.handlers;

import android.util.SparseArray;
import android.widget.Toast;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.adapters.AnalysesContentAdapter;
import com.bosch.de.pt.euserapp.callbacks.TypedCallback;
import com.bosch.de.pt.euserapp.errors.BoschError;
import com.bosch.de.pt.euserapp.errors.ErrorCode;
import com.bosch.de.pt.euserapp.models.AnalysesDiagramOptions;
import com.bosch.de.pt.euserapp.models.AnalysesTableValues;
import com.bosch.de.pt.euserapp.models.CalculatedPeriodValues;
import com.bosch.de.pt.euserapp.models.LongerPeriodValues;
import com.bosch.de.pt.euserapp.models.Plant;

import app.utils.BuilderUtils;

import java.util.List;

public class AnalysesTableCallback extends TypedCallback {

    public final AnalysesContentAdapter analysesAdapter;

    public final Plant plant;

    public final AnalysesDiagramOptions diagramOptions;

    /**
     * Passed unchanged to the adapter together with the table values; this class never reads it.
     */
    public final SparseArray sparseArray;

    public AnalysesTableCallback(AnalysesContentAdapter analysesAdapter,
                                 Plant plant,
                                 AnalysesDiagramOptions diagramOptions,
                                 SparseArray sparseArray) {

        this.analysesAdapter = analysesAdapter;
        this.plant = plant;
        this.diagramOptions = diagramOptions;
        this.sparseArray = sparseArray;
    }

    @Override
    public void onResult(Object result) {
        List<LongerPeriodValues> values = (List<LongerPeriodValues>) result;

        // Only the three ratios and the received-energy cost come from the period list; every
        // energy and refund total below comes from the plant itself.
        CalculatedPeriodValues calculatedPeriodValues = new CalculatedPeriodValues(values);

        AnalysesTableValues tableValues = new AnalysesTableValues();
        tableValues.setSelfConsumption(this.plant.getSelfConsumedEnergy());
        tableValues.setGridInjection(this.plant.getFeedInEnergy());
        tableValues.setGridConsumption(this.plant.getReceivedEnergy());
        tableValues.setTotalCons(this.plant.getConsumedEnergy());

        tableValues.setPvProd(this.plant.getProducedEnergy());
        tableValues.setFeedInRefund(this.plant.getFeedInRefund());
        tableValues.setSelfConsumptionRefund(this.plant.getSelfConsumptionRefund());
        // Total refund is the sum of both refund kinds, e.g. 12.5 feed-in plus 7.5
        // self-consumption gives 20.
        tableValues.setPvProdRefund(this.plant.getFeedInRefund() + this.plant.getSelfConsumptionRefund());
        tableValues.setReceivedEnergyCost(calculatedPeriodValues.getSumReceivedEnergyCost());

        tableValues.setSelfConsumptionRatio(calculatedPeriodValues.calculateSelfConsumptionRatio());
        tableValues.setSelfSufficiencyRatio(calculatedPeriodValues.calculateSelfSufficiencyRatio());
        tableValues.setSolarFraction(calculatedPeriodValues.calculateCoverageRatio());

        // Fed-in and self-consumed energy are counted against energy received from the grid, e.g.
        // (300 + 200) - 150 = 350.
        tableValues.setEnergyBalance((this.plant.getFeedInEnergy() + this.plant.getSelfConsumedEnergy()) -
                this.plant.getReceivedEnergy());
        // Reads the received-energy cost back from tableValues, so this must stay after
        // setReceivedEnergyCost; refunds of 20 against a cost of 35 give -15.
        tableValues.setFinanceBalance((this.plant.getFeedInRefund() + this.plant.getSelfConsumptionRefund()) -
                                        tableValues.getReceivedEnergyCost());

        // Stored on the plant before the adapter gets it, so both hold the same instance.
        this.plant.setAnalysesTableValues(tableValues);

        this.analysesAdapter.addTableValues(tableValues, this.diagramOptions, this.sparseArray);

    }

    @Override
    public void onError(BoschError error) {
        // Maintenance gets its own message and every other error code falls back to the
        // request-failure text, both as short toasts through the adapter's resources and context.
        if(error.getErrorCode() == ErrorCode.PORTAL_UNDER_MAINTENANCE){
            BuilderUtils.showMessage(this.analysesAdapter.resources, R.string.error_message_portal_under_maintenance, this.analysesAdapter.context, Toast.LENGTH_SHORT);
        } else {
            BuilderUtils.showMessage(this.analysesAdapter.resources, R.string.error_message_problem_occurred_while_requesting_data, this.analysesAdapter.context, Toast.LENGTH_SHORT);
        }

    }
}
