/*
 * A plain ViewPager subclass with no behaviour of its own.
 */
package com.bosch.de.pt.euserapp.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The horizontal pager of the diagram periods and the help tabs.
 */
public class ViewPagerFixed extends ViewPager {

    /**
     * Layout inflation calls this constructor when the view is declared in XML.
     */
    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
