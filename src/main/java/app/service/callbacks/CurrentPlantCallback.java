/*
 * Stores a fetched plant as the current plant in PlantManager. Errors are ignored, so a failed
 * fetch leaves the current plant as it was.
 */
package app.service.callbacks;

import com.bosch.de.pt.euserapp.callbacks.TypedCallback;
import com.bosch.de.pt.euserapp.errors.BoschError;
import com.bosch.de.pt.euserapp.manager.PlantManager;
import com.bosch.de.pt.euserapp.models.Plant;
import com.bosch.de.pt.euserapp.service.MainService;

public class CurrentPlantCallback extends TypedCallback<Plant> {

    public CurrentPlantCallback(MainService service) {
        super();
    }

    @Override
    public void onResult(Plant result) {
        PlantManager.setCurrentPlant(result);
    }

    @Override
    public void onError(BoschError error) {
    }

}
