/*
 * Maps the textual status of a plant status response onto the PlantStatus enum and hands the enum
 * to the wrapped callback; request errors are forwarded unchanged.
 */
package app.plant.callbacks;

import com.bosch.de.pt.euserapp.callbacks.TypedCallback;
import com.bosch.de.pt.euserapp.controllers.PlantController;
import com.bosch.de.pt.euserapp.dtos.PlantStatusDto;
import com.bosch.de.pt.euserapp.errors.BoschError;
import com.bosch.de.pt.euserapp.models.PlantStatus;

public class PlantStatusCallback extends TypedCallback {
    public final TypedCallback callback;

    /**
     * Instantiates a new Plant status callback.
     *
     * @param plantController the plant controller
     * @param callback        the callback
     */
    public PlantStatusCallback(PlantController plantController, TypedCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Object object) {

        PlantStatusDto status = (PlantStatusDto) object;
        PlantStatus plantStatus;

        // The match is exact and case-sensitive: "ok", "notice", "alarm" and "info" map to their
        // constants, and any other text, for example "OK" or "warning", yields UNKNOWN.
        // getStatus() must not return null, because a switch on a null String throws
        // NullPointerException before default is reached.
        switch (status.getStatus()) {
            case "ok":
                plantStatus = PlantStatus.OK;
                break;
            case "notice":
                plantStatus = PlantStatus.NOTICE;
                break;
            case "alarm":
                plantStatus = PlantStatus.ALARM;
                break;
            case "info":
                plantStatus = PlantStatus.INFO;
                break;
            default:
                plantStatus = PlantStatus.UNKNOWN;
                break;
        }

        this.callback.onResult(plantStatus);
    }

    @Override
    public void onError(BoschError error) {
        this.callback.onError(error);
    }
}
