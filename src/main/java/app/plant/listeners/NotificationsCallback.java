/*
 * Handles the notifications response for one plant on the overview fragment. The list is stored on
 * the plant, and then the database controller's message count decides whether the unread messages
 * are shown or the no-new-messages text is made visible. Request errors and database failures each
 * end in a short toast.
 */
package app.plant.listeners;

import android.view.View;
import android.widget.Toast;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.callbacks.TypedCallback;
import com.bosch.de.pt.euserapp.errors.BoschError;
import com.bosch.de.pt.euserapp.errors.ErrorCode;
import com.bosch.de.pt.euserapp.exceptions.DatabaseException;
import com.bosch.de.pt.euserapp.fragments.CurrentPlantOverviewFragment;
import com.bosch.de.pt.euserapp.models.Plant;

import java.util.List;

import app.utils.BuilderUtils;

public class NotificationsCallback extends TypedCallback {
    public final CurrentPlantOverviewFragment fragment;
    public final Plant plant;

    /**
     * Instantiates a new Notifications callback.
     *
     * @param plantOverviewFragment the plant overview fragment
     * @param plant                 the plant
     */
    public NotificationsCallback(CurrentPlantOverviewFragment plantOverviewFragment, Plant plant) {
        this.fragment = plantOverviewFragment;
        this.plant = plant;
    }

    @Override
    public void onError(BoschError error) {
        int errorMessage;
        // Maintenance gets its own text; any other error code falls back to the generic message
        // for a failed request.
        if (error.getErrorCode() == ErrorCode.PORTAL_UNDER_MAINTENANCE) {
            errorMessage = R.string.error_message_portal_under_maintenance;
        } else {
            errorMessage = R.string.error_message_problem_occurred_while_requesting_data;
        }
        BuilderUtils.showMessage(this.fragment.resources, errorMessage, this.fragment.context, Toast.LENGTH_SHORT);
    }

    @Override
    public void onResult(Object result) {

        List notificationDtos = (List) result;

        try {
            // The notifications are stored before the count query, and both steps sit inside the
            // try, so a DatabaseException raised anywhere in this block ends in the generic
            // problem toast.
            this.plant.setNotifications(notificationDtos);
            if (this.fragment.databaseController.getMessageCount(this.plant) > 0) {
                this.fragment.showUnreadMessages(this.plant);
            } else {
                // A count of zero or less makes the no-new-messages text visible; this branch only
                // changes its visibility.
                this.fragment.noNewMessagesText.setVisibility(View.VISIBLE);
            }
        } catch (DatabaseException e) {
            BuilderUtils.showMessage(this.fragment.resources, R.string.error_message_problem_occurred, this.fragment.context, Toast.LENGTH_SHORT);
        }
    }
}
