/*
 * Counts the responses to a batch of notification refresh requests, one per entry of the given
 * list, and broadcasts NOTIFICATIONS_REFRESHED when every request has answered. Successes and
 * errors count alike, so a failed request does not hold back the broadcast.
 */
package app.service.callbacks;

import com.bosch.de.pt.euserapp.callbacks.TypedCallback;
import com.bosch.de.pt.euserapp.constants.BroadCastReceiverKeys;
import com.bosch.de.pt.euserapp.errors.BoschError;
import com.bosch.de.pt.euserapp.models.PlantNotification;
import com.bosch.de.pt.euserapp.service.MainService;

import java.util.List;

public class NotificationsRefreshCallback extends TypedCallback<List<PlantNotification>> {

    public final MainService service;

    public final List<?> list;

    public int count = 0;

    public NotificationsRefreshCallback(MainService service, List<?> list) {
        super();
        this.service = service;
        this.list = list;
    }

    @Override
    public void onResult(List<PlantNotification> result) {
        checkDone();
    }

    @Override
    public void onError(BoschError error) {
        checkDone();
    }

    // Broadcasts once a response arrived for every entry of the list.
    public final synchronized void checkDone() {
        // Synchronized so that callbacks arriving at the same time cannot lose an increment. With
        // three entries, the third response sends the broadcast once and a fourth would not send
        // it again. An empty list never matches, because the first call already makes count 1.
        ++count;
        if (count == list.size()) {
            MainService.broadCastAction(service, BroadCastReceiverKeys.NOTIFICATIONS_REFRESHED.name());
        }
    }

}
