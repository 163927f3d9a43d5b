package app.plant.callbacks;

import com.bosch.de.pt.euserapp.assemblers.PlantAssembler;
import com.bosch.de.pt.euserapp.callbacks.TypedCallback;
import com.bosch.de.pt.euserapp.controllers.PlantController;
import com.bosch.de.pt.euserapp.dtos.wrappers.LongerPeriodValuesWrapperDto;
import com.bosch.de.pt.euserapp.errors.BoschError;

/**
 * <p>
 * LongerPeriodValuesWrapperCallback converts a LongerPeriodValuesWrapperDto with the PlantAssembler and passes the result on.
 * </p>
 */
public class LongerPeriodValuesWrapperCallback extends TypedCallback {

    public final TypedCallback callback;
    /**
     * Kept so the plant can be looked up when the result arrives.
     */
    public final PlantController controller;

    /**
     * Instantiates a new Longer period values wrapper callback.
     *
     * @param plantController the plant controller
     * @param callback        the callback
     */
    public LongerPeriodValuesWrapperCallback(PlantController plantController, TypedCallback callback) {
        this.controller = plantController;
        this.callback = callback;
    }

    @Override
    public void onResult(Object object) {
        // The result must be a LongerPeriodValuesWrapperDto; any other type makes this cast throw.
        LongerPeriodValuesWrapperDto wrapper = (LongerPeriodValuesWrapperDto) object;
        // controller.plant is read at result time, so changing the controller's plant after the
        // request changes which plant the conversion uses.
        callback.onResult(PlantAssembler.toLongerPeriodValuesList(wrapper, controller.plant));
    }

    @Override
    public void onError(BoschError error) {
        callback.onError(error);
    }
}
