/*
 * Copies each candlestick point into the renderer's vertex buffer as five floats: the render x,
 * then High, Open, Close and Low.
 */
package com.rentavan.charts;

public class CandlestickDataCalculator extends SeriesCalculator {

	public CandlestickDataCalculator(CandlestickSeries series) {
		super(false, series);
	}
	
	@Override
	public void calculate() {
		CandlestickRenderer renderer = (CandlestickRenderer) series.renderer;
		renderer.ensureCapacity(series.data.getPointCount());

		// vi moves five per point, so point p fills vertices[5p] to vertices[5p+4]; the buffer was
		// sized from getPointCount, which must cover points.length.
		for (int p = 0, vi = 0; p < series.data.points.length; p++) {
			InternalDataPoint point = series.data.points[p];

			renderer.vertices[vi++] = (float)point.renderX;
			renderer.vertices[vi++] = point.values.get("High").floatValue();
			renderer.vertices[vi++] = point.values.get("Open").floatValue();
			renderer.vertices[vi++] = point.values.get("Close").floatValue();
			renderer.vertices[vi++] = point.values.get("Low").floatValue();

			// renderY is the midpoint of High and Low: High 10 and Low 6 give 8.
			point.renderY = (point.values.get("High").doubleValue() + point.values.get("Low").doubleValue()) / 2.0;
		}
	}
}
