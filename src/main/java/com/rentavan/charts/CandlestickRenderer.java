/*
 * Turns a candlestick series into one draw call. A calculator fills vertices, and draw picks a
 * fill and gradient color for each point, then hands the arrays and the active style's widths and
 * colors to the drawer. Outline and stick settings follow whether the series is selected, while
 * fill colors are chosen per point from its rising and selected flags.
 */
package com.rentavan.charts;

public class CandlestickRenderer extends SeriesRenderBase<CandlestickSeries> {
	// Passed to the GL
	public float[] vertices;
	/**
	 * Fill and gradient color for each point index, refilled on every draw.
	 */
	public int[] colors;
	public int[] gradientColors;

	public int stickColor;
	public float stickWidth;
	public int outlineColor;
	public float outlineWidth;
	public int risingColor;
	public int risingColorGradient;
	public int fallingColor;
	public int fallingColorGradient;
	public int selectedRisingColor;
	public int selectedRisingColorGradient;
	public int selectedFallingColor;
	public int selectedFallingColorGradient;
	public boolean hasOutline;
	public boolean hasStick;
	public float barWidth;
	public final int transform;
	
	public CandlestickRenderer(CandlestickSeries series) {
		super(series);
		transform = series.orientation.getTransform();
	}

	public void ensureCapacity(int capacity) {
		// Arrays are rebuilt only when the point count changes; vertices holds five floats per
		// point, and each color array holds one int per point.
		if (vertices == null || vertices.length != capacity * 5) {
			vertices = new float[capacity * 5];
		}
		
		if (colors == null || colors.length != capacity) {
			colors = new int[capacity];
		}
		
		if (gradientColors == null || gradientColors.length != capacity) {
			gradientColors = new int[capacity];
		}
	}
	
	private void applyStyle(CandlestickSeries series, double scale) {
		CandlestickSeriesStyle style = series.selected ? series.selectedStyle : series.style;
		barWidth = series.barWidth();
		dataBuffer = series.data;
		outlineWidth = (float) (style.getOutlineWidth() * scale);
		stickWidth = (float) (style.getStickWidth() * scale);
		outlineColor = style.getOutlineColor();
		stickColor = style.getStickColor();

		// Both styles' rising and falling colors are read whatever the series state, because draw
		// chooses between them per point.
		fallingColor = series.style.getFallingColor();
		fallingColorGradient = series.style.getFallingColorGradient();
		risingColor = series.style.getRisingColor();
		risingColorGradient = series.style.getRisingColorGradient();
		selectedFallingColor = series.selectedStyle.getFallingColor();
		selectedFallingColorGradient = series.selectedStyle.getFallingColorGradient();
		selectedRisingColor = series.selectedStyle.getRisingColor();
		selectedRisingColorGradient = series.selectedStyle.getRisingColorGradient();
		// Outline and stick are drawn only with a non-zero color and a positive width after
		// scaling; a zero color turns them off even at width 2.
		hasOutline = outlineColor != 0 && outlineWidth > 0;
		hasStick = stickColor != 0 && stickWidth > 0;
	}
	
	@Override
	public void draw(SChartGLDrawer drawer, float[] m, float scale) {
		if (!series.isDrawable()) {
			return;
		}

		applyStyle(series, scale);

		for (int p = 0; p < dataBuffer.points.length; p++) {
			InternalDataPoint point = dataBuffer.points[p];
			boolean risingCandle = point.isRising();
			boolean selected = point.selected;

			// A rising point that is also selected takes the selected rising pair; an unselected
			// falling point takes fallingColor and fallingColorGradient.
			if (risingCandle) {
				if (selected) {
					colors[p] = selectedRisingColor;
					gradientColors[p] = selectedRisingColorGradient;
				} else {
					colors[p] = risingColor;
					gradientColors[p] = risingColorGradient;
				}
			} else {
				if (selected) {
					colors[p] = selectedFallingColor;
					gradientColors[p] = selectedFallingColorGradient;
				} else {
					colors[p] = fallingColor;
					gradientColors[p] = fallingColorGradient;
				}
			}
		}
		
		drawer.drawCandlesticks(vertices, series, dataBuffer.points.length, colors, gradientColors, outlineColor, stickColor, hasOutline, hasStick, barWidth, outlineWidth, stickWidth, transform, scale, m);
	}
}
