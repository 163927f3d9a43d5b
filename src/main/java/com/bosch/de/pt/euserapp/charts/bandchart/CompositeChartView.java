/*
 * Builds one chart out of a mixed list of line, band and bar charts, all sharing the date x axis.
 * Each chart with at least one point becomes a line, band or column series. The series goes on the
 * left number axis when the chart's axis index is 0, and on the right one otherwise; each axis is
 * created on first need. Every series is paired with its source chart in seriesMappers. If no
 * chart has points, a centered no-data text is shown and nothing else is done. Otherwise the x
 * range comes from the first chart's first point and the inherited localPeriod, and chartView is
 * attached and redrawn. The axes, counters, flags and chart objects used here are inherited fields
 * of LineChartView.
 */
package com.bosch.de.pt.euserapp.charts.bandchart;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.charts.Chart;
import com.bosch.de.pt.euserapp.charts.barchart.BarChart;
import com.bosch.de.pt.euserapp.charts.barchart.BarChartPoint;
import com.bosch.de.pt.euserapp.charts.linechart.LineChart;
import com.bosch.de.pt.euserapp.charts.linechart.LineChartPoint;
import com.bosch.de.pt.euserapp.charts.linechart.LineChartView;
import com.bosch.de.pt.euserapp.charts.mapper.ChartAndSeriesMapper;
import com.bosch.de.pt.euserapp.utils.ConvertUtils;
import com.bosch.de.pt.euserapp.utils.DateUtils;
import com.rentavan.charts.Axis;
import com.rentavan.charts.BandSeries;
import com.rentavan.charts.BandSeriesStyle;
import com.rentavan.charts.ColumnSeries;
import com.rentavan.charts.ColumnSeriesStyle;
import com.rentavan.charts.DataPoint;
import com.rentavan.charts.DateRange;
import com.rentavan.charts.LineSeries;
import com.rentavan.charts.LineSeriesStyle;
import com.rentavan.charts.MultiValueDataPoint;
import com.rentavan.charts.NumberAxis;
import com.rentavan.charts.NumberRange;
import com.rentavan.charts.PointStyle;
import com.rentavan.charts.SeriesStyle;
import com.rentavan.charts.SimpleDataAdapter;

