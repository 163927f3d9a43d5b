/*
 * Shows a cancelable alert with the no-internet message and a plain OK button that only closes it,
 * so it neither retries nor ends the activity. The dialog is kept in the activity's policyDialog
 * field.
 */
package app.ui.handlers2;

import android.app.AlertDialog;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.views.PrivacyPolicyActivity;

/**
 * Tells that there is no network while the privacy policy is shown.
 */
public class PrivacyPolicyNoInternetDialogRunnable implements Runnable {

    public final PrivacyPolicyActivity activity;

    public PrivacyPolicyNoInternetDialogRunnable(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.policyDialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.error_message_no_internet)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
