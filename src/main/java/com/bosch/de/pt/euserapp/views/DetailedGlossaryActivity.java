/*
 * Detail screen for one glossary entry: it reads a title from the launching intent, shows it above
 * a list, and fills the list with headline and description pairs. Each GlossaryExplanation becomes
 * a two-entry map, and a SimpleAdapter binds the map values to the two TextViews of each row. The
 * title key resource is used both to read the intent extra and as the headline key in each map, so
 * changing it affects both.
 */
package com.bosch.de.pt.euserapp.views;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.models.GlossaryExplanation;
import com.bosch.de.pt.euserapp.widgets.ActivityWithRobotoRegularFont;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailedGlossaryActivity extends ActivityWithRobotoRegularFont {
    /**
     * Title passed in by the launching intent; read once in onCreate.
     */
    public String title;
    public List<GlossaryExplanation> explanations;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_detailed_glossary);

        getActionBar().setDisplayHomeAsUpEnabled(true);

        // getExtras() is dereferenced directly, so the activity must be started with extras; a
        // missing title key yields a null title.
        title = getIntent().getExtras().getString(getString(R.string.activity_detailed_glossary_title_key));

        // One explanation built from fixed text and the headline "Headline" is shown three times
        // in the list below.
        GlossaryExplanation explanation = new GlossaryExplanation("Lorem ipsum dolor sit amet, consectetur adipiscing elit. Nunc ultricies mi laoreet porttitor tempor. Duis dapibus faucibus nunc. Proin in lacus vel eros lobortis feugiat quis non enim. Suspendisse condimentum dignissim venenatis. Maecenas porttitor gravida risus ut malesuada. Nulla erat urna, lacinia ac placerat sed, molestie eu arcu. Phasellus elementum velit ipsum. Aliquam erat volutpat. Vestibulum sit amet lacus ac arcu elementum tristique eget quis eros. Sed auctor enim et sapien porta, eget ultricies leo pellentesque. Nullam auctor quis mi sed facilisis. Maecenas elementum purus odio. Etiam vel auctor quam. Nunc eget sem lacus. Praesent consectetur massa quis tempus tempor. Nam iaculis sapien in sodales elementum. Duis vehicula lacus elit, quis fermentum dolor commodo nec. Nunc congue, eros id consequat laoreet, magna eros pharetra velit, ut consequat nulla diam non ipsum. Sed ex metus, placerat dictum scelerisque ac, gravida non magna. Curabitur convallis, metus nec interdum interdum, nibh risus rhoncus est, quis porta eros sapien eu velit. Mauris eleifend rutrum tortor, nec porta mauris sodales eu. Morbi nisl urna, accumsan non mi feugiat, porta semper arcu. Phasellus sodales ligula est, id malesuada turpis finibus at. Vestibulum nibh odio, mollis ac risus ac, vestibulum sollicitudin odio.", "Headline");

        // Mocked data
        explanations = Arrays.asList(explanation, explanation, explanation);

        TextView txtTitle = (TextView) findViewById(R.id.activity_glossary_title);

        txtTitle.setText(title);

        ListView list = ((ListView) findViewById(R.id.activity_detailed_glossary_lv));

        ArrayList<Map<String, String>> entries = new ArrayList<Map<String, String>>();

        for(GlossaryExplanation exp : explanations) {
            // Capacity 2 matches the two entries each row map holds.
            Map<String, String> d = new HashMap<String, String>(2);
            d.put(getString(R.string.activity_detailed_glossary_title_key), exp.getHeadline());
            d.put(getString(R.string.activity_detailed_glossary_description_key), exp.getDescription());
            entries.add(d);
        }

        // The from-keys and to-ids are paired by array position: the title key fills the headline
        // view and the description key fills the description view.
        SimpleAdapter listAdapter = new SimpleAdapter(this, entries, R.layout.lv_item_detailed_glossary, new String[] {
            getString(R.string.activity_detailed_glossary_title_key),
            getString(R.string.activity_detailed_glossary_description_key)
        }, new int[] { R.id.lv_item_activity_detailed_glossary_headline, R.id.lv_item_activity_detailed_glossary_description });

        list.setAdapter(listAdapter);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow closes this screen.
        if(item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
