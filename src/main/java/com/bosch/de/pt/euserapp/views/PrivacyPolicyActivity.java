/*
 * Shows the privacy-policy layout and posts a no-internet dialog on resume when no network is
 * available. needsPolicyAcceptance delegates to PrivacyPolicyFragment, and policyDialog is
 * dismissed on pause so it does not outlive the paused activity.
 */
package com.bosch.de.pt.euserapp.views;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import app.ui.handlers2.PrivacyPolicyNoInternetDialogRunnable;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.fragments.PrivacyPolicyFragment;
import com.bosch.de.pt.euserapp.utils.ServiceUtils;
import com.bosch.de.pt.euserapp.widgets.ActivityWithRobotoRegularFont;

public class PrivacyPolicyActivity extends ActivityWithRobotoRegularFont {
    /**
     * Nothing in this class assigns this field; onPause only dismisses it when it is set.
     */
    public AlertDialog policyDialog;

    public void onResume() {
        if (!ServiceUtils.isNetworkAvailable(PrivacyPolicyActivity.this)) {
            runOnUiThread(new PrivacyPolicyNoInternetDialogRunnable(this));
        }

        super.onResume();
    }

    public static Boolean needsPolicyAcceptance(Context context) {
        return PrivacyPolicyFragment.needsPolicyAcceptance(context);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_privacy_policy);
    }

    @Override
    public void onPause() {
        if (policyDialog != null) {
            policyDialog.dismiss();
        }
        super.onPause();
    }
}
