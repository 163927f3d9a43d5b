/*
 * Keeps reusable current, previous and empty rectangles, so the current rect can be copied into
 * previous without allocating.
 */
package com.rentavan.charts;

import android.graphics.Rect;

public class RectHolder {

    public final Rect emptyRect;
    public final Rect previousRect;
    public final Rect currentRect;

    public RectHolder() {
        previousRect = new Rect();
        emptyRect = new Rect();
        currentRect = new Rect();
    }

    public void saveCurrent() {
        previousRect.set(currentRect);
    }

    /**
     * Moves only the top edge, so the height changes.
     */
    public void offsetTop(int offset) {
        currentRect.top += offset;
    }

    public void setCurrentRect(int left, int top, int right, int bottom) {
        currentRect.set(left, top, right, bottom);
    }

    /**
     * Clears and returns the same shared instance on each call.
     */
    public Rect getEmptyRect() {
        emptyRect.setEmpty();
        return emptyRect;
    }

    public void saveEmpty() {
        previousRect.set(emptyRect);
    }
}
