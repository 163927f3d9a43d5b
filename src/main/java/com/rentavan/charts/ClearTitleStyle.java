package com.rentavan.charts;

import android.graphics.Color;

/**
 * A class that inherits default functionality from TitleStyle, only with a
 * background color that defaults to transparent.
 */
public final class ClearTitleStyle extends TitleStyle {

	public ClearTitleStyle() {
		super();
		// Only the background is overridden; everything else keeps the TitleStyle defaults.
		setBackgroundColor(Color.TRANSPARENT);
	}
}
