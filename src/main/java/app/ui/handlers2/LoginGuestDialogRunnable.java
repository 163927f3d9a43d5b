/*
 * Shows a yes/no dialog with the given message and stores it in the activity's dialog field. Yes
 * sets skipTokenSave before calling login with the guest user, so the flag is already set when
 * login runs. No has no listener and only closes the dialog.
 */
package app.ui.handlers2;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.bosch.de.pt.euserapp.utils.IOUtils;
import com.bosch.de.pt.euserapp.views.LoginActivity;

/**
 * Asks whether to go on with guest access; the guest code is not saved.
 */
public class LoginGuestDialogRunnable implements Runnable {

    public final LoginActivity activity;
    public final String message;

    public LoginGuestDialogRunnable(LoginActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.skipTokenSave = true;
                        activity.login(IOUtils.getGuestUser());
                    }
                })
                .setNegativeButton(android.R.string.no, null)
                .show();
    }
}
