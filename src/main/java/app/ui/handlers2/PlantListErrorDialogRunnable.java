/*
 * Despite the name, no dialog is built. It shows a short toast with the request-problem message,
 * then passes the partially filled plantList to PlantListActivity.setPlantsAndShowList. The toast
 * and the view update need the UI thread, so it should run there.
 */
package app.ui.handlers2;

import android.widget.Toast;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.views.PlantListActivity;

import java.util.List;

import app.utils.BuilderUtils;

/**
 * Tells that the plants could not all be loaded and shows those that were.
 */
public class PlantListErrorDialogRunnable implements Runnable {

    public final PlantListActivity activity;
    public final List plantList;

    public PlantListErrorDialogRunnable(PlantListActivity activity, List plantList) {
        this.activity = activity;
        this.plantList = plantList;
    }

    @Override
    public void run() {
        BuilderUtils.showMessage(activity.getResources(), R.string.error_message_problem_occurred_while_requesting_data,
                activity, Toast.LENGTH_SHORT);
        // Shows whatever plants arrived before the failure, which may be none.
        PlantListActivity.setPlantsAndShowList(activity, plantList);
    }
}
