package com.bosch.de.pt.euserapp.widgets;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.utils.FontUtils;

/**
 * An {@link FragmentActivity} that gives the use of the roboto regular font.
 */
public class ActivityWithRobotoRegularFont extends FragmentActivity {

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Runs after onCreate, so the content view is already set and the decor view holds every
        // view that gets the regular font.
        super.onPostCreate(savedInstanceState);
        // Get the root view of the layout
        final View root = getWindow().getDecorView();
        // Apply the regular font
        FontUtils.applyFont(this, root, "Regular");
        // Adjust the padding of the action bar home icon
        if (getActionBar() != null) {
            // Only the horizontal padding of the platform home icon changes. Top and bottom stay
            // 0, and the dimension values are truncated to whole pixels.
            ImageView actionBarArrowBack = (ImageView) findViewById(android.R.id.home);
            Resources currentRessource = getResources();
            actionBarArrowBack.setPadding(
                    (int) currentRessource.getDimension(R.dimen.action_bar_icon_left_padding),
                    0,
                    (int) currentRessource.getDimension(R.dimen.action_bar_icon_right_padding),
                    0);
        }
    }

}
