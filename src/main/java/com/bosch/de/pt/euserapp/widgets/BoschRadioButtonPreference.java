/*
 * Checkbox preference whose check box is drawn with a radio button drawable, swapped in each time
 * the view is bound; only a context constructor is declared.
 */
package com.bosch.de.pt.euserapp.widgets;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.view.View;
import android.widget.CheckBox;

import com.bosch.de.pt.euserapp.R;

public class BoschRadioButtonPreference extends CheckBoxPreference {

    public BoschRadioButtonPreference(Context context) {
        super(context);
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        final CheckBox checkBox = (CheckBox) view.findViewById(android.R.id.checkbox);
        checkBox.setButtonDrawable(R.drawable.apptheme_btn_radio_holo_light);
    }

}
