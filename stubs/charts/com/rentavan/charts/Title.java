/*
 * Stand-in for the chart library, which can't be had here (see README): plumbing that lets the
 * library files in src/main compile and the app's charts run; it draws with a plain Canvas.
 */
package com.rentavan.charts;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class Title extends TextView {

    public enum Position {
        TOP, CENTER, BOTTOM;

        public int forHorizontalAxis() {
            return this == TOP ? Gravity.LEFT : this == CENTER ? Gravity.CENTER_HORIZONTAL : Gravity.RIGHT;
        }

        public int forVerticalAxis() {
            return this == TOP ? Gravity.TOP : this == CENTER ? Gravity.CENTER_VERTICAL : Gravity.BOTTOM;
        }
    }

    public enum CentersOn { PLOTTING_AREA, CHART }

    public enum Orientation { HORIZONTAL, VERTICAL }

    public Title(Context context) {
        super(context);
    }
}
