/*
 * Key listener on the access code field that treats enter like the login button.
 */
package app.ui.handlers2;

import android.view.KeyEvent;
import android.view.View;

import com.bosch.de.pt.euserapp.views.LoginActivity;

/**
 * The enter key in the access code field logs in, as the button does.
 */
public class LoginEnterKeyListener implements View.OnKeyListener {

    public final LoginActivity activity;

    public LoginEnterKeyListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Other keys return false and reach the field as usual.
        if (keyCode != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        // Only the key-down event logs in, so one press does not log in twice. The key-up event is
        // still consumed.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            activity.login(LoginActivity.getUserFromInput(activity));
        }
        return true;
    }
}
