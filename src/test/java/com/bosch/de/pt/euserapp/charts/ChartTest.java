/*
 * Robolectric tests that build composite charts the way the diagram pages do, then check their
 * series, axes, ranges, tooltip, gestures and theme. A step that runs before each test installs a
 * current plant through PlantManager, which the tooltip test reads back. chart() populates a view,
 * gives it a gesture listener list, and lays it out at a fixed 720 by 480 so axes and pixel
 * positions have a size. quarterHours() supplies one day of synthetic quarter-hour values.
 * series() picks series out of the finished chart by type and order, which is how each test
 * reaches what it asserts on.
 */
package com.bosch.de.pt.euserapp.charts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.assemblers.LineChartAssembler;
import com.bosch.de.pt.euserapp.charts.bandchart.CompositeChartView;
import com.bosch.de.pt.euserapp.charts.linechart.LineChart;
import com.bosch.de.pt.euserapp.charts.listener.ChartGestureListener;
import com.bosch.de.pt.euserapp.manager.AnalysesDiagramOptionsManager;
import com.bosch.de.pt.euserapp.manager.ChartManager;
import com.bosch.de.pt.euserapp.manager.PlantDataDiagramOptionsManager;
import com.bosch.de.pt.euserapp.manager.PlantManager;
import com.bosch.de.pt.euserapp.models.BasePeriodValues;
import com.bosch.de.pt.euserapp.models.FifteenMinutesPeriodValues;
import com.bosch.de.pt.euserapp.models.LongerPeriodValues;
import com.bosch.de.pt.euserapp.models.Plant;
import com.bosch.de.pt.euserapp.periods.LocalPeriods;
import com.bosch.de.pt.euserapp.periods.ServerPeriods;
import com.bosch.de.pt.euserapp.settingstypes.AnalysesDiagramType;
import com.bosch.de.pt.euserapp.settingstypes.PlantDataDiagramType;
import com.rentavan.charts.BandSeries;
import com.rentavan.charts.ChartImpl;
import com.rentavan.charts.ColumnSeries;
import com.rentavan.charts.DateRange;
import com.rentavan.charts.DefaultChartTheme;
import com.rentavan.charts.LegendEntryView;
import com.rentavan.charts.LegendStyle;
import com.rentavan.charts.LineSeries;
import com.rentavan.charts.NumberRange;
import com.rentavan.charts.Series;
import com.rentavan.charts.StyleRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChartTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test and replaces the current plant in PlantManager, so each test starts
     * from the same plant; its sample range covers all the data built below.
     */
    @Before
    public void plant() {
        Plant plant = new Plant("PLANT-ROOF-01");
        plant.kWp = 9.8;
        plant.havingBattery = true;
        plant.plantCurrency = "EUR";
        plant.timeZone = "Europe/Berlin";
        plant.firstSampleDate = new GregorianCalendar(2020, Calendar.MARCH, 2).getTime();
        plant.lastSampleDate = new GregorianCalendar(2021, Calendar.JUNE, 30).getTime();
        PlantManager.setCurrentPlant(plant);
    }

    /** A chart as the diagram pages build it, laid out on a phone-sized screen. */
    static CompositeChartView chart(Context context, List<?> charts, LocalPeriods period, String unit) {
        CompositeChartView chart = new CompositeChartView(context);
        chart.setTooltipEnabled(true);
        chart.setHorizontalZoomEnabled(true);
        chart.setLeftYAxisTitle(unit);
        chart.setRightAxisEnabled(true);
        chart.setRightYAxisTitle(" %");
        chart.setLocalPeriod(period);
        // The raw cast lets one helper take lists of any chart type.
        chart.populateCharts((List) charts);
        // BasePagerAdapter.addChart gives every chart its gesture listener list
        chart.gestureListeners = new ArrayList<>();
        // An exact 720 by 480 measure and layout give the axes a pixel size, which the tests'
        // tracking, pinching and drawing rely on.
        chart.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 720, 480);
        return chart;
    }

    /**
     * One day of 96 quarter hours. Production is 0 up to index 24 and after index 80, with a sine
     * arc between them that peaks at 1.5 at index 52, where the sine argument is π/2. Consumption
     * is a steady 0.2, and SOC climbs by 0.5 per step, from 0 to 47.5.
     */
    static List<BasePeriodValues> quarterHours() {
        List<BasePeriodValues> values = new ArrayList<>();
        Calendar time = new GregorianCalendar(2021, Calendar.JUNE, 21);
        for (int i = 0; i < 96; i++) {
            FifteenMinutesPeriodValues v = new FifteenMinutesPeriodValues();
            v.setDate(time.getTime());
            v.setProducedEnergy(i < 24 || i > 80 ? 0 : 1.5 * Math.sin(Math.PI * (i - 24) / 56));
            v.setConsumedEnergy(0.2);
            v.setSoc(i / 2.0);
            values.add(v);
            time.add(Calendar.MINUTE, 15);
        }
        return values;
    }

    /**
     * Returns the index-th series of the given type, in chart order. seen only grows for matching
     * series, and the postfix compares its old value, so index 0 is the first match.
     */
    static Series<?> series(CompositeChartView chart, Class<?> type, int index) {
        int seen = 0;
        for (Object s : chart.shinobiChart.getSeries()) {
            if (type.isInstance(s) && seen++ == index) {
                return (Series<?>) s;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void plantDataChartsHoldTheValuesOfTheDayAndOfTheMonth() {
        CompositeChartView day = chart(context, ChartManager.createPlantDataCharts(context, quarterHours(),
                PlantDataDiagramOptionsManager.getOptionsForDiagramType(context, "P100", PlantDataDiagramType.STATE_OF_CHARGE_DIAGRAM),
                LocalPeriods.ONE_DAY), LocalPeriods.ONE_DAY, " kW");
        // Three series for this day's state-of-charge diagram.
        assertEquals(3, day.shinobiChart.getSeries().size());
        Series<?> pv = series(day, LineSeries.class, 0);
        double maxPower = 0;
        for (Object p : pv.getDataAdapter().getDataPointsForDisplay()) {
            maxPower = Math.max(maxPower, ((Number) ((com.rentavan.charts.Data<?, ?>) p).getY()).doubleValue());
        }
        // energy per quarter hour shown as power
        assertEquals(6.0, maxPower, 0.01);
        assertTrue(((NumberRange) pv.getYAxis().getDataRange()).getMaximum() >= maxPower);
        // The third line series must sit on the right axis.
        Series<?> soc = series(day, LineSeries.class, 2);
        assertSame(day.rightAxis, soc.getYAxis());
        DateRange dayRange = (DateRange) day.shinobiChart.getXAxis().getDefaultRange();
        assertEquals(21, dateOf(dayRange.getMinimum()).get(Calendar.DAY_OF_MONTH));
        // At most one day: 24 × 3600 × 1000 = 86,400,000 ms.
        assertTrue(dayRange.getSpan() <= 24 * 3600 * 1000L);

        // Thirty days, with production from 21 to 50, a constant consumption of 12, and SOC
        // between 10 and 90.
        List<BasePeriodValues> days = new ArrayList<>();
        for (int d = 1; d <= 30; d++) {
            LongerPeriodValues v = new LongerPeriodValues();
            v.setDate(new GregorianCalendar(2021, Calendar.JUNE, d).getTime());
            v.setProducedEnergy(20 + d);
            v.setConsumedEnergy(12);
            v.setSocMin(10);
            v.setSocMax(90);
            days.add(v);
        }
        CompositeChartView month = chart(context, ChartManager.createPlantDataCharts(context, days,
                PlantDataDiagramOptionsManager.getOptionsForDiagramType(context, "P100", PlantDataDiagramType.STATE_OF_CHARGE_DIAGRAM),
                LocalPeriods.ONE_MONTH), LocalPeriods.ONE_MONTH, " kWh");
        // The band series sits on the right axis and has one point per day.
        Series<?> band = series(month, BandSeries.class, 0);
        assertSame(month.rightAxis, band.getYAxis());
        assertEquals(30, band.getDataAdapter().size());
        // The first line series' range tops out at 50, the last day's production of 20 + 30.
        assertEquals(50.0, ((NumberRange) series(month, LineSeries.class, 0).getYAxis().getDataRange()).getMaximum(), 0.01);
        DateRange monthRange = (DateRange) month.shinobiChart.getXAxis().getDefaultRange();
        assertEquals(Calendar.JUNE, dateOf(monthRange.getMaximum()).get(Calendar.MONTH));
    }

    /**
     * Uses the default time zone, the same one the GregorianCalendar dates above were built in.
     */
    static Calendar dateOf(java.util.Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    @Test
    public void analysesChartsAreColumnsWithARatioLine() {
        // Two yearly points with identical values, so both years give the same ratio.
        List<BasePeriodValues> years = new ArrayList<>();
        for (int y = 2020; y <= 2021; y++) {
            LongerPeriodValues v = new LongerPeriodValues();
            v.setDate(new GregorianCalendar(y, Calendar.JANUARY, 1).getTime());
            v.setProducedEnergy(8000);
            v.setConsumedEnergy(5000);
            v.setSelfConsumedEnergy(3000);
            v.setReceivedEnergy(2000);
            v.setFeedInEnergy(5000);
            years.add(v);
        }
        CompositeChartView chart = chart(context, ChartManager.createAnalysesCharts(context, years,
                AnalysesDiagramOptionsManager.getOptionsForType(AnalysesDiagramType.SELF_SUFF_RATIO), LocalPeriods.TOTAL),
                LocalPeriods.TOTAL, " kWh");
        // The second column series has one column per year.
        assertEquals(2, series(chart, ColumnSeries.class, 1).getDataAdapter().size());
        Series<?> ratio = series(chart, LineSeries.class, 0);
        assertSame(chart.rightAxis, ratio.getYAxis());
        // 3000 self-consumed out of 5000 consumed = 60 %, shown on the right axis.
        assertEquals(60.0, ((Number) ((com.rentavan.charts.Data<?, ?>) ratio.getDataAdapter().get(0)).getY()).doubleValue(), 0.01);

        // The fourth chart of the energy balance diagram is its balance line.
        LineChart balance = (LineChart) ChartManager.createAnalysesCharts(context, years,
                AnalysesDiagramOptionsManager.getOptionsForType(AnalysesDiagramType.ENERGY_BALANCE_DIAGRAM), LocalPeriods.TOTAL).get(3);
        // the sum of its bars in kWh: 5000 fed in + 3000 self-consumed - 2000 received
        assertEquals(6000.0, balance.getPoints().get(0).getY(), 0.01);
        // no values yet: charts without points
        assertEquals(3, ChartManager.createAnalysesCharts(context, null,
                AnalysesDiagramOptionsManager.getOptionsForType(AnalysesDiagramType.SELF_SUFF_RATIO), LocalPeriods.THREE_DAY).size());
    }

    @Test
    public void theTooltipHasARowForEachSeriesAtTheTrackedTimeAndATapReachesTheListeners() {
        List<BasePeriodValues> day = quarterHours();
        Plant plant = PlantManager.getCurrentPlant();
        // consumption all day, PV production only from noon on
        CompositeChartView chart = chart(context, List.of(
                new LineChartAssembler<>(context, day, plant, ServerPeriods.FIFTEEN_MINUTE, LocalPeriods.ONE_DAY).getConsumptionFilledLineChart(),
                new LineChartAssembler<>(context, day.subList(48, 96), plant, ServerPeriods.FIFTEEN_MINUTE, LocalPeriods.ONE_DAY).getPVProductionLineChart()),
                LocalPeriods.ONE_DAY, " kW");
        chart.shinobiChart.getCrosshair().enableTooltip(true);
        ((ChartImpl) chart.shinobiChart).track(100);
        // Two rows, with consumption at index 1, leave no row for the production series at this
        // position.
        ViewGroup rows = (ViewGroup) chart.shinobiChart.getCrosshair().getTooltip().getChildAt(0);
        assertEquals(2, rows.getChildCount());
        assertEquals(context.getString(R.string.consumption), ((android.widget.TextView) rows.getChildAt(1).findViewById(R.id.row_chart_tooltip_title)).getText().toString());

        List<String> calls = new ArrayList<>();
        // A dynamic proxy records the name of every listener method called and returns null for
        // all of them.
        chart.gestureListeners.add((ChartGestureListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ChartGestureListener.class}, (listener, method, arguments) -> {
                    calls.add(method.getName());
                    return null;
                }));
        long down = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a tap.
        chart.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 300, 200, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 300, 200, 0));
        // If onTap is missing, the failure message lists the recorded calls.
        assertTrue(calls.toString(), calls.contains("onTap"));
    }

    @Test
    public void theChartThemeAppliesAgainWithoutGrowingAndTheLegendRestyles() {
        // Null attributes give the theme's defaults.
        StyleRegistry style = DefaultChartTheme.createStyleFromAttributes(context, null);
        float column = style.getColumnSeriesStyle(0, true).getLineWidth();
        float bar = style.getBarSeriesStyle(0, true).getLineWidth();
        assertTrue(column > 0);
        // A padding set before reapplying the theme must survive it.
        style.getPrimaryAxisStyle().setInterSeriesPadding(0.5f);
        DefaultChartTheme.applyResourceStyle(context, style, 0);
        // After applying twice, the line widths must still equal the first reading, so repeated
        // application does not add up.
        DefaultChartTheme.applyResourceStyle(context, style, 0);
        assertEquals(column, style.getColumnSeriesStyle(0, true).getLineWidth(), 0);
        assertEquals(bar, style.getBarSeriesStyle(0, true).getLineWidth(), 0);
        assertEquals(0.5f, style.getPrimaryAxisStyle().interSeriesPadding.floatValue(), 0);

        LegendEntryView legend = new LegendEntryView(context);
        // Styled twice, the entry still has 2 children, so restyling replaces its views rather
        // than adding more.
        legend.applyStyle(new LegendStyle());
        legend.applyStyle(new LegendStyle());
        assertEquals(2, legend.getChildCount());
    }

    @Test
    public void theTooltipListsEachValueZoomSnapsBackAndTheFirstDrawRescalesTheAxes() {
        CompositeChartView chart = chart(context, ChartManager.createPlantDataCharts(context, quarterHours(),
                PlantDataDiagramOptionsManager.getOptionsForDiagramType(context, "P100", PlantDataDiagramType.STATE_OF_CHARGE_DIAGRAM),
                LocalPeriods.ONE_DAY), LocalPeriods.ONE_DAY, " kW");
        ChartImpl shinobi = (ChartImpl) chart.shinobiChart;
        chart.shinobiChart.getCrosshair().enableTooltip(true);
        shinobi.track(360);
        ViewGroup rows = (ViewGroup) chart.shinobiChart.getCrosshair().getTooltip().getChildAt(0);
        // the date and one row per series
        assertEquals(1 + 3, rows.getChildCount());

        // The displayed range is narrowed to the first fifth of the default span and then pinched;
        // the assertion expects the span to return to the default one within 1 ms.
        DateRange initial = (DateRange) chart.shinobiChart.getXAxis().getDefaultRange();
        // internalMinimum is used as milliseconds since the epoch to build the Dates below.
        double min = initial.internalMinimum;
        ((com.rentavan.charts.DateTimeAxis) chart.shinobiChart.getXAxis()).requestCurrentDisplayedRange(
                new java.util.Date((long) min), new java.util.Date((long) (min + initial.getSpan() / 5)));
        shinobi.handlePinch(new PointF(300, 200), new PointF(400, 200), new com.rentavan.charts.VectorF(1.5f, 1));
        assertEquals(initial.getSpan(), chart.shinobiChart.getXAxis().getCurrentDisplayedRange().getSpan(), 1);

        // The first draw, into an off-screen bitmap of the laid-out size, must set
        // tickMarksAdjusted.
        chart.draw(new Canvas(Bitmap.createBitmap(720, 480, Bitmap.Config.ARGB_8888)));
        assertTrue(chart.tickMarksAdjusted);
        NumberRange left = (NumberRange) chart.leftAxis.getDefaultRange();
        double tick = chart.leftAxis.getMajorTickFrequency();
        // The left axis starts at 0, reaches at least the 6.0 peak, and uses a whole-number tick
        // step.
        assertEquals(0.0, left.getMinimum(), 0);
        assertTrue(left.getMaximum() >= 6.0);
        assertEquals(Math.floor(tick), tick, 0);
    }
}
