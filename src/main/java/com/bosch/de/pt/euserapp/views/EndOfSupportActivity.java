/*
 * Shows an end-of-support notice until the user confirms it once. Pressing OK stores a flag in the
 * default shared preferences and then opens the splash screen with an extra set. The static check
 * reads the same flag, so other code can decide whether to show this screen.
 */
package com.bosch.de.pt.euserapp.views;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.constants.SharedPreferencesKeys;
import com.bosch.de.pt.euserapp.widgets.ActivityWithRobotoRegularFont;

public class EndOfSupportActivity extends ActivityWithRobotoRegularFont {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_end_of_support);

        // OK button marks the notice as seen and returns to the splash screen
        Button ok = (Button) findViewById(R.id.activity_end_of_support_btn_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = sp.edit();
                // The key is the enum constant's name, and shouldShowEndOfSupportNotice reads the
                // same name, so both places must keep using name() or the flag is never found.
                editor.putBoolean(SharedPreferencesKeys.SEEN_END_OF_SUPPORT_NOTICE.name(), true);
                editor.apply();

                Intent intent = new Intent(EndOfSupportActivity.this, SplashScreenActivity.class);
                intent.putExtra("SHOW_DIALOG_IMMEDIATELY", true);
                startActivity(intent);
                // Finishing means Back from the splash screen does not return to the notice.
                finish();
            }
        });
    }

    public static Boolean shouldShowEndOfSupportNotice(Context applicationContext){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(applicationContext);
        // With nothing stored yet, the default false makes this return true. After OK has been
        // pressed once, it returns false.
        return !sp.getBoolean(SharedPreferencesKeys.SEEN_END_OF_SUPPORT_NOTICE.name(), false);
    }

}
