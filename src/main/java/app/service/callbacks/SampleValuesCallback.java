/*
 * Broadcasts a list of fifteen-minute period values through MainService under the SAMPLE_VALUES
 * key name. A failed request is dropped without a broadcast, so listeners receive nothing for it.
 */
package app.service.callbacks;

import com.bosch.de.pt.euserapp.callbacks.TypedCallback;
import com.bosch.de.pt.euserapp.constants.BroadCastReceiverKeys;
import com.bosch.de.pt.euserapp.errors.BoschError;
import com.bosch.de.pt.euserapp.models.FifteenMinutesPeriodValues;
import com.bosch.de.pt.euserapp.service.MainService;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SampleValuesCallback extends TypedCallback<List<FifteenMinutesPeriodValues>> {

    public final MainService service;

    public SampleValuesCallback(MainService service) {
        super();
        this.service = service;
    }

    @Override
    public void onError(BoschError error) {
    }

    // Only serializable list types are broadcast.
    @Override
    public void onResult(List<FifteenMinutesPeriodValues> data) {
        // The cast to ArrayList or LinkedList lets the list be passed to broadcastWithExtra. Any
        // other list class, or null, falls through both checks, and nothing is sent.
        if (data instanceof ArrayList<?>) {
            MainService.broadcastWithExtra(service, BroadCastReceiverKeys.SAMPLE_VALUES.name(), (ArrayList) data);
        } else if (data instanceof LinkedList<?>) {
            MainService.broadcastWithExtra(service, BroadCastReceiverKeys.SAMPLE_VALUES.name(), (LinkedList) data);
        }
    }

}
