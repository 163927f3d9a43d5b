/*
 * Drives the diagram sections of the navigation screen under Robolectric with the StubBackend rule
 * in place. Each test opens a plant, picks a drawer section and waits for the chart of the current
 * page. It then works that chart through periods, swipes, long presses, pinches, the time-frame
 * dialog, the options menu and a sample broadcast. The static helpers are shared with HelpTest:
 * section and shownChart find the chart; swipe, pinch and fingers build raw touch gestures sent to
 * the window; settle advances the looper clock; windowX and assertTooltipShows map data points to
 * screen columns and tooltip text. The main looper runs only when idled, so every step that posts
 * work is followed by an idle or a poll before its result is read.
 */
package com.bosch.de.pt.euserapp.views;

import static com.bosch.de.pt.euserapp.testing.StubBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.adapters.AnalysesContentAdapter;
import com.bosch.de.pt.euserapp.adapters.BasePagerAdapter;
import com.bosch.de.pt.euserapp.charts.bandchart.CompositeChartView;
import com.bosch.de.pt.euserapp.charts.mapper.ChartAndSeriesMapper;
import com.bosch.de.pt.euserapp.constants.BroadCastReceiverKeys;
import com.bosch.de.pt.euserapp.fragments.DiagramFragment;
import com.bosch.de.pt.euserapp.fragments.DiagramVerticalFragment;
import com.bosch.de.pt.euserapp.models.FifteenMinutesPeriodValues;
import com.bosch.de.pt.euserapp.periods.LocalPeriods;
import com.bosch.de.pt.euserapp.utils.DateUtils;
import com.bosch.de.pt.euserapp.testing.StubBackend;
import com.rentavan.charts.ColumnSeries;
import com.rentavan.charts.Data;
import com.rentavan.charts.DateRange;
import com.rentavan.charts.Range;
import com.rentavan.charts.Series;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class DiagramTest {

    @Rule
    public StubBackend backend = new StubBackend();

    /**
     * Idles first so work posted while the plant opened has run, and again after selecting so the
     * fragment change is committed. The cast throws if the drawer position is not a diagram
     * section.
     */
    static DiagramFragment section(NavigationActivity navigation, int drawerPosition) {
        shadowOf(Looper.getMainLooper()).idle();
        navigation.drawerFragment.selectItem(drawerPosition);
        shadowOf(Looper.getMainLooper()).idle();
        return (DiagramFragment) navigation.currentFragment;
    }

    /** The chart of the page shown, once its values arrived. */
    static CompositeChartView shownChart(DiagramFragment diagram) {
        // Polls until the current horizontal page has a vertical fragment whose adapter holds a
        // chart for the selected vertical page. That chart must also have at least one series
        // mapper and be attached to a parent, so a page that is not yet built or still loading
        // fails one of these checks.
        idleUntil(() -> {
            DiagramVerticalFragment page = diagram.verticalFragments.get(diagram.horizontalPager.getCurrentItem());
            BasePagerAdapter adapter = page == null || page.pagerAdapter == null ? null : page.pagerAdapter;
            return adapter != null && adapter.chartViews.get(adapter.selectedPageNr) != null
                    && !adapter.chartViews.get(adapter.selectedPageNr).seriesMappers.isEmpty()
                    && adapter.chartViews.get(adapter.selectedPageNr).getParent() != null;
        });
        // Read again after the wait, which returns only once these same lookups gave a filled,
        // attached chart.
        BasePagerAdapter adapter = diagram.verticalFragments.get(diagram.horizontalPager.getCurrentItem()).pagerAdapter;
        return adapter.chartViews.get(adapter.selectedPageNr);
    }

    static int points(CompositeChartView chart) {
        // Counts the points of the first series only; a chart without any series throws here.
        return ((Series<?>) chart.shinobiChart.getSeries().get(0)).getDataAdapter().size();
    }

    /** A finger on the middle of the view, dragged by dx, dy pixels, dispatched to its window. */
    static void swipe(View view, float dx, float dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Centre of the view in window coordinates, because the events go to the root view and not
        // to the view itself.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        // All events of the gesture share one down time, which is how MotionEvent ties them to a
        // single gesture.
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(fingers(down, down, MotionEvent.ACTION_DOWN, x, y));
        // Ten moves 20 ms apart, each a tenth further along; with dx = 600 the finger passes x +
        // 60, x + 120 and so on up to x + 600.
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(fingers(down, down + i * 20, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10));
        }
        // The finger lifts 220 ms after touching down, at the full offset, so the whole distance
        // is covered in a short drag.
        window.dispatchTouchEvent(fingers(down, down + 220, MotionEvent.ACTION_UP, x + dx, y + dy));
        // Lets any fling or page-settling animation end before the caller reads the result.
        settle(view);
    }

    /** Two fingers on the middle of the view moving apart sideways by spread pixels each. */
    static void pinch(View view, float spread) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        // Puts pointer index 1 into the action's index bits, so the POINTER_DOWN and POINTER_UP
        // actions below refer to the second finger.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        long down = SystemClock.uptimeMillis();
        // The first finger starts 20 px left of the centre, and the second joins 20 px right of
        // it.
        window.dispatchTouchEvent(fingers(down, down, MotionEvent.ACTION_DOWN, x - 20, y));
        window.dispatchTouchEvent(fingers(down, down, MotionEvent.ACTION_POINTER_DOWN | second, x - 20, y, x + 20, y));
        float apart = 20;
        for (int i = 1; i <= 10; i++) {
            // Each finger is apart px from the centre; with spread = 144 that is 34.4 after the
            // first move and 164 after the tenth.
            apart = 20 + spread * i / 10;
            window.dispatchTouchEvent(fingers(down, down + i * 20, MotionEvent.ACTION_MOVE, x - apart, y, x + apart, y));
        }
        // The second finger lifts while both positions are still reported, and the final UP then
        // carries only the first finger.
        window.dispatchTouchEvent(fingers(down, down + 220, MotionEvent.ACTION_POINTER_UP | second, x - apart, y, x + apart, y));
        window.dispatchTouchEvent(fingers(down, down + 220, MotionEvent.ACTION_UP, x - apart, y));
        settle(view);
    }

    /** A touch event of as many fingers as x, y pairs are given. */
    static MotionEvent fingers(long down, long time, int action, float... xy) {
        // One pointer per x, y pair, with ids 0, 1 and so on; an odd trailing value is ignored.
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] places = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            ids[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            places[i] = new MotionEvent.PointerCoords();
            places[i].x = xy[2 * i];
            places[i].y = xy[2 * i + 1];
            places[i].pressure = 1;
            places[i].size = 1;
        }
        // No meta or button state, precision 1 on both axes, and zero for device id, edge flags,
        // source and flags.
        return MotionEvent.obtain(down, time, action, ids.length, ids, places, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    static void settle(View view) {
        // Advances the main looper's clock by one second, so callbacks posted with a delay up to
        // then run, such as a long press or scroll animation steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the frames that end a settling scroll
        view.computeScroll();
        view.computeScroll();
        // A last short idle runs whatever those scroll steps posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The window column of a data point on the chart's x axis. */
    static float windowX(CompositeChartView chart, Data<?, ?> point) {
        int[] at = new int[2];
        ((View) chart.shinobiChart).getLocationInWindow(at);
        Rect plot = chart.shinobiChart.getPlotAreaRect();
        Range<?> shown = chart.shinobiChart.getXAxis().getCurrentDisplayedRange();
        // Position of the point within the displayed range, 0 at its left edge and 1 at its right.
        // A day range with a point at 8:00 gives 1/3. In a plot 900 px wide at left 50, inside a
        // chart at window x 10, that is column 10 + 50 + 300 = 360. Points outside the range land
        // outside the plot.
        double fraction = (((Date) point.getX()).getTime() - shown.internalMinimum) / shown.getSpan();
        return (float) (at[0] + plot.left + fraction * plot.width());
    }

    /** The tooltip's header shows the point's time, and its PV production row the point's value. */
    static void assertTooltipShows(CompositeChartView chart, Data<?, ?> point, ChartAndSeriesMapper pv) {
        // The tooltip's first child holds its rows: the header at index 0, then one row with a
        // title and a value per series.
        ViewGroup rows = (ViewGroup) chart.shinobiChart.getCrosshair().getTooltip().getChildAt(0);
        assertEquals(DateFormat.getTimeInstance(DateFormat.SHORT).format(point.getX()), ((TextView) rows.getChildAt(0)).getText().toString());
        String value = null;
        // Rows are matched by series title; if none matches, value stays null and the final
        // assertion fails.
        for (int i = 1; i < rows.getChildCount(); i++) {
            if (pv.getChart().getTooltipSeriesTitle().equals(((TextView) rows.getChildAt(i).findViewById(R.id.row_chart_tooltip_title)).getText().toString())) {
                value = ((TextView) rows.getChildAt(i).findViewById(R.id.row_chart_tooltip_value)).getText().toString();
            }
        }
        // Formats the value with two decimals and appends the chart's unit, so 1.5 reads "1.50"
        // followed by the unit in an English locale.
        assertEquals(new DecimalFormat("0.00").format(point.getY()) + pv.getChart().getUnit(), value);
    }

    static Calendar day(Date date) {
        // A calendar in the default time zone, so its fields compare as the device would show
        // them.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    @Test
    public void plantDataShowsTheDayAndThePeriodsChosen() {
        // Drawer position 2 of plant row 2; the first chart shown covers today.
        DiagramFragment diagram = section(NavigationTest.openPlant(2), 2);
        CompositeChartView today = shownChart(diagram);
        DateRange shown = (DateRange) today.shinobiChart.getXAxis().getDefaultRange();
        // Only the day of the year is compared, so the check holds whatever time of day the range
        // starts at.
        assertEquals(day(new Date()).get(Calendar.DAY_OF_YEAR), day(shown.getMinimum()).get(Calendar.DAY_OF_YEAR));
        assertTrue(points(today) > 0);
        BasePagerAdapter adapter = diagram.currentFragment.pagerAdapter;
        // The table rows under the chart must be filled as well.
        assertTrue(adapter.chartRowViews.get(adapter.selectedPageNr).size() > 0);

        diagram.segmentedGroup.check(R.id.segmented_control_btn_1m);
        assertEquals(LocalPeriods.ONE_MONTH, diagram.selectedPeriod);
        CompositeChartView month = shownChart(diagram);
        // The month chart has one point per day so far, so on the 12th it has 12 points.
        assertEquals(day(new Date()).get(Calendar.DAY_OF_MONTH), points(month));

        int[] buttons = {R.id.segmented_control_btn_3d, R.id.segmented_control_btn_1w, R.id.segmented_control_btn_1y, R.id.segmented_control_btn_total};
        LocalPeriods[] periods = {LocalPeriods.THREE_DAY, LocalPeriods.ONE_WEEK, LocalPeriods.ONE_YEAR, LocalPeriods.TOTAL};
        // buttons[i] must select periods[i]; the loop ends on TOTAL, which the check after it
        // relies on.
        for (int i = 0; i < buttons.length; i++) {
            diagram.segmentedGroup.check(buttons[i]);
            assertEquals(periods[i], diagram.selectedPeriod);
            assertTrue(points(shownChart(diagram)) > 0);
        }
        // one value per year since the first sample in 2020
        assertEquals(day(new Date()).get(Calendar.YEAR) - 2020 + 1, points(shownChart(diagram)));
    }

    @Test
    public void aFingerSwipeRightShowsThePreviousPeriodAndUpTheNextDiagram() {
        DiagramFragment diagram = section(NavigationTest.openPlant(2), 2);
        diagram.segmentedGroup.check(R.id.segmented_control_btn_1m);
        shownChart(diagram);
        int page = diagram.horizontalPager.getCurrentItem();
        // Dragging right by 60 % of the width turns to the previous page, which holds the previous
        // period.
        swipe(diagram.horizontalPager, diagram.horizontalPager.getWidth() * 0.6f, 0);
        assertEquals(page - 1, diagram.horizontalPager.getCurrentItem());
        CompositeChartView previous = shownChart(diagram);
        Calendar previousEnd = day(((DateRange) previous.shinobiChart.getXAxis().getDefaultRange()).getMaximum());
        // (month + 11) % 12 is the previous month, wrapping January (0) round to December (11).
        assertEquals((day(new Date()).get(Calendar.MONTH) + 11) % 12, previousEnd.get(Calendar.MONTH));
        BasePagerAdapter adapter = diagram.currentFragment.pagerAdapter;
        assertTrue(adapter.chartRowViews.get(adapter.selectedPageNr).size() > 0);

        // Looked up by the new page index. Swiping up by 60 % of its height moves to the next
        // diagram type while the horizontal page stays.
        DiagramVerticalFragment vertical = diagram.verticalFragments.get(page - 1);
        int type = vertical.verticalPager.getCurrentItem();
        swipe(vertical.verticalPager, 0, -vertical.verticalPager.getHeight() * 0.6f);
        assertEquals(type + 1, vertical.pagerAdapter.selectedPageNr);
        assertEquals(page - 1, diagram.horizontalPager.getCurrentItem());
        // assertNotSame only checks that a different chart view instance is now shown.
        assertNotSame(previous, shownChart(diagram));
    }

    /**
     * The fixed 360 by 800 dp screen gives the chart a known size for the touch coordinates.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void aLongPressDragTracksTheFingerAndAPinchZoomsAndBothLeaveThePeriod() {
        DiagramFragment diagram = section(NavigationTest.openPlant(2), 2);
        // Turns to the previous page before the chart is read. The page index is then recorded to
        // prove that the gestures below do not turn the pager.
        swipe(diagram.horizontalPager, diagram.horizontalPager.getWidth() * 0.6f, 0);
        CompositeChartView chart = shownChart(diagram);
        int page = diagram.horizontalPager.getCurrentItem();
        ChartAndSeriesMapper pv = null;
        // Finds the PV production series by its tooltip title; if none matches, pv stays null and
        // the test fails with a NullPointerException below.
        for (ChartAndSeriesMapper mapper : chart.seriesMappers) {
            if (chart.context.getString(R.string.pv_production).equals(mapper.getChart().getTooltipSeriesTitle())) {
                pv = mapper;
            }
        }
        // a finger held on the 8:00 sample of the day shown, then dragged on to the 16:00 one
        Data<?, ?> held = (Data<?, ?>) pv.series.getDataAdapter().get(32);
        Data<?, ?> later = (Data<?, ?>) pv.series.getDataAdapter().get(64);
        View window = chart.getRootView();
        int[] at = new int[2];
        chart.getLocationInWindow(at);
        // Vertical middle of the chart; only x changes during the drag.
        float y = at[1] + chart.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(fingers(down, down, MotionEvent.ACTION_DOWN, windowX(chart, held), y));
        // Holding still for one second of looper time lets the long press fire, so the tooltip
        // shows the held sample.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTooltipShows(chart, held, pv);
        for (int i = 1; i <= 10; i++) {
            // Recomputed at each step from the current displayed range, moving a tenth of the way
            // from the held sample's column to the later one.
            float x = windowX(chart, held) + (windowX(chart, later) - windowX(chart, held)) * i / 10;
            // Move times continue after the one-second hold, so the gesture stays in time order.
            window.dispatchTouchEvent(fingers(down, down + 1000 + i * 20, MotionEvent.ACTION_MOVE, x, y));
        }
        assertTooltipShows(chart, later, pv);
        window.dispatchTouchEvent(fingers(down, down + 1220, MotionEvent.ACTION_UP, windowX(chart, later), y));
        settle(chart);
        // Lifting the finger turns the tooltip off, and the unchanged page index shows the drag
        // did not turn the pager.
        assertFalse(chart.shinobiChart.getCrosshair().isTooltipEnabled());
        assertEquals(page, diagram.horizontalPager.getCurrentItem());

        // The span before the pinch. Spreading the fingers by 40 % of the chart width must zoom in
        // to a shorter span and again leave the page unchanged.
        double span = chart.shinobiChart.getXAxis().getCurrentDisplayedRange().getSpan();
        pinch(chart, chart.getWidth() * 0.4f);
        assertTrue(chart.shinobiChart.getXAxis().getCurrentDisplayedRange().getSpan() < span);
        assertEquals(page, diagram.horizontalPager.getCurrentItem());
    }

    @Test
    public void theTimeFrameDialogShowsThePlantsFirstMonthAndNowTheLatest() {
        NavigationActivity navigation = NavigationTest.openPlant(2);
        DiagramFragment diagram = section(navigation, 2);
        shownChart(diagram);
        // Clicking the calendar view opens the time-frame dialog, which the fragment keeps in its
        // dialog field.
        diagram.rootView.findViewById(R.id.fragment_diagram_view_calendar).performClick();
        AlertDialog dialog = diagram.dialog;
        ((Spinner) dialog.findViewById(R.id.dialog_time_frame_period)).setSelection(LocalPeriods.ONE_MONTH.ordinal());
        // Idles so the spinner's selection is handled before the date is set.
        shadowOf(Looper.getMainLooper()).idle();
        ((DatePicker) dialog.findViewById(R.id.dialog_time_frame_date_picker)).updateDate(2020, Calendar.MARCH, 15);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LocalPeriods.ONE_MONTH, diagram.selectedPeriod);
        // A date in March 2020 lands on page 0, the earliest page the pager has.
        assertEquals(0, diagram.horizontalPager.getCurrentItem());
        CompositeChartView first = shownChart(diagram);
        assertTrue(points(first) > 0);
        Calendar shown = day(((DateRange) first.shinobiChart.getXAxis().getDefaultRange()).getMaximum());
        assertEquals(2020, shown.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, shown.get(Calendar.MONTH));

        // The now button jumps back to the period that holds today.
        diagram.nowButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Calendar now = day(((DateRange) shownChart(diagram).shinobiChart.getXAxis().getDefaultRange()).getMaximum());
        assertEquals(day(new Date()).get(Calendar.MONTH), now.get(Calendar.MONTH));
        assertEquals(day(new Date()).get(Calendar.YEAR), now.get(Calendar.YEAR));
    }

    @Test
    public void analysesShowColumnsAndTheTableAndTheOptionsItemOpensTheirOptions() {
        NavigationActivity navigation = NavigationTest.openPlant(2);
        DiagramFragment diagram = section(navigation, 3);
        diagram.segmentedGroup.check(R.id.segmented_control_btn_1y);
        CompositeChartView chart = shownChart(diagram);
        boolean columns = false;
        // At least one series must be a column series; the others may be of any type.
        for (Object series : chart.shinobiChart.getSeries()) {
            columns |= series instanceof ColumnSeries;
        }
        assertTrue(columns);
        BasePagerAdapter adapter = diagram.currentFragment.pagerAdapter;
        assertTrue(adapter instanceof AnalysesContentAdapter);
        assertTrue(adapter.chartRowViews.get(adapter.selectedPageNr).size() > 0);

        shadowOf(navigation).clickMenuItem(R.id.action_diagram_options);
        // The options item must start the settings screen with the analyses options layout.
        // getIntExtra defaults to 0, so a missing layout id fails the check.
        assertEquals(R.xml.analyses_diagram_options, shadowOf(navigation).getNextStartedActivity()
                .getIntExtra(navigation.getString(R.string.activity_diagram_settings_layout_id), 0));
    }

    @Test
    public void newSampleValuesRefreshTheNewestChart() {
        NavigationActivity navigation = NavigationTest.openPlant(2);
        DiagramFragment diagram = section(navigation, 2);
        CompositeChartView chart = shownChart(diagram);
        ArrayList<FifteenMinutesPeriodValues> samples = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            FifteenMinutesPeriodValues value = new FifteenMinutesPeriodValues();
            // Eight quarter-hour samples from the start of today, each offset by i * 15 * 60000
            // ms; i = 3 gives 2,700,000 ms, which is 00:45.
            value.setDate(new Date(DateUtils.startOfPeriod(LocalPeriods.ONE_DAY, new Date()).getTime() + i * 15 * 60000L));
            value.setProducedEnergy(0.5);
            samples.add(value);
        }
        // The broadcast action and the extra key are both the SAMPLE_VALUES name.
        navigation.sendBroadcast(new Intent(BroadCastReceiverKeys.SAMPLE_VALUES.name())
                .putExtra(BroadCastReceiverKeys.SAMPLE_VALUES.name(), samples));
        shadowOf(Looper.getMainLooper()).idle();
        // The chart already on screen now holds exactly the eight broadcast values, so they
        // replace its earlier points rather than add to them.
        assertEquals(8, points(chart));
    }
}
