/*
 * Shows dated values on a horizontal date axis against a left and an optional right number axis,
 * drawn on the inherited shinobiChart. The constructor creates xAxis and hooks the tick-mark,
 * tooltip-tracking and crosshair listeners to the chart, each handed this view.
 * TouchGestureListener passes every chart gesture on through the dispatch methods, keeps
 * currentRange up to date, stops pinch zoom at a quarter of initialRange and hides the tooltip
 * after 2345 ms without touches. setLocalPeriod chooses the label format and tick spacing for the
 * period, and refreshDisplayedRange aligns the default ranges of both axes before requesting the
 * displayed range.
 */
package com.bosch.de.pt.euserapp.charts.linechart;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Handler;
import android.view.LayoutInflater;

import app.chart.listener.CrosshairActivationListener;
import app.chart.listener.CrosshairDrawListener;
import app.chart.listener.TickMarkDrawListener;
import app.chart.listener.TooltipTrackingListener;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.charts.GeneralChartView;
import com.bosch.de.pt.euserapp.charts.mapper.ChartAndSeriesMapper;
import com.bosch.de.pt.euserapp.periods.LocalPeriods;
import com.rentavan.charts.DateFrequency;
import com.rentavan.charts.DateRange;
import com.rentavan.charts.DateTimeAxis;
import com.rentavan.charts.NumberAxis;
import com.rentavan.charts.NumberRange;
import com.rentavan.charts.ShinobiChart;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class LineChartView extends GeneralChartView {

    /**
     * When this is null, refreshDisplayedRange takes the single-axis path and works only on
     * leftAxis.
     */
    public NumberAxis rightAxis;

    /**
     * Must be non-null for computeLabelCount, and for refreshDisplayedRange whenever rightAxis is
     * null.
     */
    public NumberAxis leftAxis;

    public LocalPeriods localPeriod;

    /**
     * The range for the horizontal axis.
     */
    public DateRange currentRange;

    /**
     * Reference span for the pinch limit and the source of getDefaultRange, so it must be set
     * before either is used.
     */
    public DateRange initialRange;

    public int backgroundColor;

    public boolean gridEnabled;

    /**
     * Only recorded by setTooltipEnabled; the per-series crosshair switch is what actually follows
     * the flag.
     */
    public boolean tooltipEnabled;

    public String rightYAxisTitle;

    public String leftYAxisTitle;

    public int leftAxisTextColor = Color.GREEN;

    public boolean rightAxisEnabled;

    public int rightAxisTextColor = Color.GREEN;

    public Context context;

    public LayoutInflater layoutInflater;

    /**
     * Starts empty; setTooltipEnabled walks it, so only mappers already added get the crosshair
     * setting.
     */
    public List<ChartAndSeriesMapper> seriesMappers;

    @SuppressWarnings("unused")
    public boolean interactive = false;

    public boolean autoScale = false;

    // Set once TickMarkDrawListener has rescaled the axes on the first tick drawn.
    public boolean tickMarksAdjusted = false;

    @SuppressWarnings("unused")
    public int labelCount = 0;

    /**
     * Carries the label format, tick frequency and the zoom and pan switches that the setters
     * below change.
     */
    public DateTimeAxis xAxis;

    @SuppressWarnings("unused")
    public boolean enabled = false;

    public class YAxisType {

    }

    /**
     * Listener that forwards the touch gestures of the chart and hides the tooltip again after a
     * while without touches.
     * 
     * @see ShinobiChart#setOnGestureListener(ShinobiChart.OnGestureListener)
     */
    public class TouchGestureListener implements ShinobiChart.OnGestureListener {

        /**
         * Time of the latest swipe or long touch down, which each TooltipHideTask compares
         * against.
         */
        public long lastTouchTime;

        @Override
        public void onSwipe(ShinobiChart shinobiChart, PointF firstPoint, PointF secondPoint) {
            LineChartView.this.dispatchTwoPointGesture(GestureTypes.ON_SWIPE, firstPoint, secondPoint);
            lastTouchTime = System.currentTimeMillis();
            // Every swipe posts its own hide task; older tasks still run but see a newer
            // lastTouchTime and leave the tooltip alone.
            new Handler().postDelayed(new TooltipHideTask(), 2345L);
        }

        @Override
        public void onSwipeEnd(ShinobiChart shinobiChart, PointF point1, boolean shouldTranslate,
                PointF point2) {
            // Remembered so that onPinch can return to this range when a pinch zooms in too far.
            currentRange = (DateRange) shinobiChart.getXAxis().getCurrentDisplayedRange();
            shinobiChart.getCrosshair().enableTooltip(false);
            shinobiChart.redrawChart();
            LineChartView.this.dispatchTwoPointGesture(GestureTypes.ON_SWIPE_END, point1, point2);
        }

        @Override
        public void onSingleTouchUp(final ShinobiChart shinobiChart, PointF point) {
            shinobiChart.getCrosshair().enableTooltip(false);
            shinobiChart.redrawChart();
            LineChartView.this.dispatchSinglePointGesture(GestureTypes.ON_SINGLE_TOUCH_UP, point);
        }

        @Override
        public void onSingleTouchDown(ShinobiChart shinobiChart, PointF point) {
            LineChartView.this.dispatchSinglePointGesture(GestureTypes.ON_SINGLE_TOUCH_DOWN, point);
        }

        @Override
        public void onSecondTouchUp(ShinobiChart shinobiChart, PointF point1, PointF point2) {
            LineChartView.this.dispatchTwoPointGesture(GestureTypes.ON_SECOND_TOUCH_UP, point1, point2);
        }

        @Override
        public void onSecondTouchDown(ShinobiChart shinobiChart, PointF point1, PointF point2) {
            LineChartView.this.dispatchTwoPointGesture(GestureTypes.ON_SECOND_TOUCH_DOWN, point1, point2);
        }

        @Override
        public void onPinchEnd(ShinobiChart shinobiChart, PointF point1, boolean shouldTranslate,
                PointF point2) {
            shinobiChart.redrawChart();
            LineChartView.this.dispatchTwoPointGesture(GestureTypes.ON_PINCH_END, point1, point2);
        }

        @Override
        public void onPinch(ShinobiChart shinobiChart, PointF point1, PointF point2,
                PointF translationVector) {
            shinobiChart.getCrosshair().enableTooltip(false);
            DateRange xRange = (DateRange) shinobiChart.getXAxis().getCurrentDisplayedRange();
            // Example: with an initial span of 28 and a pinched span of 6 the ratio is about 4.67,
            // so the previous currentRange is requested back; at a span of 7 the ratio is exactly
            // 4, which is accepted and stored.
            double currentSpan = xRange.getSpan();
            // do not zoom in further than a quarter of the initial range
            if (initialRange.getSpan() / currentSpan > 4.0) {
                ((DateTimeAxis) shinobiChart.getXAxis()).requestCurrentDisplayedRange(currentRange.getMinimum(),
                        currentRange.getMaximum(), false, false);
            }
            else {
                // Only an accepted zoom updates currentRange, so a rejected pinch always falls
                // back to the last accepted range.
                currentRange = (DateRange) shinobiChart.getXAxis().getCurrentDisplayedRange();
            }
            LineChartView.this.dispatchTwoPointGesture(GestureTypes.ON_PINCH, point1, point2);
        }

        @Override
        public void onLongTouchUp(ShinobiChart shinobiChart, PointF point) {
            shinobiChart.getCrosshair().enableTooltip(false);
            shinobiChart.redrawChart();
            LineChartView.this.dispatchSinglePointGesture(GestureTypes.ON_LONG_TOUCH_UP, point);
        }

        @Override
        public void onLongTouchDown(ShinobiChart shinobiChart, PointF point) {
            // A long press is the gesture that shows the tooltip, and it also arms the same
            // delayed hide as a swipe.
            shinobiChart.getCrosshair().enableTooltip(true);
            lastTouchTime = System.currentTimeMillis();
            new Handler().postDelayed(new TooltipHideTask(), 2345L);
            LineChartView.this.dispatchSinglePointGesture(GestureTypes.ON_LONG_TOUCH_DOWN, point);
        }

        @Override
        public void onDoubleTapUp(ShinobiChart shinobiChart, PointF point) {
            LineChartView.this.dispatchSinglePointGesture(GestureTypes.ON_DOUBLE_TAP_UP, point);
        }

        @Override
        public void onDoubleTapDown(ShinobiChart shinobiChart, PointF point) {
            LineChartView.this.dispatchSinglePointGesture(GestureTypes.ON_DOUBLE_TAP_DOWN, point);
        }

        public class TooltipHideTask implements Runnable {

            @Override
            public void run() {
                // Example: a touch at 1000 ms runs this task at about 3345 ms, the difference of
                // 2345 hides the tooltip; had another touch come at 2000 ms, the difference of
                // 1345 keeps it and the later task hides it instead.
                long currentTime = System.currentTimeMillis();
                // hide the tooltip only if there was no further touch during the delay
                if (currentTime - lastTouchTime >= 2345L) {
                    LineChartView.this.shinobiChart.getCrosshair().enableTooltip(false);
                    LineChartView.this.shinobiChart.redrawChart();
                }
            }

        }
    }

    public LineChartView(Context context) {
        super(context);
        this.context = context;
        // Filled by other code; LinkedList keeps the order in which mappers are added.
        this.seriesMappers = new LinkedList<ChartAndSeriesMapper>();
        this.layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        xAxis = new DateTimeAxis();

        xAxis.enableDoubleTap(false);
        // The listener receives this view so that it can rescale the axes and set
        // tickMarksAdjusted.
        shinobiChart.setOnTickMarkDrawListener(new TickMarkDrawListener(this));
        shinobiChart.getCrosshair().setLineSeriesInterpolationEnabled(false);

        shinobiChart.getCrosshair().getStyle()
                .setLineColor(context.getResources().getColor(R.color.gray_153_153_153));

        shinobiChart.setOnTrackingInfoChangedForTooltipListener(new TooltipTrackingListener(this));
        shinobiChart
                .setOnCrosshairActivationStateChangedListener(new CrosshairActivationListener(this));
        shinobiChart.setOnCrosshairDrawListener(new CrosshairDrawListener(this));
        shinobiChart.getStyle().setPlotAreaBackgroundColor(Color.WHITE);
        shinobiChart.getStyle().setBackgroundColor(Color.WHITE);
        shinobiChart.getStyle().setCanvasBackgroundColor(Color.WHITE);
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Gives the bounds of initialRange, not of what is shown now after swiping or zooming.
     */
    public Date[] getDefaultRange() {
        return new Date[] { initialRange.getMinimum(), initialRange.getMaximum() };
    }

    public int getLeftAxisTextColor() {
        return leftAxisTextColor;
    }

    public String getLeftYAxisTitle() {
        return leftYAxisTitle;
    }

    public int getRightAxisTextColor() {
        return rightAxisTextColor;
    }

    public String getRightYAxisTitle() {
        return rightYAxisTitle;
    }

    public boolean isGridEnabled() {
        return gridEnabled;
    }

    public boolean isHorizontalZoomEnabled() {
        // True only when both are on, which setHorizontalZoomEnabled always switches together.
        return xAxis.isGesturePanningEnabled() && xAxis.isGestureZoomingEnabled();
    }

    public boolean isRightAxisEnabled() {
        return rightAxisEnabled;
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        // Only stores the value; the chart keeps the white colours set in the constructor.
        this.backgroundColor = backgroundColor;
    }

    public void setGridEnabled(boolean gridEnabled) {
        this.gridEnabled = gridEnabled;
    }

    public void setHorizontalZoomEnabled(boolean horizontalZoomEnabled) {
        xAxis.enableGestureZooming(horizontalZoomEnabled);
        // Bouncing stays off whether zoom is being enabled or disabled.
        xAxis.enableBouncingAtLimits(false);
        xAxis.enableGesturePanning(horizontalZoomEnabled);
    }

    public void setLeftAxisTextColor(int leftAxisTextColor) {
        this.leftAxisTextColor = leftAxisTextColor;
    }

    public void setLeftYAxisTitle(String leftYAxisTitle) {
        this.leftYAxisTitle = leftYAxisTitle;
    }

    /**
     * Sets the period shown by the chart and adapts the labels and ticks of the horizontal axis.
     */
    public void setLocalPeriod(LocalPeriods localPeriod) {
        this.localPeriod = localPeriod;
        SimpleDateFormat timeFormat = (SimpleDateFormat) DateFormat.getTimeInstance(DateFormat.SHORT,
                Locale.getDefault());
        String labelPattern;
        if (localPeriod == null) {
            labelPattern = "H:mm";
        }
        else {
            // A week gives the weekday, a month the day of month, a year the month, the total the
            // year, and any other period the locale's short time. A null period gives the 24-hour
            // pattern "H:mm".
            switch (localPeriod) {
                case ONE_WEEK:
                    labelPattern = "EEE";
                    break;
                case ONE_MONTH:
                    labelPattern = "dd";
                    break;
                case ONE_YEAR:
                    labelPattern = "MMM";
                    break;
                case TOTAL:
                    labelPattern = "yyyy";
                    break;
                default:
                    // THREE_DAY and any other unlisted period fall back to the locale's short time
                    // pattern.
                    labelPattern = timeFormat.toLocalizedPattern();
                    break;
            }
        }
        // The pattern is formatted with the default locale, so weekday and month names follow the
        // device language.
        xAxis.setLabelFormat(new SimpleDateFormat(labelPattern));
        if (localPeriod == null) {
            return;
        }
        // Nothing is reset here, so a tick frequency set for a week or the total remains after
        // switching to another period.
        switch (localPeriod) {
            case THREE_DAY:
                // THREE_DAY gives the axis a sample label string for its time labels instead of
                // setting a tick frequency.
                xAxis.setExpectedLongestLabel("12:00 AM ");
                break;
            case ONE_WEEK:
                xAxis.setMajorTickFrequency(new DateFrequency(1, DateFrequency.Denomination.DAYS));
                break;
            case TOTAL:
                xAxis.setMajorTickFrequency(new DateFrequency(1, DateFrequency.Denomination.YEARS));
                break;
            default:
                break;
        }
    }

    public void setRightAxisEnabled(boolean rightAxisEnabled) {
        this.rightAxisEnabled = rightAxisEnabled;
    }

    public void setRightAxisTextColor(int rightAxisTextColor) {
        this.rightAxisTextColor = rightAxisTextColor;
    }

    public void setRightYAxisTitle(String rightYAxisTitle) {
        this.rightYAxisTitle = rightYAxisTitle;
    }

    public void setTooltipEnabled(boolean tooltipEnabled) {
        this.tooltipEnabled = tooltipEnabled;
        // The chart tooltip is switched on whatever the argument is; the argument decides only
        // whether each series takes part in the crosshair.
        shinobiChart.getCrosshair().enableTooltip(true);
        for (ChartAndSeriesMapper mapper : seriesMappers) {
            mapper.getSeries().setCrosshairEnabled(tooltipEnabled);
        }
    }

    /**
     * Number of vertical-axis labels for the current height, scaled down to the part of the axis
     * above zero when the left axis goes below zero.
     */
    public final int computeLabelCount(double maxVisibleValue) {

        double minVisibleValue = ((NumberRange) leftAxis.getDataRange()).getMinimum().doubleValue();
        // Example: a height of 400 px at density 2.0 is 200 dp, which gives 4 labels; with a data
        // minimum of -50 and maxVisibleValue 150 the result is 4 * 150 / 200 = 3, truncated toward
        // zero.
        int heightInDp = (int) (getHeight() / Resources.getSystem().getDisplayMetrics().density);
        // one label per 50 dp
        int maxLabelCount = heightInDp / 50;
        // A data minimum at or above zero uses the full count; a maxVisibleValue of zero returns
        // early instead of producing a zero result.
        if (minVisibleValue >= 0.0d || maxVisibleValue == 0.0d) {
            return maxLabelCount;
        }
        return (int) ((double) maxLabelCount * maxVisibleValue / (maxVisibleValue - minVisibleValue));
    }

    /**
     * Sets the default ranges of the vertical axes, widening any empty range by 0.5 on each side,
     * and requests the displayed range of the axis that drives the chart.
     */
    public void refreshDisplayedRange() {
        NumberAxis displayedAxis;
        double displayedMinValue;
        double displayedMaxValue;
        if (rightAxis != null) {
            // the right axis spans at least up to 100
            double rightMaxValue;
            // The right maximum is at least 100: a data maximum below 100 becomes 100, exactly 100
            // stays.
            if (((NumberRange) rightAxis.getDataRange()).getMaximum() < 100.0) {
                rightMaxValue = 100.0;
            }
            else {
                rightMaxValue = ((NumberRange) rightAxis.getDataRange()).getMaximum();
            }
            // Above 100 the default range maximum is used instead of the data maximum, falling
            // back to 100 if it is lower; for example a data maximum of 250 with a default maximum
            // of 300 gives 300, and with one of 60 gives 100.
            if (((NumberRange) rightAxis.getDataRange()).getMaximum() > 100.0) {
                rightMaxValue = !(((NumberRange) rightAxis.getDefaultRange()).getMaximum().doubleValue() < 100.0)
                        ? ((NumberRange) rightAxis.getDefaultRange()).getMaximum().doubleValue() : 100.0;
            }
            // Remains zero when the left maximum is zero.
            double rightMinValue = 0.0;
            if (leftAxis != null) {
                double leftMinValue = ((NumberRange) leftAxis.getDefaultRange()).getMinimum();
                double leftMaxValue = ((NumberRange) leftAxis.getDefaultRange()).getMaximum();
                // align the zero of the right axis with the zero of the left axis
                if (leftMaxValue != 0.0) {
                    // Example: a left range of -20 to 80 and a right maximum of 100 give a right
                    // minimum of -25, so zero sits a fifth of the way up on both axes.
                    rightMinValue = leftMinValue * rightMaxValue / leftMaxValue;
                }
                // Since the right maximum is at least 100, the two can only match when the left
                // range is a single value; for example a left range of 5 to 5 gives a right
                // minimum of 100, widened to 99.5 to 100.5.
                if (rightMaxValue != rightMinValue) {
                    rightAxis.setDefaultRange(new NumberRange(rightMinValue, rightMaxValue));
                }
                else {
                    // an empty range is widened so the lines stay visible
                    rightMaxValue += 0.5;
                    rightMinValue -= 0.5;
                    rightAxis.setDefaultRange(new NumberRange(rightMinValue, rightMaxValue));
                }
                // The right axis gets its displayed range here, while the left axis gets its range
                // through the request at the end of the method.
                rightAxis.requestCurrentDisplayedRange(rightMinValue, rightMaxValue, false, false);
                if (leftMinValue != leftMaxValue) {
                    leftAxis.setDefaultRange(new NumberRange(leftMinValue, leftMaxValue));
                }
                else {
                    // Example: a left range of 3 to 3 becomes 2.5 to 3.5.
                    leftMaxValue += 0.5;
                    leftMinValue -= 0.5;
                    leftAxis.setDefaultRange(new NumberRange(leftMinValue, leftMaxValue));
                }
                displayedAxis = leftAxis;
                displayedMinValue = leftMinValue;
                displayedMaxValue = leftMaxValue;
            }
            else {
                // Without a left axis the right axis starts at zero and is the axis whose range is
                // requested.
                if (rightMaxValue != 0.0) {
                    rightAxis.setDefaultRange(new NumberRange(0.0, rightMaxValue));
                    displayedMinValue = 0.0;
                }
                else {
                    rightMaxValue += 0.5;
                    rightAxis.setDefaultRange(new NumberRange(-0.5, rightMaxValue));
                    displayedMinValue = -0.5;
                }
                displayedAxis = rightAxis;
                displayedMaxValue = rightMaxValue;
            }
        }
        else {
            // Single-axis path: only the default range of the left axis is used, and it is widened
            // when empty.
            double leftMinValue = ((NumberRange) leftAxis.getDefaultRange()).getMinimum()
                    .doubleValue();
            double leftMaxValue = ((NumberRange) leftAxis.getDefaultRange()).getMaximum()
                    .doubleValue();
            if (leftMinValue != leftMaxValue) {
                leftAxis.setDefaultRange(new NumberRange(leftMinValue, leftMaxValue));
            }
            else {
                leftMaxValue += 0.5;
                leftMinValue -= 0.5;
                leftAxis.setDefaultRange(new NumberRange(leftMinValue, leftMaxValue));
            }
            displayedAxis = leftAxis;
            displayedMinValue = leftMinValue;
            displayedMaxValue = leftMaxValue;
        }
        // Requested with the same values that were just set as the default range.
        displayedAxis.requestCurrentDisplayedRange(displayedMinValue, displayedMaxValue, false, false);
    }

}
