/*
 * Displays fixed version, revision and build-time strings in three text views, with an up arrow
 * that closes the screen.
 */
package com.bosch.de.pt.euserapp.views;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import com.bosch.de.pt.euserapp.R;

/**
 * <p>Activity for the current installed version number as well as the revision hash and build timestamp</p>
 */
public class DevInfoActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_devloper_info);

        ActionBar actionBar = getActionBar();
        // getActionBar returns null when the window has no action bar, so the up arrow is enabled
        // only if one exists.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        TextView versionName = (TextView) findViewById(R.id.fragment_developer_info_txt_version_nr);
        TextView hgHash = (TextView) findViewById(R.id.fragment_developer_info_txt_hg_rev_hash);
        TextView timestamp = (TextView) findViewById(R.id.fragment_developer_info_txt_timestamp);

        // Values are literals in this code, not read from the installed package, so they change
        // only when these lines are edited.
        versionName.setText("3.0.2");
        hgHash.setText("038fb46d0f22dc7dd2fd9faa006e9776f2ef74b1");
        timestamp.setText("2021-05-12 16:55:23");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home) {    // back navigation
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
