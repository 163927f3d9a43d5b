/*
 * Shows plant data in an expandable list with a text header, placing the group indicator near the
 * right edge and opening the first group at start.
 */
package com.bosch.de.pt.euserapp.views;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.adapters.ExpandablePlantAdapter;
import com.bosch.de.pt.euserapp.utils.ConvertUtils;
import com.bosch.de.pt.euserapp.utils.FontUtils;

public class BasicDataActivity extends Activity {

    public ExpandableListView plantList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_basic_data);

        plantList = (ExpandableListView) findViewById(R.id.activity_basic_data_lv_plant_list);

        // Set the indicator- group bounds in order to obtain the indicator button position
        // for the child and group elements or simply just for the group elements
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics( metrics);
        // The indicator occupies a 32 dp strip that ends 16 dp before the right screen edge; both
        // offsets are converted to pixels and subtracted from the width in pixels, e.g. a 1080 px
        // screen at 3 px per dp gives left 936 and right 1032.
        int screenWidth = metrics.widthPixels;

        int indicatorWidth = 32;
        int sideMargin = 16;

        int left = screenWidth - ConvertUtils.dpToPx(getResources(), indicatorWidth + sideMargin);
        int right = screenWidth - ConvertUtils.dpToPx(getResources(), sideMargin);

        plantList.setIndicatorBoundsRelative( left, right );

        getActionBar().setDisplayHomeAsUpEnabled( true );

        // Inflated without a parent, then given the Medium typeface before its text is set.
        final View header = LayoutInflater.from(this).inflate(R.layout.lv_general_header, null, false);
        FontUtils.applyFont(this, header, "Medium");
        final TextView txt = (TextView) header.findViewById(R.id.txt_header);
        txt.setText(getString(R.string.activity_plant_basic_data_list_header));

        // The header is added before setAdapter, which older ListView versions require.
        plantList.addHeaderView(header);
        plantList.setAdapter(new ExpandablePlantAdapter(this));

        // Assumes the adapter has at least one group.
        plantList.expandGroup(0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
