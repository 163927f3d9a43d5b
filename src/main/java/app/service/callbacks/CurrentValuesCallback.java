/*
 * Forwards a plant's current main data to listeners by broadcasting it through MainService under
 * the CURRENT_VALUES key name. Errors are dropped without any broadcast, so listeners receive
 * nothing when the request fails.
 */
package app.service.callbacks;

import com.bosch.de.pt.euserapp.callbacks.TypedCallback;
import com.bosch.de.pt.euserapp.constants.BroadCastReceiverKeys;
import com.bosch.de.pt.euserapp.errors.BoschError;
import com.bosch.de.pt.euserapp.models.PlantCurrentMainData;
import com.bosch.de.pt.euserapp.service.MainService;

public class CurrentValuesCallback extends TypedCallback<PlantCurrentMainData> {

    public final MainService service;

    public CurrentValuesCallback(MainService service) {
        super();
        this.service = service;
    }

    @Override
    public void onResult(PlantCurrentMainData data) {
        MainService.broadcastWithExtra(service, BroadCastReceiverKeys.CURRENT_VALUES.name(), data);
    }

    @Override
    public void onError(BoschError error) {
    }

}
