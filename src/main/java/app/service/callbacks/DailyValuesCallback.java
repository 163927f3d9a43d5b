/*
 * Broadcasts a list of daily values through MainService under the DAILY_VALUES key name. Errors
 * are dropped without a broadcast, so listeners hear nothing about a failed request.
 */
package app.service.callbacks;

import com.bosch.de.pt.euserapp.callbacks.TypedCallback;
import com.bosch.de.pt.euserapp.constants.BroadCastReceiverKeys;
import com.bosch.de.pt.euserapp.errors.BoschError;
import com.bosch.de.pt.euserapp.service.MainService;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class DailyValuesCallback extends TypedCallback<List<?>> {

    public final MainService service;

    public DailyValuesCallback(MainService service) {
        super();
        this.service = service;
    }

    // Only serializable list types are broadcast.
    @Override
    public void onResult(List<?> data) {
        // The cast to a concrete list class lets the list be passed to broadcastWithExtra. A list
        // of any other class, or null, matches neither branch, so nothing is sent and no error is
        // raised.
        if (data instanceof ArrayList<?>) {
            MainService.broadcastWithExtra(service, BroadCastReceiverKeys.DAILY_VALUES.name(), (ArrayList) data);
        } else if (data instanceof LinkedList<?>) {
            MainService.broadcastWithExtra(service, BroadCastReceiverKeys.DAILY_VALUES.name(), (LinkedList) data);
        }
    }

    @Override
    public void onError(BoschError error) {
    }

}
