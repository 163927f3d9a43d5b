/*
 * Runnable whose only work is SplashScreenActivity.showStartupDialog for its activity, so the
 * startup choice can be handed over and run as a task.
 */
package app.ui.handlers2;

import com.bosch.de.pt.euserapp.views.SplashScreenActivity;

/**
 * Runs when no access code is saved: offers the choice between logging in and guest access.
 */
public class SplashRetryRunnable implements Runnable {

    public final SplashScreenActivity activity;

    public SplashRetryRunnable(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SplashScreenActivity.showStartupDialog(activity);
    }
}
