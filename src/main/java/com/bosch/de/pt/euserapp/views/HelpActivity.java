package com.bosch.de.pt.euserapp.views;

import android.os.Bundle;

import com.bosch.de.pt.euserapp.R;

import com.bosch.de.pt.euserapp.fragments.GlossaryFragment;

/**
 * Help for the diagrams: the glossary, in the navigation shell that its fragment needs.
 */
public class HelpActivity extends NavigationActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new GlossaryFragment()).commit();
    }
}
