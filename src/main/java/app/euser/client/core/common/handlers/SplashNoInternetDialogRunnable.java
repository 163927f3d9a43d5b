/*
 * Builds and shows a non-cancelable alert on the splash screen with a retry and a close button,
 * and stores it in the activity's alertDialog field. The text comes from messageId. The public
 * constructor uses the no-internet string, and subclasses pass their own message through the
 * protected one.
 */
package app.euser.client.core.common.handlers;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.views.SplashScreenActivity;

/**
 * Tells that there is no network. Retry runs the start checks again, close ends the app.
 */
public class SplashNoInternetDialogRunnable implements Runnable {

    public final SplashScreenActivity activity;
    /**
     * String resource id shown as the dialog text.
     */
    public final int messageId;

    public SplashNoInternetDialogRunnable(SplashScreenActivity activity) {
        this(activity, R.string.error_message_no_internet);
    }

    /**
     * Lets a subclass reuse the same two-button dialog with another message.
     */
    protected SplashNoInternetDialogRunnable(SplashScreenActivity activity, int messageId) {
        this.activity = activity;
        this.messageId = messageId;
    }

    @Override
    public void run() {
        activity.alertDialog = new AlertDialog.Builder(activity)
                .setMessage(messageId)
                .setCancelable(false)
                .setPositiveButton(R.string.dialog_retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // recreate builds the splash activity anew, so its startup runs again from
                        // the beginning.
                        activity.recreate();
                    }
                })
                .setNegativeButton(R.string.dialog_close, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the splash activity is finished here.
                        activity.finish();
                    }
                })
                .show();
    }
}
