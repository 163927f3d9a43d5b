/*
 * Lists glossary entries in a ListView and supports both text filtering and fast-scroll sections.
 * The list starts empty and is filled only through the filter, which matches the typed text as a
 * case-insensitive substring of each entry in Constants.GLOSSARY_ENTRIES. Each published result
 * replaces the items, rebuilds the first-letter sections and refreshes the list. Each row gets a
 * click listener that carries its entry text.
 */
package com.bosch.de.pt.euserapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.SectionIndexer;
import android.widget.TextView;

import app.ui.handlers.FilterableGlossaryClickListener;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.constants.Constants;
import com.bosch.de.pt.euserapp.utils.FontUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

public class FilterableAdapter extends BaseAdapter implements SectionIndexer, Filterable {

    public class ViewHolder {
        public TextView textView;
    }

    public Context context;
    /**
     * Starts empty and is replaced wholesale by each filter result.
     */
    public ArrayList<String> items = null;
    /**
     * Maps an upper-case first letter to the index of the first item starting with it.
     */
    public HashMap<String, Integer> sectionPositions;
    public String[] sectionTitles;
    public GlossaryFilter filter;

    public FilterableAdapter(Context context) {
        super();
        this.items = new ArrayList<String>();
        this.filter = new GlossaryFilter();
        this.context = context;
        // With no items yet, this leaves both the section map and the title array empty.
        buildSections();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated against the parent for correct layout params, but not attached, because the
            // ListView adds the row itself.
            convertView = inflater.inflate(R.layout.lv_item_glossary_list, parent, false);
            FontUtils.applyFont(context, convertView, "Regular");

            holder = new ViewHolder();
            // The row layout's root is the TextView itself.
            holder.textView = (TextView) convertView;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.textView.setText(items.get(position));
        // A new listener is set on each bind, so a recycled row always reports its current entry.
        holder.textView.setOnClickListener(new FilterableGlossaryClickListener(this, items.get(position)));
        return convertView;
    }

    public final void buildSections() {
        sectionPositions = new HashMap<String, Integer>();
        int count = items.size();
        for (int i = 0; i < count; i++) {
            // Only the first index of each letter is kept: for "apple", "Avocado", "banana" the
            // map becomes A to 0 and B to 2.
            String title = items.get(i).substring(0, 1).toUpperCase();
            if (!sectionPositions.containsKey(title)) {
                sectionPositions.put(title, i);
            }
        }
        Set<String> sectionTitleSet = sectionPositions.keySet();
        ArrayList<String> sectionTitleList = new ArrayList<String>(sectionTitleSet);
        // Sorted so that section numbers follow alphabetical order: in that example "A" is section
        // 0 and "B" is section 1.
        Collections.sort(sectionTitleList);
        sectionTitles = new String [sectionTitleList.size()];
        sectionTitleList.toArray(sectionTitles);
        
        
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * Used to filter the glossary list depending on the typed letters in the edit text field
     */
    public class GlossaryFilter extends Filter {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            // Both sides are lower-cased, so matching ignores case; an empty constraint matches
            // every entry, because every string contains "".
            String filterString = constraint.toString().toLowerCase();
            FilterResults results = new FilterResults();
            // Always starts from the full constant list, not the current items, so deleting
            // letters widens the results again.
            ArrayList<String> glossaryItems = new ArrayList<String>(Arrays.asList(Constants.GLOSSARY_ENTRIES));

            final int count = glossaryItems.size();
            final ArrayList<String> newValues = new ArrayList<String>(count);

            String filterableString;
            for (String tag : glossaryItems) {
                filterableString = tag;
                if (filterableString.toLowerCase().contains(filterString)) {
                    newValues.add(filterableString);
                }
            }

            results.values = newValues;
            results.count = newValues.size();

            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Sections must be rebuilt before notifying, since the fast-scroll index depends on
            // the new items.
            items = (ArrayList<String>) results.values;
            buildSections();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getPositionForSection(int section) {
        // Maps a section index to its letter, then to that letter's first position: in the example
        // above, section 1 gives position 2.
        return sectionPositions.get(sectionTitles[section]);
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    @Override
    public Object[] getSections() {
        return sectionTitles;
    }
}
