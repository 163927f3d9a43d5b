/*
 * Converts a current-main-data response into a PlantCurrentMainData model with PlantAssembler and
 * passes it to the wrapped callback. A ConversionException from the assembler becomes a
 * CAST_ERROR, and request errors are forwarded unchanged.
 */
package app.plant.callbacks;

import com.bosch.de.pt.euserapp.assemblers.PlantAssembler;
import com.bosch.de.pt.euserapp.callbacks.TypedCallback;
import com.bosch.de.pt.euserapp.controllers.PlantController;
import com.bosch.de.pt.euserapp.dtos.PlantCurrentMainDataDto;
import com.bosch.de.pt.euserapp.errors.BoschError;
import com.bosch.de.pt.euserapp.errors.ErrorCode;
import com.bosch.de.pt.euserapp.exceptions.ConversionException;
import com.bosch.de.pt.euserapp.models.PlantCurrentMainData;

public class PlantMainDataCallback extends TypedCallback {

    public final TypedCallback callback;

    /**
     * Instantiates a new Plant main data callback.
     *
     * @param plantController the plant controller
     * @param callback        the callback
     */
    public PlantMainDataCallback(PlantController plantController, TypedCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Object object) {
        PlantCurrentMainDataDto currentMainDataDto = (PlantCurrentMainDataDto) object;
        try {
            // The assembler signals data it cannot convert with ConversionException; the catch
            // turns that into a BoschError with CAST_ERROR, so the caller hears about it through
            // onError instead of an exception.
            PlantCurrentMainData plantCurrentMainData = PlantAssembler.toPlantCurrentMainData(currentMainDataDto);
            this.callback.onResult(plantCurrentMainData);
        } catch (ConversionException e) {
            this.callback.onError(new BoschError(ErrorCode.CAST_ERROR));
        }
    }

    @Override
    public void onError(BoschError error) {
        this.callback.onError(error);
    }
}
