/*
 * Holds references to the widgets of one plant entry so a caller can fill them without looking
 * them up again: a name text, a kwp-and-battery text, a location text, an image with its loading
 * bar, a status icon with its own loading bar, and a notification area with a count text. Every
 * field is public and also has a plain getter and setter, so both styles reach the same reference.
 * Nothing is assigned at construction, so each field stays null until a caller sets it, and
 * getters return null before that.
 */
package com.bosch.de.pt.euserapp.adapters.holders;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * ViewHolder for plant views.
 *
 */
public class PlantViewHolder {

    public TextView plantNameTextView;
    public TextView kwpAndBatteryTextView;
    public TextView locationTextView;
    public ImageView plantImageView;
    /**
     * The image and the status each have their own progress bar, so one can still be loading while
     * the other is already shown.
     */
    public ProgressBar plantImageProgressBar;
    public ProgressBar plantStatusProgressBar;
    public ImageView statusIconImageView;
    /**
     * The notification layout and its count text are set separately; a caller that shows the count
     * needs both to be assigned.
     */
    public LinearLayout notificationLayout;
    public TextView notificationCountTextView;

    public TextView getKwpAndBatteryTextView() {
        return kwpAndBatteryTextView;
    }

    public TextView getLocationTextView() {
        return locationTextView;
    }

    public ImageView getStatusIconImageView() {
        return statusIconImageView;
    }

    public ImageView getPlantImageView() {
        return plantImageView;
    }

    public TextView getPlantNameTextView() {
        return plantNameTextView;
    }

    public void setNotificationLayout(LinearLayout notificationLayout) {
        this.notificationLayout = notificationLayout;
    }

    public LinearLayout getNotificationLayout() {
        return notificationLayout;
    }

    public void setNotificationCountTextView(TextView notificationCountTextView) {
        this.notificationCountTextView = notificationCountTextView;
    }

    public TextView getNotificationCountTextView() {
        return notificationCountTextView;
    }

    public void setKwpAndBatteryTextView(TextView kwpAndBatteryTextView) {
        this.kwpAndBatteryTextView = kwpAndBatteryTextView;
    }

    public void setLocationTextView(TextView locationTextView) {
        this.locationTextView = locationTextView;
    }

    public void setPlantImageView(ImageView plantImageView) {
        this.plantImageView = plantImageView;
    }

    public void setPlantNameTextView(TextView plantNameTextView) {
        this.plantNameTextView = plantNameTextView;
    }

    public void setStatusIconImageView(ImageView statusIconImageView) {
        this.statusIconImageView = statusIconImageView;
    }

    public void setPlantImageProgressBar(ProgressBar plantImageProgressBar) {
        this.plantImageProgressBar = plantImageProgressBar;
    }

    public ProgressBar getPlantImageProgressBar() {
        return plantImageProgressBar;
    }

    public void setPlantStatusProgressBar(ProgressBar plantStatusProgressBar) {
        this.plantStatusProgressBar = plantStatusProgressBar;
    }

    public ProgressBar getPlantStatusProgressBar() {
        return plantStatusProgressBar;
    }
}
