/*
 * Shows a non-cancelable alert with the maintenance message, kept in the activity's alertDialog.
 * Its only button finishes the splash activity, and nothing retries.
 */
package app.ui.handlers2;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.views.SplashScreenActivity;

/**
 * The portal is under maintenance; OK ends the app.
 */
public class SplashMaintenanceDialogRunnable implements Runnable {

    public final SplashScreenActivity activity;

    public SplashMaintenanceDialogRunnable(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.alertDialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.error_message_portal_under_maintenance)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog can't be cancelled, so this is the only way out.
                        activity.finish();
                    }
                })
                .show();
    }
}
