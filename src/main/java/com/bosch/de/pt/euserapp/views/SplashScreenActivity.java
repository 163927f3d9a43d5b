/*
 * Gates app start. onResume shows a no-internet dialog when offline; otherwise, after splashDelay,
 * it shows the end-of-support notice or the privacy policy if either is needed. With a saved token
 * it loads the user's plants at once, and without one it posts SplashRetryRunnable.
 * loadPlantsForUser fetches the plant tokens, records their count and fetches each plant with a
 * SplashPlantsCallback; no plants leads straight to PlantListActivity, and errors lead to the
 * login, maintenance or server-error dialog. onPause dismisses alertDialog and drops any pending
 * delayed step.
 */
package com.bosch.de.pt.euserapp.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ProgressBar;

import app.plant.callbacks.PlantTokenListCallback;
import app.ui.handlers2.SplashEndOfSupportRunnable;
import app.ui.handlers2.SplashGuestDialogRunnable;
import app.ui.handlers2.SplashLoginDialogRunnable;
import app.ui.handlers2.SplashMaintenanceDialogRunnable;
import app.euser.client.core.common.handlers.SplashNoInternetDialogRunnable;
import app.ui.handlers2.SplashPlantsCallback;
import app.ui.handlers2.SplashPrivacyPolicyRunnable;
import app.ui.handlers2.SplashRetryRunnable;
import app.ui.handlers2.SplashUnknownErrorDialogRunnable;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.api.ApiRequestHandler;
import com.bosch.de.pt.euserapp.callbacks.TypedCallback;
import com.bosch.de.pt.euserapp.constants.SharedPreferencesKeys;
import com.bosch.de.pt.euserapp.controllers.PlantController;
import com.bosch.de.pt.euserapp.controllers.UserController;
import com.bosch.de.pt.euserapp.errors.BoschError;
import com.bosch.de.pt.euserapp.manager.PlantManager;
import com.bosch.de.pt.euserapp.models.User;
import com.bosch.de.pt.euserapp.utils.ServiceUtils;
import com.bosch.de.pt.euserapp.widgets.ActivityWithRobotoRegularFont;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SplashScreenActivity extends ActivityWithRobotoRegularFont {
    public static final String TAG = SplashScreenActivity.class.getSimpleName();
    /**
     * Delay in milliseconds for the posted steps in onResume; set to 0 when the Intent flag
     * SHOW_DIALOG_IMMEDIATELY is true.
     */
    public int splashDelay = 2000;
    public AlertDialog alertDialog;
    public ProgressBar progressBar;
    // Holds the step that waits for splashDelay; a pause drops it and the next resume posts it again.
    public Handler handler = new Handler();

    /**
     * Posts the guest dialog runnable to the UI thread, so this can be called from a non-UI
     * callback.
     */
    public static void showStartupDialog(SplashScreenActivity activity) {
        activity.runOnUiThread(new SplashGuestDialogRunnable(activity));
    }

    public static void showServerErrorDialog(SplashScreenActivity activity) {
        activity.runOnUiThread(new SplashUnknownErrorDialogRunnable(activity));
    }

    public final void loadPlantsForUser(User user) {
        // The API environment is set to the user's token before any request is made for that user.
        ApiRequestHandler.getInstance().setEnvironment(user.getToken(), this.getApplicationContext());
        UserController userApi = new UserController(user, getApplicationContext());
        TypedCallback plantTokenListCallback = new TypedCallback() {
            @Override
            @SuppressWarnings("unchecked")
            public void onResult(final Object response) {
                final List<String> list = (List<String>) response;
                // The plant count is stored before any plant arrives.
                PlantManager.setPlantNr(list.size());
                final List mPlants = new ArrayList(list.size());
                // With no plant tokens there is nothing to fetch, so the splash screen hides its
                // progress bar, opens the plant list and finishes.
                if (list.isEmpty()) {
                    progressBar.setVisibility(View.INVISIBLE);
                    startActivity(new Intent(SplashScreenActivity.this, PlantListActivity.class));
                    finish();
                } else {
                    Iterator<String> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        String plantUidToken = iterator.next();
                        // A new SplashPlantsCallback is made per token, but every one shares the
                        // same mPlants list and the full token list.
                        SplashPlantsCallback plantCallback = new SplashPlantsCallback(SplashScreenActivity.this, mPlants, list);
                        PlantController.getPlant(plantCallback, plantUidToken, getApplicationContext());
                    }
                }
            }

            @Override
            public void onError(BoschError response) {
                progressBar.setVisibility(View.INVISIBLE);
                switch (response.getErrorCode()) {
                    // HTTP 500 shows the login dialog and any other code shows the server-error
                    // dialog.
                    case HTTP_ERROR:
                        if (response.getHttpCode() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                            runOnUiThread(new SplashLoginDialogRunnable(SplashScreenActivity.this));
                        } else {
                            showServerErrorDialog(SplashScreenActivity.this);
                        }
                        break;
                    // Maintenance gets its own dialog; every other error code falls to the
                    // server-error dialog.
                    case PORTAL_UNDER_MAINTENANCE:
                        runOnUiThread(new SplashMaintenanceDialogRunnable(SplashScreenActivity.this));
                        break;
                    default:
                        SplashScreenActivity.showServerErrorDialog(SplashScreenActivity.this);
                }

            }
        };
        userApi.userService.requestPlantTokens(new PlantTokenListCallback(userApi, plantTokenListCallback),
                userApi.context);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_splash_screen);
        Bundle bundle = this.getIntent().getExtras();
        // A missing extras bundle or a false flag keeps the 2000 ms delay.
        if (bundle != null && bundle.getBoolean("SHOW_DIALOG_IMMEDIATELY")) {
            splashDelay = 0;
        }

        this.progressBar = (ProgressBar) this.findViewById(R.id.activity_splash_screen_pb);
    }

    @Override
    public void onPause() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        // Passing null removes every pending callback and message, so a delayed step posted in
        // onResume cannot fire while the activity is paused.
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    @Override
    public void onResume() {
        if (!ServiceUtils.isNetworkAvailable(SplashScreenActivity.this)) {
            // When offline nothing is posted, so only the no-internet dialog appears.
            runOnUiThread(new SplashNoInternetDialogRunnable(this));
        } else {
            final Context applicationContext = getApplicationContext();
            User user;
            if (EndOfSupportActivity.shouldShowEndOfSupportNotice(applicationContext)) {
                // A new Handler is made on each resume, and the field then points to it so that
                // onPause clears what this resume posts.
                handler = new Handler();
                handler.postDelayed(new SplashEndOfSupportRunnable(this), splashDelay);
            } else if (PrivacyPolicyActivity.needsPolicyAcceptance(applicationContext)) {
                handler = new Handler();
                handler.postDelayed(new SplashPrivacyPolicyRunnable(this), splashDelay);
            } else {
                SharedPreferences sharedPreferences =
                        PreferenceManager.getDefaultSharedPreferences(applicationContext);
                String token = sharedPreferences.getString(SharedPreferencesKeys.SAVED_USER_TOKEN.name(), null);
                // A user is built only when a token was saved; a missing token leads to the retry
                // step below.
                user = token != null ? new User(token) : null;
                handler = new Handler();
                // A saved user loads plants at once, without waiting for splashDelay.
                if (user != null) {
                    loadPlantsForUser(user);
                } else {
                    handler.postDelayed(new SplashRetryRunnable(this), splashDelay);
                }
            }
        }
        super.onResume();
    }

    /**
     * Static entry point that runs loadPlantsForUser on the given activity.
     */
    public static void requestPlants(SplashScreenActivity activity, User user) {
        activity.loadPlantsForUser(user);
    }

}
