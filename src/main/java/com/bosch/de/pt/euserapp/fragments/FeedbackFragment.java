/*
 * Builds a feedback screen with two lists: one whose entries become the subject of an e-mail
 * handed to an app chooser, and one that opens this app's store page. onCreateView inflates the
 * layout, fills both lists from string resources, labels the header and footer views and attaches
 * the click listeners; onCreateOptionsMenu only sets the action bar title. The context field is
 * set in onCreateView and read later by the listeners, so they depend on that call having run
 * first. The host activity must be a NavigationActivity, because the menu callback casts it
 * without a check.
 */
package com.bosch.de.pt.euserapp.fragments;

import android.app.ActionBar;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.utils.FontUtils;
import com.bosch.de.pt.euserapp.views.NavigationActivity;

import java.util.Arrays;
import java.util.List;

public class FeedbackFragment extends Fragment{

    /**
     * Holds the host activity from onCreateView; the adapters, the toast and the package-name
     * lookup in the listeners all read it.
     */
    public Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback, container, false);

        // Action Bar
        setHasOptionsMenu(true);

        context = getActivity();

        // First Listview - Items are E-Mail subjects
        final ListView first_list_view = (ListView) view.findViewById(R.id.fragment_feedback_first_list);
        // The list order is the display order, so position 0 is the "great app" subject and
        // position 3 is "other".
        List<String> first_list = Arrays.asList(getString(R.string.fragment_feedback_great_app),
                                                getString(R.string.fragment_feedback_suggestion),
                                                getString(R.string.fragment_feedback_flaw_discovered),
                                                getString(R.string.fragment_feedback_other));
        // The adapter keeps this list, and the click listener reads the clicked string back from
        // it by position; position 2, for example, yields the flaw-discovered text.
        final ArrayAdapter first_adapter = new ArrayAdapter(context, R.layout.lv_item_fragment_feedback, first_list);
        first_list_view.setAdapter(first_adapter);

        // Second Listview - Items are Hyperlinks
        ListView second_list_view = (ListView) view.findViewById(R.id.fragment_feedback_second_list);
        List<String> second_list = Arrays.asList(getString(R.string.fragment_feedback_rate_on_play_store));
        ArrayAdapter second_adapter = new ArrayAdapter(context, R.layout.lv_item_fragment_feedback, second_list);
        second_list_view.setAdapter(second_adapter);

        // Header and Footer Resources

        View email = view.findViewById(R.id.fragment_feedback_email_header);
        // Header and footer are included layouts whose children share the ids txt_header and
        // txt_footer, so each lookup is scoped to its container view rather than to the fragment
        // root.
        TextView header_text = (TextView) email.findViewById(R.id.txt_header);
        header_text.setText(getString(R.string.fragment_feedback_email_to));

        View play_store_header = view.findViewById(R.id.fragment_feedback_play_store_header);
        TextView play_store_header_text = (TextView) play_store_header.findViewById(R.id.txt_header);
        play_store_header_text.setText(getString(R.string.fragment_feedback_play_store));

        View play_store_footer = view.findViewById(R.id.fragment_feedback_play_store_footer);
        TextView footer_text = (TextView) play_store_footer.findViewById(R.id.txt_footer);
        footer_text.setText(getString(R.string.fragment_feedback_footer_text));

        // Fonts
        FontUtils.applyFont(context, view, "Medium");

        // On Item Click Listeners

        first_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Retrieve the clicked item from the adapter
                String title = (String) first_adapter.getItem(position);

                Intent intent = new Intent(Intent.ACTION_SEND, Uri.parse("mailto:"));
                intent.setType("message/rfc822");

                if(getString(R.string.fragment_feedback_flaw_discovered).equals(title))
                {
                    intent.putExtra(Intent.EXTRA_EMAIL  , new String[]{"support@feedback.example"});
                }
                else
                {
                    intent.putExtra(Intent.EXTRA_EMAIL  , new String[]{"support@feedback.example"});
                }

                intent.putExtra(Intent.EXTRA_SUBJECT, title);

                try {
                    // The chooser lets the user pick any matching client; when none can handle the
                    // intent, startActivity throws ActivityNotFoundException and a short toast is
                    // shown instead.
                    startActivity(Intent.createChooser(intent, getString(R.string.fragment_feedback_choose_email_client)));
                }
                catch (ActivityNotFoundException e){
                    Toast.makeText(context, getString(R.string.fragment_feedback_no_email_client), Toast.LENGTH_SHORT).show();
                }
            }
        });

        second_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                String appPackageName = context.getPackageName();
                try {
                    // Tries the store app first through the market: scheme with this app's own
                    // package name; if no activity handles that scheme, the catch opens the same
                    // details page over https.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The title is set only when the framework action bar exists and the navigation drawer is
        // closed; otherwise the bar is left as it is. The subtitle is cleared so one left by
        // another screen does not stay visible.
        ActionBar actionBar = getActivity().getActionBar();
        if (actionBar != null)
        {
            NavigationActivity activity = (NavigationActivity) getActivity();
            if (!activity.getNavigationDrawerFragment().isDrawerOpen())
            {
                actionBar.setTitle(R.string.fragment_feedback_actionbar_title);
                actionBar.setSubtitle(null);
            }
        }

        super.onCreateOptionsMenu(menu, inflater);
    }
}
