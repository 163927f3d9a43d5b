/*
 * Shows a non-cancelable alert with the access-code-refused message, kept in the activity's
 * alertDialog. Its only button, OK, starts LoginActivity and finishes the splash, so the user can
 * continue only through a new login.
 */
package app.ui.handlers2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.views.LoginActivity;
import com.bosch.de.pt.euserapp.views.SplashScreenActivity;

/**
 * The saved access code was refused by the server: the user logs in again.
 */
public class SplashLoginDialogRunnable implements Runnable {

    public final SplashScreenActivity activity;

    public SplashLoginDialogRunnable(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.alertDialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.error_message_access_code_refused)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Finishing the splash keeps back from login from returning to it.
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                        activity.finish();
                    }
                })
                .show();
    }
}
