package com.bosch.de.pt.euserapp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bosch.de.pt.euserapp.R;

/**
 * A fragment to show when something has to be displayed, but is not implemented (yet).
 */

public class NotImplementedFragment extends Fragment {

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        /*
          Inflate the fragment.
         */
        return inflater.inflate(R.layout.fragment_not_impl, container, false);

    }

}
