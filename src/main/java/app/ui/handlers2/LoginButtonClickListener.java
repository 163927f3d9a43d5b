/*
 * Click listener that builds the user from the login screen's input through
 * LoginActivity.getUserFromInput and passes it to the activity's login method. The clicked view is
 * ignored.
 */
package app.ui.handlers2;

import android.view.View;

import com.bosch.de.pt.euserapp.views.LoginActivity;

/**
 * Logs in with the access code entered.
 */
public class LoginButtonClickListener implements View.OnClickListener {

    public final LoginActivity activity;

    public LoginButtonClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.login(LoginActivity.getUserFromInput(activity));
    }
}
