/*
 * Stores the latest scale factors and display metrics and forwards them to every listener in the
 * inherited list, so one update reaches all registered listeners.
 */
package com.rentavan.charts;

import android.util.DisplayMetrics;

public class DisplayScaler extends ListNotifier<DisplayScaleListener> implements DisplayScaleListener {

    public DisplayMetrics displayMetrics;
    public float scaleY;
    public float scaleX;

    /**
     * Scales start at 1, and the metrics stay null until the first update.
     */
    public DisplayScaler() {
        this.scaleY = 1;
        this.scaleX = 1;
    }

    public float getScaleY() {
        return scaleY;
    }

    public float getScaleX() {
        return scaleX;
    }

    public DisplayMetrics getDisplayMetrics() {
        return displayMetrics;
    }

    @Override
    public void notifyItem(DisplayScaleListener item) {
        item.update(scaleX, scaleY, displayMetrics);
    }

    @Override
    public void update(float scaleX, float scaleY, DisplayMetrics metrics) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.displayMetrics = metrics;
        notifyAllItems();
    }
}