import org.joda.time.DateTime;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CompositeChartView extends LineChartView {

    public CompositeChartView(Context context) {
        super(context);
    }

    /**
     * An axis is only created while its field is null, so axes left from an earlier call are
     * reused. An empty list, or a list whose charts all have no points, ends in the no-data text.
     */
    public void populateCharts(List<Chart> charts) {
        // Stays true until a chart with at least one point is found; it decides between the
        // no-data text and the normal layout.
        boolean dataMissing = true;
        // Set by any bar chart with points; it switches the x range below to the wider, padded
        // window.
        boolean containsBarCharts = false;

        // Used as the selection date when the first chart in the list has no points.
        Date selectedDate = new Date();

        //Create the line, band and column series
        for (final Chart chart : charts) {

            if (chart instanceof LineChart) {

                LineChart lineChart = (LineChart) chart;
                // A line chart with no points is skipped and adds no series.
                if (lineChart.getPoints().size() > 0) {

                    dataMissing = false;
                    if (lineChart.getPoints().size() == 0)
                        continue;

                    // One date/value pair per point, in the order the chart lists them.
                    final SimpleDataAdapter<Date, Double> seriesData = new SimpleDataAdapter<Date, Double>();
                    for (LineChartPoint lineChartPoint : lineChart.getPoints())
                        seriesData.add(new DataPoint<Date, Double>(lineChartPoint.getX(), lineChartPoint.getY()));

                    LineSeries lineSeries = new LineSeries();
                    // Values below the zero baseline keep the chart's line color, so negative
                    // stretches look the same as positive ones.
                    lineSeries.setBaseline(0.0);
                    lineSeries.getStyle().setLineColorBelowBaseline(lineChart.getLineColor());
                    lineSeries.setDataAdapter(seriesData);

                    LineSeriesStyle lineSeriesStyle = lineSeries.getStyle();
                    int lineColor = lineChart.getLineColor();
                    lineSeriesStyle.setLineColor(lineColor);

                    // Create style for the points in the series
                    PointStyle pointStyle = lineSeriesStyle.getPointStyle();
                    pointStyle.setColor(lineColor);
                    pointStyle.setInnerRadius(0);
                    pointStyle.setRadius(2);

                    // A single point draws no line segment, so its dot is shown instead; with two
                    // or more points only the line is drawn.
                    if (lineChart.getPoints().size() == 1)
                        pointStyle.setPointsShown(true);
                    else
                        pointStyle.setPointsShown(false);

                    // A flat fill paints the area in the fill color and gives the dots that color
                    // too.
                    if (lineChart.isFillEnabled()) {
                        lineSeriesStyle.setFillStyle(SeriesStyle.FillStyle.FLAT);
                        lineSeriesStyle.setAreaLineColor(lineColor);
                        lineSeriesStyle.setAreaColor(lineChart.getFillColor());
                        pointStyle.setColor(lineChart.getFillColor());
                    }


                    // Checked after the flat fill, so when both flags are set the gradient
                    // overwrites the fill style, the area color and the dot color.
                    if (lineChart.isGradientFillEnabled()) {
                        lineSeriesStyle.setFillStyle(SeriesStyle.FillStyle.GRADIENT);
                        lineSeriesStyle.setAreaColor(lineChart.getGradientStartColor());
                        lineSeriesStyle.setAreaLineColor(lineColor);
                        lineSeriesStyle.setAreaColorGradient(lineChart.getGradientStopColor());
                        pointStyle.setColor(lineChart.getGradientStartColor());
                    }

                    //attach the series to the left axis (0) or the right axis, creating the axis if needed.
                    if (lineChart.getAttachedToAxis() == 0) {

                        // Axis index 0 selects the left axis, which is shared by every later
                        // series attached to it.
                        if (leftAxis == null) {
                            leftAxis = new NumberAxis();
                        }

                        shinobiChart.addSeries(lineSeries, xAxis, leftAxis);
                        // Set only when a series goes on the left axis.
                        interactive = true;


                        // Right padding while there is no right axis
                        if (rightAxis == null) {
                            // Keeps room at the right edge while only the left axis exists; it is
                            // added only while no right axis exists and is cleared when the right
                            // axis is created.
                            chartView.setPadding(0, 0, (int) context.getResources().getDimension(R.dimen.chart_right_padding), 0);
                        }
                    } else {
                        // Any index other than 0 selects the right axis, placed on the reverse
                        // side with a default range from -1000 to 1000.
                        if (rightAxis == null) {
                            rightAxis = new NumberAxis();
                            rightAxis.setPosition(Axis.Position.REVERSE);
                            //Set the range for the axis.
                            rightAxis.setDefaultRange(new NumberRange(-1000.0, 1000.0));

                            // Clears the right padding set for a left-only layout.
                            chartView.setPadding(0, 0, 0, 0);
                        }

                        autoScale = true;
                        labelCount++;
                        // The right axis labels take the line color only while labelCount is 1
                        // after this increment, and black after that. Example: starting from 0,
                        // the first right-axis chart makes it 1 and gives its own color; a second
                        // one makes it 2, so the labels turn black.
                        rightAxisTextColor = (labelCount == 1) ? lineChart.getLineColor() : Color.BLACK;

                        shinobiChart.addSeries(lineSeries, xAxis, rightAxis);
                    }

                    lineSeries.setCrosshairEnabled(tooltipEnabled);
                    // Pairs the source chart with its series so the two can be looked up together
                    // later.
                    ChartAndSeriesMapper chartAndSeriesMapper = new ChartAndSeriesMapper(lineChart, lineSeries);
                    seriesMappers.add(chartAndSeriesMapper);

                    shinobiChart.setOnGestureListener(new TouchGestureListener());

                    // Both axes are sized to 32 dp converted to pixels, and left-axis ticks fall
                    // every 1000 units. This runs after each line series is added.
                    if (leftAxis != null) {
                        leftAxis.setWidth((float) ConvertUtils.dpToPx(context.getResources(), 32));

                        leftAxis.setMajorTickFrequency(1000.0);
                        leftAxis.setMinorTickFrequency(1000.0);
                    }

                    if (rightAxis != null) {
                        rightAxis.setWidth((float) ConvertUtils.dpToPx(context.getResources(), 32));
                    }
                }

            } else if (chart instanceof BandChart) {
                BandChart bandChart = (BandChart) chart;
                // A band chart with no points is skipped and adds no series.
                if(bandChart.getPoints().size() <= 0)
                    continue;

                final SimpleDataAdapter<Date, Double> seriesData = new SimpleDataAdapter<Date, Double>();
                for (BandChartPoint bandChartPoint : bandChart.getPoints()) {
                    // Each band point becomes one multi-value point holding y and y2 at the same
                    // date, the two edges of the band.
                    seriesData.add(new MultiValueDataPoint<Date, Double>(bandChartPoint.getX(), bandChartPoint.getY(), bandChartPoint.getY2()));
                }

                //Construct the BandSeries.
                BandSeries mBandSeries = new BandSeries();
                mBandSeries.setDataAdapter(seriesData);

                //Customise the band style.
                BandSeriesStyle style = mBandSeries.getStyle();
                int lineColor = bandChart.getLineColor();
                // Both band edges are drawn in the same line color.
                style.setLineColorHigh(lineColor);
                style.setLineColorLow(lineColor);
                style.setLineWidth(1);

                style.setFillShown(true);
                // Both area colors are the gradient start color, so the fill keeps one color
                // whichever edge lies on top.
                style.setAreaColorNormal(bandChart.getGradientStartColor());
                style.setAreaColorInverted(bandChart.getGradientStartColor());

                PointStyle pointStyle =  style.getPointStyle();
                pointStyle.setColor(lineColor);
                pointStyle.setInnerRadius(0);
                pointStyle.setRadius(2);


                if(bandChart.getPoints().size() == 1)
                    pointStyle.setPointsShown(true);
                else
                    pointStyle.setPointsShown(false);

                // Same left/right axis handling, padding and label coloring as for line charts.
                if(bandChart.getAttachedToAxis() == 0) {
                    if(leftAxis == null)
                        leftAxis = new NumberAxis();

                    shinobiChart.addSeries(mBandSeries, xAxis, leftAxis);
                    interactive = true;

                    // Right padding while there is no right axis
                    if (rightAxis == null)
                        chartView.setPadding(0, 0, (int) context.getResources().getDimension(R.dimen.chart_right_padding), 0);
                } else {
                    if (rightAxis == null) {
                        rightAxis = new NumberAxis();
                        rightAxis.setPosition(Axis.Position.REVERSE);
                        //Set the range for the axis.
                        rightAxis.setDefaultRange(new NumberRange(-1000.0, 1000.0));

                        chartView.setPadding(0, 0, 0, 0);
                    }

                    autoScale = true;
                    labelCount++;
                    // Same label-color rule as for line charts: the chart's color while labelCount
                    // is 1, black afterwards.
                    rightAxisTextColor = (labelCount == 1) ? bandChart.getLineColor() : Color.BLACK;
                    shinobiChart.addSeries(mBandSeries, xAxis, rightAxis);
                }

                mBandSeries.setCrosshairEnabled(tooltipEnabled);
                ChartAndSeriesMapper chartAndSeriesMapper = new ChartAndSeriesMapper(bandChart, mBandSeries);
                seriesMappers.add(chartAndSeriesMapper);

                // Unlike the line and bar branches, this flag is set only after the series has
                // been added; either way, one band chart with points is enough.
                dataMissing = false;

            } else if (chart instanceof BarChart) {
                BarChart barChart = (BarChart) chart;
                // A bar chart with no points is skipped and does not widen the x range.
                if(barChart.getBarChartPointList().size() > 0) {
                    containsBarCharts = true;
                    dataMissing = false;
                    if(barChart.getBarChartPointList().size() == 0)
                        continue;

                    final SimpleDataAdapter<Date, Double> seriesData = new SimpleDataAdapter<Date, Double>();
                    //add data to column serie
                    for (BarChartPoint barChartPoint : barChart.getBarChartPointList())
                        seriesData.add(new DataPoint<Date, Double>(barChartPoint.getX(), barChartPoint.getY()));

                    final ColumnSeries mColumnSeries = new ColumnSeries();
                    mColumnSeries.setDataAdapter(seriesData);
                    mColumnSeries.setBaseline(0.0); // Set the vertical position of the baseline of the entire objects.

                    ColumnSeriesStyle style = mColumnSeries.getStyle();
                    // The fill color is used for the border and the area, above and below the
                    // baseline, so every bar has one solid color.
                    int lineColor = barChart.getFillColor();
                    style.setAreaColor(lineColor);
                    style.setLineColor(lineColor);
                    style.setFillStyle(SeriesStyle.FillStyle.FLAT);
                    style.setLineColorBelowBaseline(lineColor);
                    style.setAreaColorBelowBaseline(lineColor);

                    // Removes the gap between series on the shared x axis; it is set again for
                    // each bar chart added.
                    xAxis.getStyle().setInterSeriesPadding(0);

                    // Same axis handling as the line and band branches.
                    if(barChart.getAttachedToAxis() == 0) {
                        if(leftAxis == null)
                            leftAxis = new NumberAxis();

                        shinobiChart.addSeries(mColumnSeries, xAxis, leftAxis);
                        interactive = true;

                        // Right padding while there is no right axis
                        if(rightAxis == null)
                            chartView.setPadding(0, 0, (int)context.getResources().getDimension(R.dimen.chart_right_padding), 0);
                    } else {
                        if (rightAxis == null) {
                            rightAxis = new NumberAxis();
                            rightAxis.setPosition(Axis.Position.REVERSE);
                            //Set the range for the axis.
                            rightAxis.setDefaultRange(new NumberRange(-1000.0, 1000.0));

                            chartView.setPadding(0, 0, 0, 0);
                        }

                        // A right-axis bar chart increases labelCount but leaves
                        // rightAxisTextColor unchanged, so any later right-axis chart gets black
                        // labels.
                        labelCount++;
                        autoScale = true;
                        shinobiChart.addSeries(mColumnSeries, xAxis, rightAxis);
                    }

                    mColumnSeries.setCrosshairEnabled(tooltipEnabled);
                    ChartAndSeriesMapper chartAndSeriesMapper = new ChartAndSeriesMapper(barChart, mColumnSeries);
                    seriesMappers.add(chartAndSeriesMapper);

                }
            }
        }

        // show no data available instead of empty screen.
        if(dataMissing) {
            // The text fills the whole view and is centered. The return skips the range setup and
            // leaves chartView unattached.
            Context context = getContext();
            TextView noDataAvailable = new TextView(context);

            noDataAvailable.setText(context.getString(R.string.chart_view_no_data_text));
            noDataAvailable.setGravity(Gravity.CENTER);
            this.addView(noDataAvailable, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            return;
        }


        // Only the first chart in the list picks the date. If it has no points, the current time
        // set above stays, even when later charts have data.
        if (!charts.isEmpty()) {
            Chart chart = charts.get(0);

            if (chart instanceof LineChart) {
                LineChart lineChart = (LineChart) chart;
                if (!lineChart.getPoints().isEmpty()) {
                    LineChartPoint firstPoint = lineChart.getPoints().get(0);
                    selectedDate = firstPoint.getX();
                }
            } else if (chart instanceof BandChart) {
                BandChart bandChart = (BandChart) chart;
                if (!bandChart.getPoints().isEmpty()) {
                    BandChartPoint firstPoint = bandChart.getPoints().get(0);
                    selectedDate = firstPoint.getX();
                }
            } else if (chart instanceof BarChart) {
                BarChart barChart = (BarChart) chart;
                if (!barChart.getBarChartPointList().isEmpty()) {
                    BarChartPoint firstPoint = barChart.getBarChartPointList().get(0);
                    selectedDate = firstPoint.getX();
                }
            }
        }

        Date startDateToShow, endDateToShow;
        //set proper start date to start from
        if (containsBarCharts) { //bar charts get a wider range around the current period
            // The window starts from the start of the period that contains the selected date,
            // shifted earlier by an amount that depends on localPeriod.
            Date startDate = DateUtils.startOfPeriod(localPeriod, selectedDate);
            Calendar startCal = Calendar.getInstance();
            startCal.setTime(startDate);
            //check what is the best interval start date based on local period
            switch (localPeriod) {
                case ONE_WEEK:
                    // Moves the start back 12 hours.
                    startCal.add(Calendar.HOUR_OF_DAY, -12);
                    startDateToShow = startCal.getTime();
                    break;
                case ONE_MONTH:
                    // Moves the start back 12 hours, using Joda-Time.
                    DateTime dateToChange = new DateTime(startDate);
                    DateTime changedDate = dateToChange.minusHours(12);
                    startDateToShow = changedDate.toDate();
                    break;
                case ONE_YEAR:
                    // Moves the start back 15 days.
                    DateTime dt = new DateTime(startDate).minusDays(15);
                    startDateToShow = dt.toDate();
                    break;
                case TOTAL:
                    // Moves the start back six months.
                    startCal.add(Calendar.MONTH, -6);
                    startDateToShow = startCal.getTime();
                    break;
                default:
                    // Any other period keeps the period start unshifted.
                    startDateToShow = startCal.getTime();
                    break;
            }

            // The end is taken from the shifted start rather than from startDate, and is then
            // padded. Example: for ONE_MONTH it is endOfPeriod(shifted start) plus one month and
            // one day; for TOTAL it is plus six months.
            Date endDate = DateUtils.endOfPeriod(localPeriod, startDateToShow);
            Calendar endCal = Calendar.getInstance();
            endCal.setTime(endDate);
            switch (localPeriod) {
                case ONE_WEEK:
                    endCal.add(Calendar.HOUR_OF_DAY, 24);
                    break;
                case ONE_MONTH:
                    endCal.add(Calendar.MONTH, 1);
                    endCal.add(Calendar.DAY_OF_YEAR, 1);
                    break;
                case ONE_YEAR:
                    endCal.add(Calendar.YEAR, 1);
                    break;
                case TOTAL:
                    endCal.add(Calendar.MONTH, 6);
                    break;
                default:
                    break;
            }
            endDateToShow = endCal.getTime();
        } else {
            // Without bar charts the window starts exactly at the period start, with no padding.
            startDateToShow = DateUtils.startOfPeriod(localPeriod, selectedDate);

            //check what is the best interval end date based on local period
            Calendar startCal = Calendar.getInstance();
            // Calendar.getInstance uses the default time zone and locale, so the day arithmetic
            // follows local time.
            startCal.setTime(startDateToShow);

            switch (localPeriod) {
                case ONE_WEEK:
                    // A week covers the start day plus six more days, with the same time of day.
                    // Example: a start on Monday at 00:00 ends on Sunday at 00:00.
                    startCal.add(Calendar.DAY_OF_MONTH, 6);
                    endDateToShow = startCal.getTime();
                    break;
                case ONE_MONTH:
                    // Jumps to the last day of the start's month and keeps the time of day.
                    // Example: a start on 1 February in a leap year gives 29 February.
                    startCal.set(Calendar.DAY_OF_MONTH, startCal.getActualMaximum(Calendar.DAY_OF_MONTH));
                    endDateToShow = startCal.getTime();
                    break;
                default:
                    // Other periods take their end from endOfPeriod unchanged.
                    endDateToShow = DateUtils.endOfPeriod(localPeriod, startDateToShow);
                    break;
            }
        }

        //Set the range for the axis.
        xAxis.setDefaultRange(new DateRange(startDateToShow, endDateToShow));
        // Requests the same range it set as the default, so the chart first shows the whole
        // window.
        xAxis.requestCurrentDisplayedRange(startDateToShow, endDateToShow);

        // The default range is read back from the axis; currentRange starts as the same object as
        // initialRange.
        initialRange = (DateRange) xAxis.getDefaultRange();
        currentRange = initialRange;

        //Add the chart to a view; a repopulated chart (new sample values) is already in it.
        removeView(chartView);
        // The chart fills the whole view.
        addView(chartView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        //Redraw chart for it to show up.
        shinobiChart.redrawChart();
    }
}
