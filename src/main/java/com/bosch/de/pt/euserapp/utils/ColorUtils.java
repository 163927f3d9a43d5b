/*
 * Small color helpers: scaling a color's alpha and building a vertical two-color gradient.
 */
package com.bosch.de.pt.euserapp.utils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class ColorUtils {

    public static int withAlphaPercent(int color, int alphaPercent) {
        int alpha255 = Color.alpha(color);
        // Scales the existing alpha rather than replacing it: alpha 200 at 50 percent gives 200 *
        // 50 / 100 = 100, and integer division truncates.
        int alpha = alpha255 * alphaPercent / 100;
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Both arguments are ARGB colors, not resource ids.
     */
    public static GradientDrawable createGradient(int topColor, int bottomColor) {
        // topColor sits at the top edge and fades to bottomColor at the bottom, with square
        // corners.
        GradientDrawable grad = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                        new int[] { topColor, bottomColor });
        grad.setCornerRadius(0f);
        grad.setGradientRadius(0.1f);
        return  grad;
    }

}
