/*
 * Shows the privacy policy text from an asset chosen by the device language and records when the
 * user accepts it. The acceptance key is built from a hash of the rendered policy text, so
 * needsPolicyAcceptance reports true whenever no acceptance time is stored for the current text,
 * including after the text changes. onCreateView loads and renders the text and computes
 * showOkButton. Only then does it wire the OK button, which stores the acceptance time and
 * continues at SplashScreenActivity.
 */
package com.bosch.de.pt.euserapp.fragments;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.constants.SharedPreferencesKeys;
import com.bosch.de.pt.euserapp.utils.FontUtils;
import com.bosch.de.pt.euserapp.views.NavigationActivity;
import com.bosch.de.pt.euserapp.views.SplashScreenActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Locale;

public class PrivacyPolicyFragment extends Fragment {

    /**
     * Decides whether setLoadingState touches the OK button; onCreateView overwrites it with
     * needsPolicyAcceptance before the first setLoadingState call.
     */
    public Boolean showOkButton = true;

    public Button okButton;
    public ProgressBar progressBar;

    /**
     * Hashes the text left after HTML parsing rather than the raw file. The same String.hashCode
     * result builds the acceptance key both when checking and when storing.
     */
    public static int getPolicyHash(Context context) {
        int hash;
        String html = loadPolicyText(context);

        // Newer platform releases use the overload with an explicit mode flag; older ones use the
        // single-argument overload.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            hash = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString().hashCode();
        } else {
            hash = Html.fromHtml(html).toString().hashCode();
        }

        return hash;
    }

    public static String loadPolicyText(Context context) {
        try {
            String filename;

            // Use the German document for a German locale, the English one otherwise.
            if (Locale.getDefault().getLanguage().equals(Locale.GERMANY.getLanguage().toLowerCase())) {
                filename = "gdpr/gdpr-de.html";
            } else {
                filename = "gdpr/gdpr-en.html";
            }

            // Read file from assets.
            InputStream is = context.getAssets().open(filename);
            // Reads the asset in one call into a buffer sized by available(), then decodes the
            // bytes with the platform default charset.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            return new String(buffer);
        } catch (IOException ex) {
            // A missing or unreadable asset is rethrown as an Error, so callers get no checked
            // exception.
            throw new Error(ex.getMessage());
        }
    }

    public static Boolean needsPolicyAcceptance(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        Calendar now = Calendar.getInstance();
        // A missing key falls back to the same now value it is compared with. Example: with no
        // entry, now == now gives true; with an entry written earlier at acceptance time, the
        // values differ and the result is false.
        long acceptDate = sharedPreferences.getLong(SharedPreferencesKeys.getPrivacyPolicyDocumentKey(getPolicyHash(context)), now.getTimeInMillis());

        return acceptDate == now.getTimeInMillis();
    }

    /**
     * Shows the progress bar and hides the OK button while loading, and the reverse afterwards. It
     * needs okButton and progressBar to have been assigned in onCreateView first.
     */
    public final void setLoadingState(Boolean value) {
        progressBar.setVisibility(value ? View.VISIBLE : View.GONE);
        if (showOkButton) {
            okButton.setVisibility(value ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (getActivity() instanceof NavigationActivity) {
            ActionBar actionBar = getActivity().getActionBar();
            if (actionBar != null) {
                // The title is set only while the drawer is closed; with the drawer open, the
                // drawer fragment sets the app title instead.
                if (!((NavigationActivity) getActivity()).getNavigationDrawerFragment().isDrawerOpen()) {
                    actionBar.setTitle(R.string.fragment_privacy_policy_action_bar_title);
                    actionBar.setSubtitle(null);
                }
            }
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_privacy_policy, container, false);
        setHasOptionsMenu(true);
        TextView privacyPolicyTxt = (TextView) view.findViewById(R.id.fragment_privacy_policy_txt);
        okButton = (Button) view.findViewById(R.id.fragment_privacy_policy_btn_ok);
        progressBar = (ProgressBar) view.findViewById(R.id.fragment_privacy_policy_progress_bar);

        Context context = requireContext();

        FontUtils.applyFont(context, view, "Medium");

        // Computed before the first setLoadingState call, so when acceptance is already stored the
        // OK button keeps its layout visibility and gets no listener.
        showOkButton = needsPolicyAcceptance(context);

        // The text is loaded synchronously between this call and the next setLoadingState call, so
        // the loading state lasts only while this method runs.
        setLoadingState(true);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            privacyPolicyTxt.setText(Html.fromHtml(loadPolicyText(context), Html.FROM_HTML_MODE_LEGACY));
        } else {
            privacyPolicyTxt.setText(Html.fromHtml(loadPolicyText(context)));
        }

        setLoadingState(false);

        if (showOkButton) {
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                    SharedPreferences.Editor preferenceEditor = sharedPreferences.edit();
                    Calendar acceptDate = Calendar.getInstance();
                    // Stores the current time under the key for the current policy hash, so
                    // needsPolicyAcceptance returns false for this text afterwards.
                    preferenceEditor.putLong(SharedPreferencesKeys.getPrivacyPolicyDocumentKey(getPolicyHash(context)), acceptDate.getTimeInMillis());
                    preferenceEditor.apply();

                    // Continues at the splash screen, with an extra asking it to show its dialog
                    // at once.
                    Intent intent = new Intent(getActivity(), SplashScreenActivity.class);
                    intent.putExtra("SHOW_DIALOG_IMMEDIATELY", true);
                    startActivity(intent);
                }
            });
        }

        return view;
    }
}
