/*
 * Draws a band series: a fill between a high edge and a low edge, a line along each edge, and
 * optional point markers, with selected points drawn apart from normal ones. Each draw call runs
 * applyStyle, which copies colours, widths and radii from the series' current style into fields;
 * draw then hands preallocated vertex, index and size arrays to SChartGLDrawer. ensureCapacity
 * sizes those arrays. draw reads the vertex arrays as they stand and writes only the index and
 * size arrays, packed per point group.
 */
package com.rentavan.charts;

public class BandSeriesRenderer extends SeriesRenderBase<BandSeries> {
	/**
	 * Zero-length arrays used when drawDataPoints is called with nothing to draw.
	 */
	public static float[] emptyFloats = new float[0];
	public static int[] emptyInts = new int[0];
	
	/**
	 * Vertex arrays hold two floats per point, which is why draw passes points.length * 2 as the
	 * count; the coord and index arrays hold one entry per point.
	 */
	public float[] highVertices;
	public float[] normalVertices;
	public float[] selectedVertices;
	public float[] lowVertices;
	public float[] normalBelowVertices;
	public float[] selectedBelowVertices;
	public float[] pointCoords;
	public float[] normalCoords;
	public float[] selectedCoords;
	public int[] indices;
	public int[] normalIndices;
	public int[] selectedIndices;

	// Number of selected and normal points
	public int selectedPointCount;
	public int normalPointCount;

	public int areaColorNormal;
	public int areaColorInverted;
	public int lineColorHigh;
	public int lineColorLow;
	public float lineWidth;

	public int pointColor;
	public float normalRadius;
	public float normalPointScale;
	public int pointColorBelowBaseline;
	public boolean pointsShown;

	public int selectedPointColor;
	public float selectedRadius;
	public float selectedPointScale;
	public int selectedPointColorBelowBaseline;
	public boolean selectedPointsShown;
	
	public int areaFlag;

	public BandSeriesRenderer(BandSeries series) {
		super(series);
	}
	
	/**
	 * Reallocates each array whenever its length differs from the target, so shrinking also
	 * allocates and discards the old contents. For example, capacity 50 gives 100-float vertex
	 * arrays and 50-entry coord and index arrays.
	 */
	public void ensureCapacity(int capacity) {
		if (highVertices == null || highVertices.length != capacity * 2) {
			highVertices = new float[capacity * 2];
		}
		
		if (lowVertices == null || lowVertices.length != capacity * 2) {
			lowVertices = new float[capacity * 2];
		}
		
		if (pointCoords == null || pointCoords.length != capacity) {
			pointCoords = new float[capacity];
		}
		
		if (indices == null || indices.length != capacity) {
			indices = new int[capacity];
		}
		
		if (normalVertices == null || normalVertices.length != capacity * 2) {
			normalVertices = new float[capacity * 2];
		}

		if (normalBelowVertices == null || normalBelowVertices.length != capacity * 2) {
			normalBelowVertices = new float[capacity * 2];
		}

		if (normalCoords == null || normalCoords.length != capacity) {
			normalCoords = new float[capacity];
		}
		
		if (normalIndices == null || normalIndices.length != capacity) {
			normalIndices = new int[capacity];
		}
		
		if (selectedVertices == null || selectedVertices.length != capacity * 2) {
			selectedVertices = new float[capacity * 2];
		}
		
		if (selectedBelowVertices == null || selectedBelowVertices.length != capacity * 2) {
			selectedBelowVertices = new float[capacity * 2];
		}
		
		if (selectedCoords == null || selectedCoords.length != capacity) {
			selectedCoords = new float[capacity];
		}
		
		if (selectedIndices == null || selectedIndices.length != capacity) {
			selectedIndices = new int[capacity];
		}
	}
	
	/**
	 * Copies the point's index into slot localIndex; an index of -1 leaves whatever value the slot
	 * already held.
	 */
	private void fillInt(int localIndex, InternalDataPoint dataPoint, int[] allIndices) {
		if (dataPoint.index != -1) {
			allIndices[localIndex] = dataPoint.index;
		}
	}
	
	/**
	 * A positive per-point radius wins; otherwise the selected or normal style radius is used. A
	 * null array skips the write.
	 */
	private void fillFloat(int localIndex, InternalDataPoint dataPoint, float[] allSizes) {
		if (allSizes != null) {
			allSizes[localIndex] = (dataPoint.radius > 0) ? (float)dataPoint.radius : (dataPoint.selected ? selectedRadius : normalRadius);
		}
	}
	
	/**
	 * Uses selectedStyle while the series itself is selected, and style otherwise; widths and
	 * radii are multiplied by scale, so a line width of 1.5 at scale 2 becomes 3.
	 */
	private void applyStyle(BandSeries series, double scale) {
		BandSeriesStyle style = series.selected ? series.selectedStyle : series.style;
		dataBuffer = series.data;
		pointsShown = style.getPointStyle().arePointsShown();
		selectedPointsShown = style.getSelectedPointStyle().arePointsShown();
		
		lineColorHigh = style.getLineColorHigh();
		lineColorLow = style.getLineColorLow();
		// Fill colours become 0 when the fill is hidden, and the point colours below become 0 when
		// their point style hides points.
		areaColorNormal = style.isFillShown() ? style.getAreaColorNormal() : 0;
		areaColorInverted = style.isFillShown() ? style.getAreaColorInverted() : 0;
		lineWidth = (float) (style.getLineWidth() * scale);

		// Normal points
		pointColor = style.getPointStyle().arePointsShown() ? style.getPointStyle().getColor() : 0;
		pointColorBelowBaseline = style.getPointStyle().arePointsShown() ? style.getPointStyle().getColorBelowBaseline() : 0;
		normalRadius = (float) (style.getPointStyle().getRadius() * scale);
		normalPointScale = style.getPointStyle().getPointScale();

		// Selected points
		selectedPointColor = style.getSelectedPointStyle().arePointsShown() ? style.getSelectedPointStyle().getColor() : 0;
		selectedPointColorBelowBaseline = style.getSelectedPointStyle().arePointsShown() ? style.getSelectedPointStyle().getColorBelowBaseline() : 0;
		selectedRadius = (float) (style.getSelectedPointStyle().getRadius() * scale);
		selectedPointScale = style.getSelectedPointStyle().getPointScale();
	}

