/*
 * Adapts a raw service response into model objects. The result is cast to a
 * LongerPeriodValuesWrapperDto, converted by PlantAssembler together with the controller's plant,
 * and forwarded to the wrapped callback; errors pass through unchanged.
 */
package app.plant.callbacks;

import com.bosch.de.pt.euserapp.assemblers.PlantAssembler;
import com.bosch.de.pt.euserapp.callbacks.TypedCallback;
import com.bosch.de.pt.euserapp.controllers.PlantController;
import com.bosch.de.pt.euserapp.dtos.wrappers.LongerPeriodValuesWrapperDto;
import com.bosch.de.pt.euserapp.errors.BoschError;

public class LongerPeriodValuesCallback extends TypedCallback {

    public final TypedCallback callback;
    public final PlantController controller;

    /**
     * Instantiates a new Longer period values callback.
     *
     * @param plantController the plant controller
     * @param callback        the callback
     */
    public LongerPeriodValuesCallback(PlantController plantController, TypedCallback callback) {
        this.controller = plantController;
        this.callback = callback;
    }

    @Override
    public void onResult(Object object) {
        LongerPeriodValuesWrapperDto wrapper = (LongerPeriodValuesWrapperDto) object;
        // controller.plant is read when the result arrives, not at construction, so the conversion
        // uses whichever plant the controller holds at that moment.
        callback.onResult(PlantAssembler.toLongerPeriodValuesList(wrapper, controller.plant));
    }

    @Override
    public void onError(BoschError error) {
        callback.onError(error);
    }
}
