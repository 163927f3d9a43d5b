/*
 * Shows the current plant in an ExpandableListView as a single group with one child row of
 * details. The constructor reads the current plant from PlantManager once and puts it in a
 * one-element list. The group row shows name, city, peak power and battery, and the child row
 * shows owner, city, power, battery, inverter and module type. A PlantListAdapter built over the
 * same list is used only to load the plant image and the status icon into the group row.
 */
package com.bosch.de.pt.euserapp.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.adapters.holders.PlantViewHolder;
import com.bosch.de.pt.euserapp.manager.PlantManager;
import com.bosch.de.pt.euserapp.models.Plant;
import com.bosch.de.pt.euserapp.utils.FontUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * This Class is used from ExpandableListView to handle the Expandable List of Plants.
 * It shows the group (the plants) and their children as well.
 * 
 */
public class ExpandablePlantAdapter extends BaseExpandableListAdapter {

    public Context context;
    public LayoutInflater inflater;
    public List<Plant> plants;
    /**
     * Read once in the constructor; getChild and getChildView show this plant for any position.
     */
    public Plant plant;
    /**
     * The locale's default number format, with no fraction digits set here.
     */
    public NumberFormat numberFormat;
    public PlantListAdapter listAdapter;

    public ExpandablePlantAdapter(Context context) {
        numberFormat = DecimalFormat.getInstance();
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.plant = PlantManager.getCurrentPlant();
        plants = new ArrayList<Plant>();
        plants.add(plant);
        // Kept for its image and status-icon loading methods, which getGroupView calls.
        listAdapter = new PlantListAdapter(context, plants);
    }

    /**
     * Used from ExpandableListView to get the objects to show
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the stored plant regardless of the positions passed in.
        return plant;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * The view of the child holds textviews with all the information of the current plant.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A recycled child view is refilled in place; only a missing one is inflated.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.lv_expandable_plant_child, null);
        }

        ((TextView) convertView.findViewById(R.id.lv_expandable_plant_operator_value)).setText(new StringBuilder().append(plant.getOwnerFirstName()).append(" ")
                .append(plant.getOwnerLastName()));
        ((TextView) convertView.findViewById(R.id.lv_expandable_plant_site_value)).setText(plant.getAddress().getCity());
        ((TextView) convertView.findViewById(R.id.lv_expandable_plant_power_value)).setText(new StringBuilder().append(numberFormat.format(plant.getkWp()))
                .append(" kWp"));

        // With a battery, its capacity is shown in kWh; without one, the battery title is hidden.
        if (plant.isHavingBattery()) {
            ((TextView) convertView.findViewById(R.id.lv_expandable_plant_battery_value)).setText(new StringBuilder().append(numberFormat.format(plant.getBatteryCapacity()))
                    .append(" kWh"));
        } else {
            convertView.findViewById(R.id.lv_expandable_plant_battery_title).setVisibility(View.GONE);
        }

        ((TextView) convertView.findViewById(R.id.lv_expandable_plant_inverter_value)).setText(plant.getInverterType());
        ((TextView) convertView.findViewById(R.id.lv_expandable_plant_module_value)).setText(plant.getModulType());

        return convertView;
    }

    /**
     * There is only one child
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group has exactly one child, the detail row.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return plants.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // The list holds only the current plant, so this is 1 after construction.
        return plants.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * The view of the group uses a ViewHolder holding the image, status icon, name, location, power and battery capacity of the plant.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        PlantViewHolder holder;
        // The group row reads its plant from the list by position, unlike the child row, which
        // uses the stored field.
        Plant plant = plants.get(groupPosition);
        // The view holder is created and stored in the tag only when a row is first inflated;
        // recycled rows take it back from the tag and skip the findViewById lookups.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.lv_item_plant_list, null);
            FontUtils.applyFont(context, convertView, "Regular");

            holder = new PlantViewHolder();
            holder.setPlantImageView((ImageView) convertView.findViewById(R.id.lv_item_plant_list_img_plant_image));
            holder.setStatusIconImageView((ImageView) convertView.findViewById(R.id.lv_item_plant_list_img_status_icon));
            holder.setPlantNameTextView((TextView) convertView.findViewById(R.id.lv_item_plant_list_txt_plant_name));
            holder.setLocationTextView((TextView) convertView.findViewById(R.id.lv_item_plant_list_txt_location));
            holder.setKwpAndBatteryTextView((TextView) convertView.findViewById(R.id.lv_item_plant_list_txt_kwp_and_battery));
            holder.setPlantImageProgressBar((ProgressBar) convertView.findViewById(R.id.lv_item_plant_list_pb_plant_image));

            convertView.setTag(holder);
        } else {
            holder = (PlantViewHolder) convertView.getTag();
        }

        holder.getPlantNameTextView().setText(plant.getName());
        holder.getLocationTextView().setText(plant.getAddress().getCity());

        if (plant.isHavingBattery()) {
            // With a battery, the line shows the kWp value, then the localized battery label and
            // the capacity in kWh; without one, only the kWp value is shown.
            holder.getKwpAndBatteryTextView()
                    .setText(new StringBuilder().append(numberFormat.format(plant.getkWp())).append(" ").append(" kWp").append(", ")
                            .append(context.getString(R.string.lv_item_plant_list_battery)).append(" ").append(numberFormat.format(plant.getBatteryCapacity()))
                            .append(" ").append(" kWh"));
        } else {
            holder.getKwpAndBatteryTextView().setText(new StringBuilder().append(numberFormat.format(plant.getkWp())).append(" ").append(" kWp"));
        }

        // Image and icon loading is delegated to the list adapter, with the progress bar passed
        // along for the image.
        listAdapter.loadPlantImage(holder.getPlantImageView(), holder.getPlantImageProgressBar(), plant);
        listAdapter.loadStatusIcon(holder.getStatusIconImageView(), plant);
        convertView.setBackgroundColor(Color.WHITE);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they are not stable across data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The detail row only shows information and cannot be selected.
        return false;
    }
}
