/*
 * Starts EndOfSupportActivity and finishes the splash screen, so back from the notice does not
 * return to it.
 */
package app.ui.handlers2;

import android.content.Intent;

import com.bosch.de.pt.euserapp.views.EndOfSupportActivity;
import com.bosch.de.pt.euserapp.views.SplashScreenActivity;

/**
 * Shows the end-of-support notice in place of the splash screen.
 */
public class SplashEndOfSupportRunnable implements Runnable {

    public final SplashScreenActivity activity;

    public SplashEndOfSupportRunnable(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, EndOfSupportActivity.class));
        activity.finish();
    }
}
