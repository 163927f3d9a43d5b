/*
 * Turns a horizontal ViewPager into a vertical one without changing its paging logic. Touch events
 * have their axes swapped and rescaled before the superclass sees them, so vertical drags move it.
 * A wrapping page transformer moves each page from the horizontal slot where the superclass lays
 * it out to the matching slot below. The scroll-direction queries are swapped to match, and
 * overscroll is off.
 */
package com.bosch.de.pt.euserapp.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager that pages vertically: vertical swipes drive it, and every page is moved from its
 * horizontal slot to the vertical one after the given page transformer has run.
 */
public class VerticalViewPagerFixed extends ViewPager {

    public VerticalViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
        // Installs the wrapper even when there is no caller transformer. Without it, pages would
        // stay side by side horizontally.
        setPageTransformer(false, null);
    }

    @Override
    public void setPageTransformer(boolean reverseDrawingOrder, final PageTransformer transformer) {
        super.setPageTransformer(reverseDrawingOrder, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Y is zeroed first so a caller's transformer starts from zero; whatever Y it sets
                // is kept and added to below, while any X it sets is overwritten.
                page.setTranslationY(0);
                if (transformer != null) {
                    transformer.transformPage(page, position);
                }
                // The superclass offsets a page by position times width along X. This cancels that
                // offset, and the next line moves the page the same number of heights along Y.
                // Example: at position 1 on a 720 by 480 pager, X becomes -720 and Y grows by 480.
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(page.getTranslationY() + page.getHeight() * position);
            }
        });
    }

    /** It pages on the vertical axis only, so a horizontal pager around it takes the horizontal swipes. */
    @Override
    public boolean canScrollHorizontally(int direction) {
        return false;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Internally it still scrolls on X, so the superclass's horizontal answer serves as the
        // vertical one.
        return super.canScrollHorizontally(direction);
    }

    /** Swaps the axes of a touch, so a vertical swipe reads as a horizontal one. */
    private MotionEvent swapXY(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();
        // Scales each coordinate into the other axis's length and changes the event in place.
        // Example: on a 720 by 480 view, a touch at (0, 240), halfway down, becomes (360, 0),
        // halfway across.
        event.setLocation(event.getY() / height * width, event.getX() / width * height);
        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(event));
        // The event object is passed on along the dispatch, so it is swapped back here; two swaps
        // restore the original coordinates.
        swapXY(event);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(swapXY(event));
    }
}
