package com.bosch.de.pt.euserapp.fragments;

import android.app.ActionBar;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.utils.FontUtils;
import com.bosch.de.pt.euserapp.views.NavigationActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * A fragment to show the copyright. Subclass of {@link Fragment}
 */
public class CopyRightFragment extends Fragment {

    /** Simple class name of this fragment */
    public static final String TAG = CopyRightFragment.class.getSimpleName();

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view itself.
        final View rootView = inflater.inflate(R.layout.fragment_copyright, container, false);
        FontUtils.applyFont(getActivity(), rootView, "Medium");

        final TextView mainText = (TextView) rootView.findViewById(R.id.fragment_copyright_main_text);
        mainText.setMovementMethod(LinkMovementMethod.getInstance());
        // Without this request onCreateOptionsMenu is never called and the title stays unset.
        setHasOptionsMenu(true);
        // The version is a fixed suffix, so app name X yields "X 3.0.2".
        final String appVersionText = getActivity().getResources().getString(R.string.app_name_on_layout)
                + " 3.0.2";

        final TextView appNameVersion = (TextView) rootView.findViewById(R.id.fragment_copyright_txt_app_name);
        appNameVersion.setText(appVersionText);

        final TextView legalInfo = (TextView) rootView.findViewById(R.id.fragment_copyright_legal_info);

        StringBuilder buf  = new StringBuilder();
        BufferedReader in;
        String str;
        String htmlText = "";
        // If opening or reading throws, the exception is swallowed and htmlText keeps its initial
        // value.
        try {
            in = new BufferedReader(new InputStreamReader(getContext().getAssets().open("legal/legal_info.html")));
            // readLine strips line terminators, so lines are joined with nothing between them.
            while ((str = in.readLine()) != null) {
                buf.append(str);
            }
            in.close();
            htmlText = buf.toString();
        } catch (IOException ignored) {}
        legalInfo.setText(Html.fromHtml(htmlText));
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        final ActionBar actionBar = getActivity().getActionBar();
        // The cast requires a NavigationActivity host; the title is left alone while the drawer is
        // open or without an action bar.
        if (actionBar != null && !((NavigationActivity) getActivity()).getNavigationDrawerFragment().isDrawerOpen()) {
            actionBar.setTitle(R.string.fragment_copyright_action_bar_title);
            actionBar.setSubtitle(null);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }
}
