/*
 * Starts the developer-info activity under Robolectric and checks the version, revision hash and
 * build time texts it shows. It then checks that the action bar offers the up arrow and that
 * choosing that item finishes the activity.
 */
package com.bosch.de.pt.euserapp.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.TextView;

import com.bosch.de.pt.euserapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class DevInfoActivityTest {

    @Test
    public void showsVersionRevisionAndTimestampAndUpFinishes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DevInfoActivity.class);
        // setup() runs the activity through create, start, resume and visible, so its views exist
        // and carry their texts before they are looked up.
        ActivityController<DevInfoActivity> controller = Robolectric.buildActivity(DevInfoActivity.class, intent).setup();
        DevInfoActivity activity = controller.get();

        assertEquals("3.0.2", ((TextView) activity.findViewById(R.id.fragment_developer_info_txt_version_nr)).getText().toString());
        assertEquals("038fb46d0f22dc7dd2fd9faa006e9776f2ef74b1",
                ((TextView) activity.findViewById(R.id.fragment_developer_info_txt_hg_rev_hash)).getText().toString());
        assertEquals("2021-05-12 16:55:23",
                ((TextView) activity.findViewById(R.id.fragment_developer_info_txt_timestamp)).getText().toString());
        assertNotNull(activity.getActionBar());
        // DISPLAY_HOME_AS_UP is one bit of the display options mask, so a non-zero AND means the
        // up arrow is on whatever other options are set.
        assertTrue((activity.getActionBar().getDisplayOptions() & android.app.ActionBar.DISPLAY_HOME_AS_UP) != 0);

        // A menu item with android.R.id.home is what the framework sends when the up arrow is
        // tapped. Returning true means it was handled, and isFinishing shows that finish() was
        // called.
        MenuItem up = new RoboMenuItem(android.R.id.home);
        assertTrue(activity.onOptionsItemSelected(up));
        assertTrue(activity.isFinishing());
    }
}
