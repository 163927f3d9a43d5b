/*
 * Shows icon or gesture help entries, drawing positions that have a key in headers as section
 * header rows and all others as detail rows. fragmentName is compared with the class names of
 * GesturesFragment and IconsFragment to pick the detail row layout, and only the icons layout has
 * a background image. Callers fill the list through addDescription, which records a header title
 * at the new entry's index and refreshes the list. Detail rows keep their child views in a
 * ViewHolder stored as the view tag.
 */
package com.bosch.de.pt.euserapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.fragments.GesturesFragment;
import com.bosch.de.pt.euserapp.fragments.IconsFragment;
import com.bosch.de.pt.euserapp.models.IconAndGestureDescription;
import com.bosch.de.pt.euserapp.utils.FontUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class HelpDescriptionsAdapter extends BaseAdapter {
    /**
     * View type values must lie in 0 to getViewTypeCount() - 1, hence 0 and 1.
     */
    private static final int HEADER_VIEW = 1;
    private static final int ROW_VIEW = 0;
    public String fragmentName;
    public LayoutInflater inflater;
    public List<IconAndGestureDescription> descriptions = new ArrayList<>();
    /**
     * Keyed by the entry's list index, kept in ascending order.
     */
    public Map<Integer, String> headers = new TreeMap<>();
    public Context context;

    public HelpDescriptionsAdapter(Context context, String fragmentName) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.fragmentName = fragmentName;
    }

    public void addDescription(IconAndGestureDescription iconAndGestureDescription, String headerTitle) {
        descriptions.add(iconAndGestureDescription);
        // indexOf returns the first equal element, so adding an entry equal to an earlier one
        // records the title at the earlier index.
        headers.put(descriptions.indexOf(iconAndGestureDescription), headerTitle);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return descriptions.size();
    }

    @Override
    public Object getItem(int position) {
        return descriptions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // A position is a header whenever its index is a key in headers, whatever title it maps
        // to.
        return headers.containsKey(position) ? HEADER_VIEW : ROW_VIEW;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        IconAndGestureDescription iconAndGestureDescription = this.descriptions.get(position);
        ViewHolder holder = null;

        int type = getItemViewType(position);

        // The list recycles views by type, so a recycled convertView already has the layout
        // matching type and only new views are inflated here.
        if (convertView == null) {
            switch (type) {
                case ROW_VIEW:
                    holder = new ViewHolder();

                    if (GesturesFragment.class.getName().equals(fragmentName)) {
                        convertView = inflater.inflate(R.layout.lv_item_help_gestures_tab, null);
                    } else if (IconsFragment.class.getName().equals(fragmentName)) {
                        convertView = inflater.inflate(R.layout.lv_item_help_icons_tab, null);
                        holder.backgroundImage = (ImageView) convertView.findViewById(R.id.lv_item_fragment_gestures_phone_img_gb);
                    }

                    holder.image = (ImageView) convertView.findViewById(R.id.lv_item_fragment_gestures_phone_img);
                    holder.titleView = (TextView) convertView.findViewById(R.id.lv_item_fragment_gestures_title);
                    holder.textView = (TextView) convertView.findViewById(R.id.lv_item_fragment_gestures_first_paragraph);

                    convertView.setTag(holder);

                    break;
                case HEADER_VIEW:
                    convertView = inflater.inflate(R.layout.lv_general_header, null);
                    break;
            }
        } else {
            // Header views carry no tag, so holder is null for them; it is read only on the
            // ROW_VIEW path.
            holder = (ViewHolder) convertView.getTag();
        }

        if (type == ROW_VIEW) {
            // The background ImageView is looked up only for the icons layout, so it is touched
            // only under the same check.
            if (IconsFragment.class.getName().equals(fragmentName)) {
                holder.backgroundImage.setImageResource(iconAndGestureDescription.getBackgroundColor());
            }
            holder.image.setImageDrawable(iconAndGestureDescription.getIcon());
            holder.titleView.setText(iconAndGestureDescription.getTitle());
            holder.textView.setText(iconAndGestureDescription.getText());
        } else {
            // A header, fresh or recycled, is labelled for its position.
            if (convertView != null) {
                ((TextView) convertView.findViewById(R.id.txt_header)).setText(headers.get(position));
            }
        }
        // The font is applied on every bind, for new and recycled views alike.
        FontUtils.applyFont(context, convertView, "Regular");
        return convertView;

    }

    public class ViewHolder {
        public ImageView image, backgroundImage;
        public TextView titleView, textView;
    }

}
