/*
 * Receives a plant's notification list, stores it on the plant, asks the database controller how
 * many messages that plant has and shows the count badge when the count is positive. Database
 * failures and request errors each end in a short toast through the plant list adapter's resources
 * and context.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.adapters.PlantListAdapter;
import com.bosch.de.pt.euserapp.callbacks.TypedCallback;
import com.bosch.de.pt.euserapp.controllers.DatabaseController;
import com.bosch.de.pt.euserapp.errors.BoschError;
import com.bosch.de.pt.euserapp.errors.ErrorCode;
import com.bosch.de.pt.euserapp.exceptions.DatabaseException;
import com.bosch.de.pt.euserapp.models.Plant;
import com.bosch.de.pt.euserapp.models.PlantNotification;

import app.utils.BuilderUtils;

import java.util.List;

public class PlantNotificationCallback extends TypedCallback {

    public final PlantListAdapter plantListAdapter;

    public final Plant plant;

    public final DatabaseController databaseController;

    /**
     * Badge container; onResult only ever makes it visible and never hides it.
     */
    public final LinearLayout notificationLayout;

    public final TextView notificationCountView;

    public PlantNotificationCallback(PlantListAdapter plantListAdapter,
                                     Plant plant,
                                     DatabaseController databaseController,
                                     LinearLayout notificationLayout,
                                     TextView notificationCountView) {

        this.plantListAdapter = plantListAdapter;
        this.plant = plant;
        this.databaseController = databaseController;
        this.notificationLayout = notificationLayout;
        this.notificationCountView = notificationCountView;
    }

    @Override
    public void onError(BoschError error) {
        // Maintenance errors get their own message; any other error code gets the request-failure
        // text.
        if(error.getErrorCode() == ErrorCode.PORTAL_UNDER_MAINTENANCE){
            BuilderUtils.showMessage(this.plantListAdapter.resources, R.string.error_message_portal_under_maintenance, this.plantListAdapter.context, Toast.LENGTH_SHORT);
        } else {
            BuilderUtils.showMessage(this.plantListAdapter.resources, R.string.error_message_problem_occurred_while_requesting_data, this.plantListAdapter.context, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onResult(Object result) {
        List<PlantNotification> notifications = (List<PlantNotification>) result;
        try {
            // Both calls sit in the try, so a DatabaseException from either skips the badge update
            // and shows the generic problem message.
            this.plant.setNotifications(notifications);
            long count = this.databaseController.getMessageCount(this.plant);
            // A count of 0 leaves the layout and text as they were, e.g. the badge stays hidden if
            // it started hidden.
            if (count > 0) {
                this.notificationLayout.setVisibility(View.VISIBLE);
                this.notificationCountView.setText(String.valueOf(count));
            }
        } catch (DatabaseException e) {
            BuilderUtils.showMessage(this.plantListAdapter.resources, R.string.error_message_problem_occurred, this.plantListAdapter.context, Toast.LENGTH_SHORT);
        }

    }

}