	private boolean hasNormalPoints() {
		return pointsShown && normalPointCount > 0;
	}

	private boolean hasSelectedPoints() {
		return selectedPointsShown && selectedPointCount > 0;
	}

	/**
	 * Does nothing for a series that is not drawable. The order is fill, low line, high line, then
	 * points, so markers paint over the lines.
	 */
	@Override
	public void draw(SChartGLDrawer drawer, float[] m, float scale) {
		if (!series.isDrawable()) {
			return;
		}

		applyStyle(series, scale);
		
		drawer.drawBandSeriesFill(highVertices, series, lowVertices, dataBuffer.points.length * 2, areaColorNormal, areaColorInverted, series.orientation.getTransform(), areaFlag, m);
		drawer.drawLineStrip(lowVertices, series, dataBuffer.points.length * 2, lineColorLow, lineColorLow, lineWidth, baseline, series.orientation.getTransform(), m);
		drawer.drawLineStrip(highVertices, series, dataBuffer.points.length * 2, lineColorHigh, lineColorHigh, lineWidth, baseline, series.orientation.getTransform(), m);

		// With any selected points, normal and selected points go through separate packed buffers;
		// otherwise every point shares indices and pointCoords.
		if (selectedPointCount > 0) {
			// When the drawer does not perform calculations, one empty point batch is issued if
			// any points would show, and drawing stops there.
			if (!drawer.getPerformCalculations()) {
				if (hasNormalPoints() || hasSelectedPoints()) {
					drawer.drawDataPoints(emptyFloats, null, emptyInts, 0, pointColorBelowBaseline, pointColorBelowBaseline, 0, emptyFloats, normalPointScale, 0, series.orientation.getTransform(), m, false);
				}
				return;
			}

			if (hasNormalPoints()) {
				// Fill index and size buffers
				for (int p = 0, li = 0; p < dataBuffer.points.length; ++p) {
					// li advances only for unselected points, so normalIndices and normalCoords
					// are filled from slot 0 in data order.
					InternalDataPoint dataPoint = dataBuffer.points[p];
					
					if (!dataPoint.selected) {
						fillInt(li, dataPoint, normalIndices);
						fillFloat(li, dataPoint, normalCoords);
						li++;
					}
				}

				drawer.drawDataPoints(normalBelowVertices, series, normalIndices, normalPointCount * 2, pointColorBelowBaseline, pointColorBelowBaseline, normalRadius, normalCoords, normalPointScale, baseline, series.orientation.getTransform(), m, false);
				// Each group draws its below-baseline vertices first and then the main ones; the
				// last flag is true only on the final point call, which here means no selected
				// points follow.
				drawer.drawDataPoints(normalVertices, series, normalIndices, normalPointCount * 2, pointColor, pointColor, normalRadius, normalCoords, normalPointScale, baseline, series.orientation.getTransform(), m, !hasSelectedPoints());
			}

			if (hasSelectedPoints()) {
				// Fill index and size buffers
				for (int p = 0, li = 0; p < dataBuffer.points.length; p++) {
					// li advances only for selected points, packing selectedIndices and
					// selectedCoords from slot 0.
					InternalDataPoint dataPoint = dataBuffer.points[p];
					
					if (dataPoint.selected) {
						fillInt(li, dataPoint, selectedIndices);
						fillFloat(li, dataPoint, selectedCoords);
						li++;
					}
				}

				drawer.drawDataPoints(selectedBelowVertices, series, selectedIndices, selectedPointCount * 2, selectedPointColorBelowBaseline, selectedPointColorBelowBaseline, selectedRadius, selectedCoords, selectedPointScale, baseline, series.orientation.getTransform(), m, false);
				drawer.drawDataPoints(selectedVertices, series, selectedIndices, selectedPointCount * 2, selectedPointColor, selectedPointColor, selectedRadius, selectedCoords, selectedPointScale, baseline, series.orientation.getTransform(), m, true);
			}
		} else if (hasNormalPoints()) {
			// Without calculations, indices and pointCoords keep the contents from the previous
			// call.
			if (drawer.getPerformCalculations()) {
				for (int p = 0, li = 0; p < dataBuffer.points.length; p++) {
					InternalDataPoint dataPoint = dataBuffer.points[p];
					fillInt(li, dataPoint, indices);
					fillFloat(li, dataPoint, pointCoords);
					li++;
				}
			}

			drawer.drawDataPoints(lowVertices, series, indices, dataBuffer.points.length * 2, pointColorBelowBaseline, pointColorBelowBaseline, normalRadius, pointCoords, normalPointScale, baseline, series.orientation.getTransform(), m, false);
			drawer.drawDataPoints(highVertices, series, indices, dataBuffer.points.length * 2, pointColor, pointColor, normalRadius, pointCoords, normalPointScale, baseline, series.orientation.getTransform(), m, true);
		}
	}
}
