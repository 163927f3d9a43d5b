/*
 * Shows a non-cancelable startup dialog, kept in the activity's alertDialog, with two buttons.
 * Login starts LoginActivity and finishes the splash. Guest requests plants with the guest user
 * through SplashScreenActivity.requestPlants and leaves the splash open. Because the dialog can't
 * be cancelled, one of the two must be chosen.
 */
package app.ui.handlers2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.utils.IOUtils;
import com.bosch.de.pt.euserapp.views.LoginActivity;
import com.bosch.de.pt.euserapp.views.SplashScreenActivity;

/**
 * The startup choice: log in with an access code, or look at the guest plants.
 */
public class SplashGuestDialogRunnable implements Runnable {

    public final SplashScreenActivity activity;

    public SplashGuestDialogRunnable(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.alertDialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.splash_startup_dialog_message)
                .setCancelable(false)
                .setPositiveButton(R.string.splash_startup_dialog_login, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // finish removes the splash from the back stack, so back from login leaves
                        // the app.
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                        activity.finish();
                    }
                })
                .setNegativeButton(R.string.splash_startup_dialog_guest, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // No finish here. The splash stays on screen while the guest plants are
                        // requested.
                        SplashScreenActivity.requestPlants(activity, IOUtils.getGuestUser());
                    }
                })
                .show();
    }
}
