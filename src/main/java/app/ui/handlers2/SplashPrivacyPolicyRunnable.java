/*
 * Starts PrivacyPolicyActivity and finishes the splash screen, so back from the policy does not
 * return to it.
 */
package app.ui.handlers2;

import android.content.Intent;

import com.bosch.de.pt.euserapp.views.PrivacyPolicyActivity;
import com.bosch.de.pt.euserapp.views.SplashScreenActivity;

/**
 * Shows the privacy policy for acceptance in place of the splash screen.
 */
public class SplashPrivacyPolicyRunnable implements Runnable {

    public final SplashScreenActivity activity;

    public SplashPrivacyPolicyRunnable(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, PrivacyPolicyActivity.class));
        activity.finish();
    }
}
