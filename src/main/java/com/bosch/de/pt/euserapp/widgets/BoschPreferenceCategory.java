/*
 * Preference category that restyles its view on every bind. The title, when the layout has one,
 * gets the bold font and a gray color, and the content view gets the bold font too.
 */
package com.bosch.de.pt.euserapp.widgets;

import android.content.Context;
import android.preference.PreferenceCategory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.utils.FontUtils;

/**
 * A preference category that uses the bold font.
 */
public class BoschPreferenceCategory extends PreferenceCategory {

    public BoschPreferenceCategory(Context context) {
        super(context);
    }

    public BoschPreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BoschPreferenceCategory(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onBindView(View view) {
        // The base bind fills in the title first, so the font and color applied afterwards stay in
        // place for this bind.
        super.onBindView(view);
        Context context = getContext();

        // Categorie title
        TextView titleView = (TextView) view.findViewById(android.R.id.title);
        // Layouts without an android.R.id.title view skip only the title styling.
        if (titleView != null) {
            FontUtils.applyFont(context, titleView, "Bold");
            titleView.setTextColor(context.getResources().getColor(R.color.gray_153_153_153));
        }

        // Content of the preference category
        FontUtils.applyFont(context, view.findViewById(android.R.id.content), "Bold");

    }

}
