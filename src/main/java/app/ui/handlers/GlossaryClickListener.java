/*
 * Launches the detailed glossary screen for the key given at construction, passing it under an
 * extra name read from string resources through the glossary adapter's context.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.adapters.GlossaryAdapter;
import com.bosch.de.pt.euserapp.views.DetailedGlossaryActivity;

public class GlossaryClickListener implements View.OnClickListener {

    public final GlossaryAdapter glossaryAdapter;

    public final String glossaryKey;

    public GlossaryClickListener(GlossaryAdapter glossaryAdapter, String glossaryKey) {
        this.glossaryAdapter = glossaryAdapter;
        this.glossaryKey = glossaryKey;
    }

    @Override
    public void onClick(View v) {
        // Any view this listener is attached to opens the same entry, since v is not read.
        Intent intent = new Intent(this.glossaryAdapter.context, DetailedGlossaryActivity.class);
        intent.putExtra(this.glossaryAdapter.context.getString(R.string.activity_detailed_glossary_title_key), this.glossaryKey);
        this.glossaryAdapter.context.startActivity(intent);
    }

}
