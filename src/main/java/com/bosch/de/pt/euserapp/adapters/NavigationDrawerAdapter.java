/*
 * Flattens a list of drawer sections into rows, with each section's title row followed by one row
 * per item. getItem resolves a flat position through the recursive getItemAt, and getView builds a
 * section or item row from the result. Item rows show a message count badge on the item whose id
 * is 3, and highlight the row at selectedPosition.
 */
package com.bosch.de.pt.euserapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.controllers.DatabaseController;
import com.bosch.de.pt.euserapp.exceptions.DatabaseException;
import com.bosch.de.pt.euserapp.manager.PlantManager;
import com.bosch.de.pt.euserapp.sections.Section;
import com.bosch.de.pt.euserapp.sections.SectionItem;

import java.util.List;

public class NavigationDrawerAdapter extends BaseAdapter {

    public static final String TAG = NavigationDrawerAdapter.class.getSimpleName();

    public LayoutInflater inflater;
    public Context context;
    public List<Section> sections;
    /**
     * Flat row index of the highlighted item; it starts at 1, the first row after the first
     * section header.
     */
    public int selectedPosition = 1;

    public NavigationDrawerAdapter(Context context, List<Section> sections) {
        this.sections = sections;
        inflater = LayoutInflater.from(context);
        this.context = inflater.getContext();
    }

    // Each section takes one row for its header followed by one row per item
    public Object getItemAt(int position, int sectionId, int index) {
        // index is the flat row of section sectionId's header. With sections of 2 and 1 items,
        // position 4 misses section 0 (rows 0 to 2), so the call recurses with index 3, misses the
        // second header and returns that section's item 0. A position at or beyond getCount runs
        // past the last section, and sections.get throws IndexOutOfBoundsException.
        if (position == index) {
            return sections.get(sectionId);
        } else {
            index++;
            int k = sections.get(sectionId).getItems().size();
            if (position < index + k) {
                return sections.get(sectionId).getItems().get(position - index);
            } else {
                return getItemAt(position, ++sectionId, index + k);
            }
        }
    }

    public int getCount() {
        // One row per section plus one per item.
        int count = sections.size();
        for (Section sect : sections) {
            count += sect.getItems().size();
        }
        return count;
    }

    public Object getItem(int position) {
        return getItemAt(position, 0, 0);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Object object = getItem(position);

        if (object instanceof Section) {
            // convertView is ignored and a fresh row is inflated on every call, so a highlight set
            // on an earlier row never carries over to another position.
            convertView = inflater.inflate(R.layout.lv_item_navigation_drawer_section, null);
            ((TextView) convertView.findViewById(R.id.lv_item_navigation_drawer_section_txt_title)).setText(((Section) object).getTitle());
        } else {
            convertView = inflater.inflate(R.layout.lv_item_navigation_drawer, null);
            TextView titleView = (TextView) convertView.findViewById(R.id.lv_item_navigation_drawer_txt_title);
            TextView notificationsView = (TextView) convertView.findViewById(R.id.lv_item_navigation_drawer_notification);
            notificationsView.setVisibility(View.INVISIBLE);
            titleView.setText(((SectionItem) object).getTitle());
            try {
                // The count is read from the database for the current plant each time an item row
                // is built. A DatabaseException shows a short toast and leaves the badge hidden.
                long messageCount = new DatabaseController(context).getMessageCount(PlantManager.getCurrentPlant());
                if (((SectionItem) object).getId() == 3 && messageCount > 0) {
                    notificationsView.setText(String.valueOf(messageCount));
                    notificationsView.setVisibility(View.VISIBLE);
                }
            } catch (DatabaseException e) {
                Toast.makeText(context, context.getString(R.string.error_message_problem_occurred), Toast.LENGTH_SHORT).show();
            }

            if (selectedPosition == position) {
                convertView.setBackgroundColor(context.getResources().getColor(R.color.bosch_blue_50));
            }
        }
        return convertView;
    }

    public void setSelectedPosition(int selectedItem) {
        // Position 0 is the first section's header, so 0 is mapped to 1, the first item row.
        this.selectedPosition = (selectedItem == 0) ? 1 : selectedItem;
    }
}
