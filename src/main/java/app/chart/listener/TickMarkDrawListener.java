/*
 * Draws every axis tick for a line chart view. While the view's tickMarksAdjusted flag is false,
 * it first retunes the axes' tick spacing and default ranges. The right axis is set to multiples
 * of five, with a label count taken from the view height, but only when its data exceeds 100. The
 * left axis gets whole or one-decimal ticks from zero or below. The step then requests a redraw
 * and sets the flag, so later calls skip it. The drawing part paints gradient grid lines and value
 * labels for the two y axes, and date labels plus optional axis titles for any other axis.
 */
package app.chart.listener;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.charts.linechart.LineChartView;
import com.bosch.de.pt.euserapp.utils.ConvertUtils;
import com.rentavan.charts.Axis;
import com.rentavan.charts.NumberRange;
import com.rentavan.charts.ShinobiChart;
import com.rentavan.charts.TickMark;

import java.text.DecimalFormat;
import java.util.Date;

public class TickMarkDrawListener implements ShinobiChart.OnTickMarkDrawListener {

    public final LineChartView chartView;

    public TickMarkDrawListener(LineChartView chartView) {
        this.chartView = chartView;
    }

    @Override
    public void onDrawTickMark(final Canvas canvas, final TickMark tickMark, final Rect rectF, final Rect emptyRect, final Axis<?,?> axis) {

        //adjust the ticks (if not done already) to multiples of 5
        if (!chartView.tickMarksAdjusted)
        {
            // Runs only for a right axis whose data maximum is above 100; smaller right axes keep
            // their current ticks and range.
            if (chartView.rightAxis != null && ((NumberRange) chartView.rightAxis.getDataRange()).getMaximum() > 100)
            {
                // One label per 50 dp of view height, with at least one, using the system density.
                // Example: a view 600 px tall at density 2 is 300 dp, which gives 6 labels.
                int heightInDp = (int) (chartView.getHeight() / Resources.getSystem().getDisplayMetrics().density);
                int labelCount = heightInDp / 50;
                if (labelCount == 0) labelCount = 1;
                double maxValue = ((NumberRange) chartView.rightAxis.getDataRange()).getMaximum();
                double minValue = ((NumberRange) chartView.rightAxis.getDataRange()).getMinimum();
                // Example continued: a maximum of 143 rounds up to 145, and 145 / 6 = 24.17 rounds
                // up to 25, already a multiple of 5, so ticks fall every 25.
                maxValue = Math.ceil(maxValue / 5) * 5;

                double tick = maxValue / labelCount;
                if (Math.floor(tick) != tick) tick = Math.floor(tick) + 1;
                tick = Math.ceil(tick / 5) * 5; // round numbers to multiple of 5
                chartView.rightAxis.setMinorTickFrequency(tick);
                chartView.rightAxis.setMajorTickFrequency(tick);

                // The range top is recomputed from the tick grid: 6 × 25 + 0.01 = 150.01 in the
                // example. The small excess keeps the top tick of 150 inside the range.
                maxValue = labelCount * tick + 0.01;
                chartView.rightAxis.setDefaultRange(new NumberRange(minValue, maxValue));
                chartView.rightAxis.requestCurrentDisplayedRange(minValue, maxValue, false, false);
            }

            if (chartView.leftAxis != null) {
                double maxValue = ((NumberRange) chartView.leftAxis.getDataRange()).getMaximum();
                double minValue = ((NumberRange) chartView.leftAxis.getDataRange()).getMinimum();
                if (maxValue <= 0d) {//to fix when all values are negative
                    // An all-negative left axis is scaled by the size of its most negative value,
                    // so a minimum of −8 gives 8.
                    maxValue = Math.abs(minValue);
                }
                // Caps how many surplus tick steps the trimming loops below may remove.
                int offset = 5;
                if (maxValue >= 2d) {//maximum of at least 2: whole-number ticks
                    // Example: a maximum of 10 with 3 labels gives 10 / 3 = 3.33, which is rounded
                    // up to a whole tick of 4.
                    int labelCount = chartView.computeLabelCount(maxValue);
                    if (labelCount == 0) labelCount = 1;
                    double tick = maxValue / labelCount;
                    if (Math.floor(tick) != tick) tick = Math.floor(tick) + 1;

                    if (tick == 0)
                    {
                        tick = tick * 10;
                        if (Math.floor(tick) != tick) tick = Math.floor(tick) + 1;
                        tick = tick / 10;
                    }
                    if (tick != 0) {
                        chartView.leftAxis.setMinorTickFrequency(tick);
                        chartView.leftAxis.setMajorTickFrequency(tick);
                    }

                    // drop surplus ticks above the maximum, at most five
                    double rangeMax = labelCount * tick + 0.001;
                    // Example continued: 3 × 4 + 0.001 = 12.001. One step down gives 10.001, still
                    // above 10, so it is taken; 8.001 is not, so the range tops out at 10.001 with
                    // ticks 0, 4 and 8.
                    while (rangeMax - tick > maxValue && offset > 0) {
                        rangeMax = rangeMax - tick;
                        offset--;
                    }
                    // A positive minimum is lowered to zero so this axis includes zero; a negative
                    // minimum is kept.
                    if (minValue > 0d)
                        minValue = 0d;
                    chartView.leftAxis.setDefaultRange(new NumberRange(minValue, rangeMax));
                    chartView.refreshDisplayedRange();
                } else {//maximum below 2: decimal ticks
                    int round = 1;
                    // Multiplies by ten, at most four times, until the maximum reaches 2, and
                    // keeps the factor. For example, 0.37 becomes 3.7 with round 10, is rounded up
                    // to 4, and is divided back to 0.4.
                    for (int i = 1;maxValue < 2d && i < 5; ++i) {
                        maxValue = maxValue * 10;
                        round = round * 10;
                    }
                    if (Math.floor(maxValue) != maxValue) maxValue = Math.floor(maxValue) + 1;
                    maxValue = maxValue / round;
                    double labelCount = 1;
                    double tick;
                    // A zero maximum falls back to a single label with a tick of 0.1.
                    if (maxValue != 0) {
                        if (chartView.computeLabelCount(maxValue) == 0) {
                            labelCount = 1;
                        } else {
                            labelCount = chartView.computeLabelCount(maxValue);
                        }
                        // The tick is rounded up to one decimal: 0.4 over 3 labels is 0.133, times
                        // ten is 1.33, rounded up is 2, and divided back is 0.2.
                        tick = maxValue / labelCount;
                        tick = tick * 10;
                        if (Math.floor(tick) != tick) tick = Math.floor(tick) + 1;
                        tick = tick / 10;
                    } else {
                        tick = 0.1;
                    }
                    if (minValue > 0d)
                        minValue = 0d;

                    // drop surplus ticks above the maximum, at most five
                    double rangeMax = labelCount * tick + 0.001;
                    // Here a step is dropped only while the lowered top would still be more than
                    // one tick above the maximum. In the example, 3 × 0.2 + 0.001 = 0.601, and
                    // 0.401 is not above 0.6, so 0.601 stays.
                    while (rangeMax - tick > maxValue + tick && offset > 0) {
                        rangeMax = rangeMax - tick;
                        offset--;
                    }
                    chartView.leftAxis.setMinorTickFrequency(tick);
                    chartView.leftAxis.setMajorTickFrequency(tick);
                    chartView.leftAxis.setDefaultRange(new NumberRange(minValue, rangeMax));
                    chartView.refreshDisplayedRange();
                }
            }

            // The redraw lets the new frequencies and ranges take effect, and the flag then stops
            // this block from running on later tick draws.
            chartView.shinobiChart.redrawChart();
            chartView.tickMarksAdjusted = true;
        }
        Paint linePaint = new Paint();
        Resources resources = chartView.context.getResources();
        // Labels drop trailing zeros and keep at most two decimals, so 2.50 shows as 2.5 and 3.0
        // as 3.
        DecimalFormat decimalFormat = new DecimalFormat("0.##");
        // Width in pixels of the right-hand strip where right-axis labels and the right title are
        // centred. It is also the margin that date labels must clear on both sides.
        int lineGradWidth = ConvertUtils.dpToPx(resources, 32);

        if (axis != chartView.leftAxis) {
            if (axis == chartView.rightAxis) {

                // Only positive right-axis ticks get a gradient line and a label. Zero gets a
                // plain gray line below, and negative ticks draw nothing.
                if ((double) tickMark.getValue() > 0) {
                    // The grid line fades from white at the tick to gray at the view's right edge.
                    Shader mShader = new LinearGradient(emptyRect.left, emptyRect.exactCenterY(), chartView.getWidth(), emptyRect.exactCenterY(),
                        Color.WHITE,
                        Color.GRAY,
                        Shader.TileMode.CLAMP);

                    linePaint.setShader(mShader);
                    canvas.drawLine(emptyRect.left, emptyRect.exactCenterY(), chartView.getWidth(), emptyRect.exactCenterY(), linePaint);
                    linePaint.setShader(null);

                    linePaint.setColor(chartView.rightAxisTextColor);
                    linePaint.setTextSize(ConvertUtils.dpToPx(resources, 13));
                    double currentValue = ((double) tickMark.getValue());
                    String text = decimalFormat.format(tickMark.getValue());

                    // Centres the label within the rightmost strip: with a width of 1080 px, a 96
                    // px strip and 40 px of text, x is 984 + 28 = 1012.
                    float xPos = (chartView.getWidth() - lineGradWidth) + (lineGradWidth - linePaint.measureText(text)) / 2;
                    float yPos = rectF.bottom;
                    if (currentValue >= 0) {
                        float bottomPadding = resources.getDimension(R.dimen.right_axis_bottom_padding);
                        canvas.drawText(text, xPos, yPos + bottomPadding, linePaint);
                    } else {
                        float topPadding = resources.getDimension(R.dimen.right_axis_top_left_padding);
                        canvas.drawText(text, xPos, yPos - topPadding, linePaint);
                    }

                } else if ((double) tickMark.getValue() == 0) {
                    linePaint.setColor(Color.GRAY);
                    canvas.drawLine(0, emptyRect.centerY(), chartView.getWidth(), emptyRect.centerY(), linePaint);
                }
            } else {
                // Ticks of any axis other than the two y axes are drawn in gray at 13 dp.
                linePaint.setColor(Color.GRAY);
                linePaint.setTextSize(ConvertUtils.dpToPx(resources, 13));

                if (tickMark.getValue() instanceof Date) {
                    // A date label is drawn only when it starts past the left strip and ends
                    // before the right strip; otherwise it is skipped rather than clipped.
                    if (linePaint.measureText(tickMark.getLabelText()) + rectF.left < chartView.getWidth() - lineGradWidth && rectF.left > lineGradWidth) {
                        canvas.drawText(tickMark.getLabelText(), rectF.left, rectF.exactCenterY(), linePaint);
                    }
                }

                // The titles are drawn on every tick of this axis, at the tick's vertical centre.
                // The left title needs the view's interactive flag, and the right title needs its
                // autoScale flag.
                if(chartView.getLeftYAxisTitle() != null && chartView.interactive) {

                    linePaint.setColor(chartView.leftAxisTextColor);
                    float xPos = resources.getDimension(R.dimen.left_axis_negative_left_padding);
                    float yPos = rectF.exactCenterY();
                    canvas.drawText(chartView.getLeftYAxisTitle(), xPos, yPos, linePaint);
                }

                if(chartView.getRightYAxisTitle() != null && chartView.autoScale) {
                    linePaint.setColor(chartView.rightAxisTextColor);
                    // Centred in the right strip like the right-axis labels, then shifted 10 px to
                    // the left.
                    float xPos = (chartView.getWidth() - lineGradWidth) + (lineGradWidth - linePaint.measureText(chartView.getRightYAxisTitle())) / 2 - 10;
                    float yPos = rectF.exactCenterY();
                    canvas.drawText(chartView.getRightYAxisTitle(), xPos, yPos, linePaint);
                }
            }
        } else {//left axis
            // The gradient runs gray to white from the tick's centre across the plot width.
            // Because the line itself starts at x = 0, CLAMP keeps the part left of the gradient
            // start solid gray.
            Shader mShader = new LinearGradient(emptyRect.exactCenterX(), emptyRect.exactCenterY(), emptyRect.exactCenterX() + axis.getChart().getPlotAreaRect().width(), emptyRect.exactCenterY(),
                    Color.GRAY,
                    Color.WHITE,
                    Shader.TileMode.CLAMP);
            linePaint.setShader(mShader);
            float yX = emptyRect.exactCenterX() + axis.getChart().getPlotAreaRect().width();
            canvas.drawLine(0, emptyRect.exactCenterY(), yX, emptyRect.exactCenterY(), linePaint);
            linePaint.setShader(null);

            linePaint.setColor(chartView.leftAxisTextColor);
            linePaint.setTextSize(ConvertUtils.dpToPx(resources, 13));
            double value = (double) tickMark.getValue();
            String text = decimalFormat.format(value);
            // A value that formats as "0", such as 0 or 0.004, gets a gray full-width baseline
            // instead of a label.
            if (!text.equals("0")) {
                // Positive labels sit below the tick's rectangle and the others sit above it, each
                // with its own left padding.
                if (value > 0d) {
                    float xPos = resources.getDimension(R.dimen.left_axis_positive_left_padding);
                    float yPos = rectF.bottom;
                    float bottomPadding = resources.getDimension(R.dimen.left_axis_bottom_padding);
                    canvas.drawText(text, xPos, yPos + bottomPadding, linePaint);
                } else {
                    float xPos = resources.getDimension(R.dimen.left_axis_negative_left_padding);
                    float yPos = rectF.bottom;
                    float topPadding = resources.getDimension(R.dimen.left_axis_top_left_padding);
                    canvas.drawText(text, xPos, yPos - topPadding, linePaint);
                }
            } else {
                linePaint.setColor(Color.GRAY);
                canvas.drawLine(0, emptyRect.centerY(), chartView.getWidth(), emptyRect.centerY(), linePaint);
            }
        }
    }
}
