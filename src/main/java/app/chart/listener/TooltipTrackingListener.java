/*
 * Rebuilds the crosshair tooltip's content each time the tracked point changes. A date header,
 * formatted according to the view's period, sits above one row per displayed point whose date
 * equals the active x. Each row shows a colour swatch, a title and a value, all taken from the
 * series mapper at the same index as its series. Rows are inserted at the top, so later series
 * appear above earlier ones. A gradient-filled consumption row is held back and inserted
 * afterwards, and the tooltip is then centred at the first point's x and the top of the tracked
 * series' displayed y range.
 */
package app.chart.listener;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.charts.bandchart.BandChart;
import com.bosch.de.pt.euserapp.charts.bandchart.BandChartPoint;
import com.bosch.de.pt.euserapp.charts.linechart.LineChartView;
import com.bosch.de.pt.euserapp.periods.LocalPeriods;
import com.bosch.de.pt.euserapp.utils.ColorUtils;
import com.bosch.de.pt.euserapp.utils.FontUtils;
import com.bosch.de.pt.euserapp.utils.FormulaUtils;
import com.rentavan.charts.Data;
import com.rentavan.charts.DataPoint;
import com.rentavan.charts.NumberRange;
import com.rentavan.charts.Series;
import com.rentavan.charts.ShinobiChart;
import com.rentavan.charts.Tooltip;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TooltipTrackingListener implements ShinobiChart.OnTrackingInfoChangedForTooltipListener {
    public final LineChartView chartView;

    public TooltipTrackingListener(LineChartView chartView) {
        this.chartView = chartView;
    }

    @Override
    public void onTrackingInfoChanged(Tooltip tooltip, DataPoint<?, ?> activeDataPoint, final DataPoint<?, ?> firstPoint, final DataPoint<?, ?> secondPoint) {
        TableLayout tl = new TableLayout(chartView.context);
        tl.setGravity(Gravity.CENTER_HORIZONTAL);
        FontUtils.applyFont(chartView.context, tl, "Medium");
        
        TextView mDateTextView = new TextView(chartView.context); 
        SimpleDateFormat df = null;
        LocalPeriods period = chartView.localPeriod;
        SimpleDateFormat dateDF = (SimpleDateFormat)DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
        SimpleDateFormat timeDF = (SimpleDateFormat)DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault());
        if (period != null) {
            
            // Unlisted periods use the locale's short date.
            switch (period) {
                // TOTAL shows only the year, ONE_DAY only the time, THREE_DAY the weekday plus the
                // time, and ONE_YEAR the month and year.
                case TOTAL:
                    df = new SimpleDateFormat("yyyy"); //$NON-NLS-1$
                    break;
                case ONE_DAY:
                    df = new SimpleDateFormat(timeDF.toLocalizedPattern());
                    break;
                case THREE_DAY:
                    df = new SimpleDateFormat("EEE-" + timeDF.toLocalizedPattern());  //$NON-NLS-1$
                    break;
                case ONE_YEAR:
                    df = new SimpleDateFormat("MMM-yyyy");//$NON-NLS-1$
                    break;
                default:
                    df = new SimpleDateFormat(dateDF.toLocalizedPattern());
            }
        } else {
            // With no period set, only the time is shown.
            df = new SimpleDateFormat(timeDF.toLocalizedPattern());
        }
        
        // The active point's x must be a Date, or the cast throws.
        mDateTextView.setText(df.format((Date)activeDataPoint.getX()));
        mDateTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        mDateTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tl.setOrientation(LinearLayout.VERTICAL);
        View mConsumptionRow = null;
        // Uses two fixed decimals with the default locale's separator, which is why negative zero
        // is checked in both point and comma forms below.
        DecimalFormat df2 = new DecimalFormat("0.00");
        // Advances once per chart series, so seriesMappers needs an entry for every series, in the
        // same order as the chart's series.
        int seriesIndex = 0;

        for (Series seriesFor : chartView.shinobiChart.getSeries()) {
            final List<?> dataPointsForDisplay = seriesFor.getDataAdapter().getDataPointsForDisplay();

            for (Object data : dataPointsForDisplay) {
                
                // Points match only when their dates are equal to the millisecond. A series with
                // several points at that time adds several rows, and a series with none adds
                // nothing.
                if (((Date) ((Data) data).getX()).compareTo((Date) activeDataPoint.getX()) == 0) {
                    LayoutInflater inflater = chartView.layoutInflater;
                    View mTableRowItem = inflater.inflate(R.layout.row_chart_tooltip, null);

                    boolean gradient = chartView.seriesMappers.get(seriesIndex).getChart().isGradientFillEnabled();
                    final View mColorView = mTableRowItem.findViewById(R.id.row_chart_tooltip_color);
                    if (gradient) {
                        final Drawable gradientDrawable = ColorUtils.createGradient(
                                chartView.seriesMappers.get(seriesIndex).getChart().getGradientStartColorForTooltip(),
                                chartView.seriesMappers.get(seriesIndex).getChart().getGradientStopColorForTooltip());
                        mColorView.setBackgroundDrawable(gradientDrawable);
                    } else {
                        mColorView.setBackgroundColor(chartView.seriesMappers.get(seriesIndex).getChart().getTooltipIndicatorColor());
                    }

                    final TextView tooltipTitle = (TextView) mTableRowItem.findViewById(R.id.row_chart_tooltip_title);
                    tooltipTitle.setText(chartView.seriesMappers.get(seriesIndex).getChart().getTooltipSeriesTitle());

                    // if this is a battery chart and if this is the 'SOC' series
                    CharSequence valueText = null;
                    final TextView valueTextView = (TextView) mTableRowItem.findViewById(R.id.row_chart_tooltip_value);
                    if (chartView.seriesMappers.get(seriesIndex).getChart() instanceof BandChart &&
                            chartView.context.getString(R.string.state_of_charge).equals(chartView.seriesMappers.get(seriesIndex).getChart().getTooltipSeriesTitle())){
                        // indexOf finds the first equal entry among the displayed points, and that
                        // position is then read from the band chart's own point list, so both
                        // lists must be in the same order.
                        BandChartPoint point = ((BandChart)chartView.seriesMappers.get(seriesIndex).getChart()).getPoints().get(dataPointsForDisplay.indexOf(data));

                        // Passes the band's lower and upper y values, truncated to ints, to the
                        // percent-range formatter.
                        valueText = FormulaUtils.formatPercentRange((int) point.getY(), (int) point.getY2());
                        valueTextView.setText(valueText);
                    } else {
                        String dataValue = df2.format(((Data) data).getY());
                        // Small negatives such as -0.001 round to "-0.00", so the leading minus is
                        // cut and they show as 0.00.
                        if (dataValue.equals("-0.00") || dataValue.equals("-0,00")) //$NON-NLS-1$ //$NON-NLS-2$
							dataValue =dataValue.substring(1);
                        valueText = dataValue + chartView.seriesMappers.get(seriesIndex).getChart().getUnit();
                        valueTextView.setText(valueText);
                    }

                    // Only a gradient-filled series titled as consumption is held back. If several
                    // rows match, the last one found is kept and the earlier ones are not added.
                    if(chartView.context.getString(R.string.consumption).equals(chartView.seriesMappers.get(seriesIndex).getChart().getTooltipSeriesTitle()) &&
                            chartView.seriesMappers.get(seriesIndex).getChart().isGradientFillEnabled()){
                        mConsumptionRow = mTableRowItem;
                    }else
                        tl.addView(mTableRowItem, 0);
                }
            }

            ++seriesIndex;
        }

        // Example: with three series and rows for the two others, min(2, 2) = 2 puts consumption
        // after both, which makes it last once the header goes on top.
        if (mConsumptionRow != null){
            // Placed before the date header is added, so the header inserted next stays at the
            // top. Series without a point at this x add no row, so the index stays within the rows.
            tl.addView(mConsumptionRow, Math.min(tl.getChildCount(), chartView.shinobiChart.getSeries().size()-1));
        }

        tl.addView(mDateTextView, 0);
        tl.setBackgroundColor(chartView.context.getResources().getColor(android.R.color.white));
        tl.getBackground().setAlpha(63); // about 25% opaque
        tooltip.setView(tl);

        // Both the first point's x, which must be a Date, and the maximum of the tracked series'
        // displayed y range set the tooltip's centre, placing it at the top of the visible values.
        Date xValue = (Date)firstPoint.getX();
        NumberRange yRange = (NumberRange)tooltip.getTrackedSeries().getYAxis().getCurrentDisplayedRange();
        tooltip.setCenter(new DataPoint<Date,Double>(xValue, yRange.getMaximum()));
    }
}
