/*
 * Groups the glossary terms from Constants.GLOSSARY_TERMS into sections keyed by the uppercased
 * first letter, and shows them as one flat list in which each section is a header row followed by
 * its terms. The constructor builds all state once: letterSections holds each letter's terms and
 * header row index, sectionLetters holds the sorted letters, and for each letter an ArrayAdapter
 * goes into sectionAdapters while the letter goes into headerAdapter, both in the same sorted
 * order. getItem, getItemViewType and getView each walk sectionAdapters, subtracting one header
 * plus the section's size, until the position falls inside a section.
 */
package com.bosch.de.pt.euserapp.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import app.ui.handlers.GlossaryClickListener;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.constants.Constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GlossaryAdapter extends BaseAdapter implements SectionIndexer {

    /**
     * Iteration follows insertion order, which the constructor makes alphabetical; the position
     * walks below and the header index in getView depend on that order.
     */
    public Map<String, Adapter> sectionAdapters = new LinkedHashMap<String, Adapter>();
    public ArrayAdapter<String> headerAdapter;
    public Context context;
    public String[] glossaryTerms = Constants.GLOSSARY_TERMS;
    public ArrayList<String> sectionLetters;
    /**
     * Letter to section, where position is the flat index of that section's header row.
     */
    public HashMap<String, GlossarySection> letterSections;

    public class GlossarySection {
        public int position;
        public List<String> items;
    }

    public GlossaryAdapter(Context context) {
        this.context = context;
        this.headerAdapter = new ArrayAdapter<String>(context, R.layout.lv_glossary_list_header);
        letterSections = new HashMap<String, GlossarySection>();
        int position = 0;
        int numberOfSections = 0;
        for (String term : glossaryTerms) {
            // Terms that differ only in the case of their first letter land in the same section.
            String letter = term.substring(0, 1).toUpperCase(); // generate
            // section key
            GlossarySection s;
            if (!letterSections.containsKey(letter)) { // if no section exists
                s = new GlossarySection();
                // The header row index is the number of terms seen so far plus the number of
                // headers before it. For example, with Acid, Ant, Bark, A gets 0 and B gets 2 + 1
                // = 3, matching the rows A, Acid, Ant, B, Bark. This holds when the terms arrive
                // grouped by letter in alphabetical order.
                s.position = position + numberOfSections;
                if (s.items == null)
                    s.items = new ArrayList<String>();
                s.items.add(term);
                letterSections.put(letter, s);
                numberOfSections += 1;
            } else { // section already exists
                s = letterSections.get(letter);
                if (s.items == null)
                    s.items = new ArrayList<String>();
                s.items.add(term);
            }
            position++;
        }

        Set<String> keys = letterSections.keySet();
        sectionLetters = new ArrayList<String>(keys);
        // Sorting fixes the order of the headerAdapter entries and sectionAdapters keys below, so
        // header index sectionnum in getView names the same letter as the section being walked.
        Collections.sort(sectionLetters);

        for (String keyLetter : sectionLetters) {
            GlossarySection s = letterSections.get(keyLetter);

            if (s.items == null)
                s.items = new ArrayList<String>();
            List<String> terms = s.items;

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.lv_item_glossary_list, terms);
            headerAdapter.add(keyLetter);
            sectionAdapters.put(keyLetter, adapter);
        }

    }

    @Override
    public int getCount() {
        // One row per term plus one header row per distinct letter.
        return glossaryTerms.length + sectionLetters.size();
    }

    @Override
    public Object getItem(int position) {
        // Each section spans its term count plus one rows, and offset 0 within it is the header,
        // which returns the letter itself; a position past the last row ends the walk and yields
        // null.
        for (Object section : this.sectionAdapters.keySet()) {
            Adapter adapter = sectionAdapters.get(section);
            int size = adapter.getCount() + 1;
            if (position == 0) {
                return section;
            }
            if (position < size) {
                return adapter.getItem(position - 1);
            }
            position -= size;
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is reserved for headers. Section items get 1 plus the view type counts of all
        // earlier sections, so with single-type ArrayAdapters the k-th section (counting from 0)
        // uses type k + 1. Past the end the method returns -1.
        int type = 1;
        for (Object section : this.sectionAdapters.keySet()) {
            Adapter adapter = sectionAdapters.get(section);
            int size = adapter.getCount() + 1;
            if (position == 0) {
                return 0;
            }
            if (position < size) {
                return type + adapter.getItemViewType(position - 1);
            }

            position -= size;
            type += adapter.getViewTypeCount();
        }
        return -1;
    }

    @Override
    public int getViewTypeCount() {
        // One header type plus each section adapter's count, so every value getItemViewType
        // returns for a valid row is below this total.
        int totalItemViewTypeCount = 1;
        for (Adapter adapter : this.sectionAdapters.values()) {
            totalItemViewTypeCount += adapter.getViewTypeCount();
        }
        return totalItemViewTypeCount;
    }

    @Override
    public boolean isEnabled(int position) {
        return (getItemViewType(position) != 0); // Headers (viewtype 0) are
        // non-clickable
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int sectionnum = 0;
        for (Object section : this.sectionAdapters.keySet()) {
            Adapter adapter = sectionAdapters.get(section);
            int size = adapter.getCount() + 1;
            if (position == 0) {
                // Headers and items have distinct view types, so the recycled convertView passed
                // here is a header view, and the one passed to a section adapter below is an item
                // view.
                return headerAdapter.getView(sectionnum, convertView, parent);
            }
            if (position < size) {
                position -= 1;
                // The cast requires the lv_item_glossary_list layout to be a TextView, as
                // ArrayAdapter built from only a layout id also does; the click listener gets the
                // term text read back from that view.
                TextView v = (TextView) adapter.getView(position, convertView, parent);
                final String term = v.getText().toString();
                v.setOnClickListener(new GlossaryClickListener(this, term));
                return v;
            }
            position -= size;
            sectionnum++;
        }
        return null;
    }

    @Override
    public int getPositionForSection(int index) {
        // An index outside sectionLetters throws IndexOutOfBoundsException.
        return this.letterSections.get(sectionLetters.get(index)).position;
    }

    @Override
    public Object[] getSections() {
        return (sectionLetters.toArray());

    }

    @Override
    public int getSectionForPosition(int position) {
        // Reports section 0 for every position.
        return 0;
    }
}
