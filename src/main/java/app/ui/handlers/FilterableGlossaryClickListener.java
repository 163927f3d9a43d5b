/*
 * Opens the detailed glossary screen for one glossary entry on click, using the adapter's context
 * both to start the activity and to resolve the extra's name from a string resource.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.adapters.FilterableAdapter;
import com.bosch.de.pt.euserapp.views.DetailedGlossaryActivity;

public class FilterableGlossaryClickListener implements View.OnClickListener{

    public final FilterableAdapter filterableAdapter;

    public final String glossaryKey;

    public FilterableGlossaryClickListener(FilterableAdapter filterableAdapter, String glossaryKey) {
        this.filterableAdapter = filterableAdapter;
        this.glossaryKey = glossaryKey;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.filterableAdapter.context, DetailedGlossaryActivity.class);
        // The clicked view is not read; the detail screen always receives the key fixed at
        // construction.
        intent.putExtra(this.filterableAdapter.context.getString(R.string.activity_detailed_glossary_title_key), this.glossaryKey);
        this.filterableAdapter.context.startActivity(intent);
    }
}
