package app.ui.handlers2;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.views.SplashScreenActivity;

/**
 * The server could not be asked. Retry runs the start checks again, close ends the app.
 */
public class SplashUnknownErrorDialogRunnable implements Runnable {

    public final SplashScreenActivity activity;

    public SplashUnknownErrorDialogRunnable(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.alertDialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.error_message_problem_occurred_while_requesting_data)
                .setCancelable(false)
                .setPositiveButton(R.string.dialog_retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.recreate();
                    }
                })
                .setNegativeButton(R.string.dialog_close, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .show();
    }
}
