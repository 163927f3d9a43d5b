/*
 * A DrawerLayout subclass that adds no behaviour of its own and only passes construction through.
 */
package com.bosch.de.pt.euserapp.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * The navigation drawer's layout.
 */
public class DrawerLayoutFixed extends DrawerLayout {

    /**
     * Layout inflation calls the context-and-attributes constructor when the view is declared in
     * XML.
     */
    public DrawerLayoutFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
