/*
 * Draws the crosshair as one vertical line at the tracked x position. The line runs from the
 * tooltip's height down to the pixel row of the lowest value currently displayed on the first
 * series' y axis. When the crosshair tooltip is disabled, the supplied paint is made transparent
 * first, so the line is still drawn but cannot be seen.
 */
package app.chart.listener;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.bosch.de.pt.euserapp.charts.linechart.LineChartView;
import com.rentavan.charts.Axis;
import com.rentavan.charts.NumberAxis;
import com.rentavan.charts.NumberRange;
import com.rentavan.charts.Series;
import com.rentavan.charts.ShinobiChart;

public class CrosshairDrawListener implements ShinobiChart.OnCrosshairDrawListener {
    public final LineChartView chartView;

    public CrosshairDrawListener(LineChartView chartView) {
        this.chartView = chartView;
    }

    @Override
    public void onDrawCrosshair(final ShinobiChart chart, final Canvas canvas, final Rect rect, final float x, final float y, final float xCenter, final Paint paint) {

        if (!chart.getCrosshair().isTooltipEnabled())
            paint.setColor(Color.TRANSPARENT);

        // Needs at least one series, and its y axis must be a number axis; otherwise the lookup or
        // the casts throw.
        Series<?> series = chart.getSeries().get(0);
        final Axis leftYAxis = ((NumberAxis) series.getYAxis());
        final NumberRange numberRange = (NumberRange) leftYAxis.getCurrentDisplayedRange();
        Double minimum = numberRange.getMinimum();
        final float leftChartPadding = leftYAxis.getPixelValueForUserValue(minimum.doubleValue());

        canvas.drawLine(x, chart.getCrosshair().getTooltip().getHeight(), x, leftChartPadding, paint);

    }
}
