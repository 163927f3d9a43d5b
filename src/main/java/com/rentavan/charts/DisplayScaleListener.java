/*
 * Receives new horizontal and vertical scale factors together with the display metrics.
 */
package com.rentavan.charts;

import android.util.DisplayMetrics;

public interface DisplayScaleListener {

    void update(float scaleX, float scaleY, DisplayMetrics displayMetrics);

}
