/*
 * Turns the typed access code into a user and either offers guest mode or logs in by loading that
 * user's plants. login sets the token on the shared ApiRequestHandler and requests the user's
 * plant tokens. On success it may save the token, records the plant count in PlantManager, and
 * requests each plant through one shared LoginPlantsCallback that fills a list. With no plants it
 * opens the plant list at once. Errors lead to the guest-mode dialog or a toast. The access code
 * field is prefilled from a saved preference in onCreate, and the public dialog field is dismissed
 * in onPause.
 */
package com.bosch.de.pt.euserapp.views;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.plant.callbacks.PlantTokenListCallback;
import app.ui.handlers2.LoginButtonClickListener;
import app.ui.handlers2.LoginEnterKeyListener;
import app.ui.handlers2.LoginGuestDialogRunnable;
import app.ui.handlers2.LoginPlantsCallback;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.api.ApiRequestHandler;
import com.bosch.de.pt.euserapp.callbacks.TypedCallback;
import com.bosch.de.pt.euserapp.constants.SharedPreferencesKeys;
import com.bosch.de.pt.euserapp.controllers.PlantController;
import com.bosch.de.pt.euserapp.controllers.UserController;
import com.bosch.de.pt.euserapp.errors.BoschError;
import com.bosch.de.pt.euserapp.manager.PlantManager;
import com.bosch.de.pt.euserapp.models.Plant;
import com.bosch.de.pt.euserapp.models.User;
import com.bosch.de.pt.euserapp.widgets.ActivityWithRobotoRegularFont;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * This Activity contains a Login Form with an access code input field.
 * Depending on the input field the app will start in guest mode or logged in by the user token.
 */
public class LoginActivity extends ActivityWithRobotoRegularFont {

    public static final String TAG = LoginActivity.class.getSimpleName();

    public AlertDialog dialog;

    public EditText accessCodeField;

    /**
     * Checked in onResult. When true, a successful login does not write the token to preferences.
     */
    public boolean skipTokenSave = false;

    public static User getUserFromInput(LoginActivity loginActivity) {
        User user;
        // An empty field yields null, which login treats as guest mode. Whitespace is not empty,
        // so an input of spaces still becomes a user.
        if (loginActivity.accessCodeField.getText().toString().isEmpty()) {
            user = null;
        } else {
            // user access code is in upper case
            user = new User(loginActivity.accessCodeField.getText().toString().toUpperCase());
        }

        return user;
    }

    /**
     * Shows the guest mode dialog if no user is given, otherwise loads all plants of the user.
     */
    public void login(final User user) {
        if (user == null) {
            String message = getString(R.string.login_confirm_dialog_message);
            runOnUiThread(new LoginGuestDialogRunnable(this, message));
            return;
        }

        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.activity_login_pb_login);
        progressBar.setVisibility(View.VISIBLE);

        // The token is handed to the shared request handler before this method makes its request.
        ApiRequestHandler.getInstance().setEnvironment(user.getToken(), getApplicationContext());

        UserController controller = new UserController(user, getApplicationContext());

        TypedCallback<List<String>> callback = new TypedCallback<List<String>>() {

            @Override
            public void onError(BoschError error) {
                // Each branch falls through to hiding the progress bar below, whatever the error.
                switch (error.getErrorCode()) {
                    case HTTP_ERROR:
                        // Only a 500 or 404 with HTTP_ERROR offers guest mode. Other error
                        // codes not listed here show nothing, but still hide the progress bar.
                        if (error.getHttpCode() == HttpURLConnection.HTTP_INTERNAL_ERROR || error.getHttpCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                            String message = getString(R.string.login_confirm_dialog_message);
                            runOnUiThread(new LoginGuestDialogRunnable(LoginActivity.this, message));
                        } else {
                            // Any other HTTP status under HTTP_ERROR only shows a generic toast
                            // and does not offer guest mode.
                            Toast.makeText(LoginActivity.this, getResources().getString(R.string.error_message_problem_occurred_while_requesting_data), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case NULL_USER:
                        Toast.makeText(LoginActivity.this, getResources().getString(R.string.error_message_problem_occurred_while_requesting_data), Toast.LENGTH_SHORT).show();
                        break;
                    case PORTAL_UNDER_MAINTENANCE:
                        Toast.makeText(LoginActivity.this, getResources().getString(R.string.error_message_portal_under_maintenance), Toast.LENGTH_SHORT).show();
                        break;
                }
                progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onResult(List<String> plants) {
                // The token is saved only after the plant-token request succeeded, so a failed
                // attempt does not overwrite the stored or autofill values. It is written under
                // two keys: the enum name, and the literal autofill key that onCreate reads back.
                if (!skipTokenSave) {
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    editor.putString(SharedPreferencesKeys.SAVED_USER_TOKEN.name(), user.getToken());
                    editor.putString("saved_user_token_for_autofill", user.getToken());
                    editor.apply();
                }

                progressBar.setVisibility(View.INVISIBLE);
                // The count is the number of tokens returned, set before any plant is loaded; for
                // example, three tokens set it to 3.
                PlantManager.setPlantNr(plants.size());

                // Load every plant via the api and cache it in the memory
                List<Plant> cachedPlants = new ArrayList<>(plants.size());

                // One callback instance is shared by every per-plant request. It gets both the
                // list to fill and the full token list.
                LoginPlantsCallback callback = new LoginPlantsCallback(LoginActivity.this, cachedPlants, plants);

                if (plants.isEmpty()) {
                    // the success callback will never execute
                    progressBar.setVisibility(View.INVISIBLE);
                    // Finishing removes the login screen, so Back from the plant list does not
                    // return here.
                    startActivity(new Intent(LoginActivity.this, PlantListActivity.class));
                    finish();
                } else {
                    // One request per token; for example, two tokens cause two getPlant calls that
                    // report to the same callback.
                    for (String plantToken : plants) {
                        PlantController.getPlant(callback, plantToken, getApplicationContext());
                    }
                }
            }
        };
        // The typed callback is wrapped together with the controller. The request uses the
        // controller's context, which is the application context passed above.
        controller.userService.getPlantTokens(new PlantTokenListCallback(controller, callback), controller.context);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        accessCodeField = (EditText) findViewById(R.id.activity_login_et_access_code);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Prefills the last successfully saved token, or an empty string when none was saved yet.
        accessCodeField.setText(sp.getString("saved_user_token_for_autofill", ""));
        accessCodeField.setSelection(accessCodeField.getText().length()); // Jump to end of text

        View login = findViewById(R.id.activity_login_btn_login);
        // The button and the Enter key each get a listener built from this activity.
        login.setOnClickListener(new LoginButtonClickListener(this));

        accessCodeField.setOnKeyListener(new LoginEnterKeyListener(this));
    }

    @Override
    public void onPause() {
        // The dialog field may still be null when no dialog was assigned; the check avoids calling
        // dismiss on null.
        if (dialog != null) {
            dialog.dismiss();
        }

        super.onPause();
    }

}
