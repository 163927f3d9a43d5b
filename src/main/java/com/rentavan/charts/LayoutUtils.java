/*
 * Static helpers that place views within bounds, adjust rectangles by a view's margins, measure
 * views including their margins, and scale values to whole pixels.
 */
package com.rentavan.charts;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class LayoutUtils {

    /**
     * Float bounds are rounded to the nearest pixel because View.layout takes ints.
     */
    public static void layoutView(View view, FloatBounds bounds) {
        view.layout(
                Math.round(bounds.left),
                Math.round(bounds.top),
                Math.round(bounds.right),
                Math.round(bounds.bottom));
    }

    /**
     * Shrinks the given rect in place by the margins; the view's layout params must be
     * MarginLayoutParams or the cast throws.
     */
    public static void applyMargins(View view, Rect rect) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        rect.left += marginLayoutParams.leftMargin;
        rect.top += marginLayoutParams.topMargin;
        rect.right -= marginLayoutParams.rightMargin;
        rect.bottom -= marginLayoutParams.bottomMargin;
    }

    public static void layoutInRect(View view, Rect rect) {
        view.layout(rect.left, rect.top, rect.right, rect.bottom);
    }

    /**
     * Null and GONE views report 0, while INVISIBLE views still count because they keep their
     * space.
     */
    public static int getMeasuredWidthWithMargins(View view) {
        if (view != null && view.getVisibility() != View.GONE) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            return view.getMeasuredWidth() + marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
        }

        return 0;
    }

    public static int getMeasuredHeightWithMargins(View view) {
        if (view != null && view.getVisibility() != View.GONE) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            return view.getMeasuredHeight() + marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
        }

        return 0;
    }

    /**
     * Adds 0.51 before truncating, so scale 2 and number 1.25 give 3.01 and then 3, while 1.24
     * gives 2.99 and then 2.
     */
    public static int scaleToInt(float scale, float number){
        return (int)(number * scale + 0.51f);
    }

    public static int scaleWithOffset(float scale, int offset, float number){
        return (int)(number * scale + offset + 0.51f);
    }
}
