package com.bosch.de.pt.euserapp.views;

import static com.bosch.de.pt.euserapp.testing.StubBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.Spinner;

import androidx.viewpager.widget.ViewPager;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.adapters.AnalysesContentAdapter;
import com.bosch.de.pt.euserapp.adapters.BasePagerAdapter;
import com.bosch.de.pt.euserapp.charts.bandchart.CompositeChartView;
import com.bosch.de.pt.euserapp.constants.BroadCastReceiverKeys;
import com.bosch.de.pt.euserapp.fragments.DiagramFragment;
import com.bosch.de.pt.euserapp.fragments.DiagramVerticalFragment;
import com.bosch.de.pt.euserapp.models.FifteenMinutesPeriodValues;
import com.bosch.de.pt.euserapp.periods.LocalPeriods;
import com.bosch.de.pt.euserapp.utils.DateUtils;
import com.bosch.de.pt.euserapp.testing.StubBackend;
import com.rentavan.charts.ColumnSeries;
import com.rentavan.charts.DateRange;
import com.rentavan.charts.Series;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class DiagramTest {

    @Rule
    public StubBackend backend = new StubBackend();

    static DiagramFragment section(NavigationActivity navigation, int drawerPosition) {
        shadowOf(Looper.getMainLooper()).idle();
        navigation.drawerFragment.selectItem(drawerPosition);
        shadowOf(Looper.getMainLooper()).idle();
        return (DiagramFragment) navigation.currentFragment;
    }

    /** The chart of the page shown, once its values arrived. */
    static CompositeChartView shownChart(DiagramFragment diagram) {
        idleUntil(() -> {
            DiagramVerticalFragment page = diagram.verticalFragments.get(diagram.horizontalPager.getCurrentItem());
            BasePagerAdapter adapter = page == null || page.pagerAdapter == null ? null : page.pagerAdapter;
            return adapter != null && adapter.chartViews.get(adapter.selectedPageNr) != null
                    && !adapter.chartViews.get(adapter.selectedPageNr).seriesMappers.isEmpty();
        });
        BasePagerAdapter adapter = diagram.verticalFragments.get(diagram.horizontalPager.getCurrentItem()).pagerAdapter;
        return adapter.chartViews.get(adapter.selectedPageNr);
    }

    static int points(CompositeChartView chart) {
        return ((Series<?>) chart.shinobiChart.getSeries().get(0)).getDataAdapter().size();
    }

    /** A swipe to the next page, as the pager gets it from a finger. */
    static void swipe(ViewPager pager) {
        pager.beginFakeDrag();
        pager.fakeDragBy(-pager.getWidth() * 0.6f);
        pager.endFakeDrag();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the frames that end the settling scroll
        pager.computeScroll();
        pager.computeScroll();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static Calendar day(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    @Test
    public void plantDataShowsTheDayThePeriodsChosenAndSwipes() {
        DiagramFragment diagram = section(NavigationTest.openPlant(2), 2);
        CompositeChartView today = shownChart(diagram);
        DateRange shown = (DateRange) today.shinobiChart.getXAxis().getDefaultRange();
        assertEquals(day(new Date()).get(Calendar.DAY_OF_YEAR), day(shown.getMinimum()).get(Calendar.DAY_OF_YEAR));
        assertTrue(points(today) > 0);
        BasePagerAdapter adapter = diagram.currentFragment.pagerAdapter;
        assertTrue(adapter.chartRowViews.get(adapter.selectedPageNr).size() > 0);

        diagram.segmentedGroup.check(R.id.segmented_control_btn_1m);
        assertEquals(LocalPeriods.ONE_MONTH, diagram.selectedPeriod);
        CompositeChartView month = shownChart(diagram);
        assertEquals(day(new Date()).get(Calendar.DAY_OF_MONTH), points(month));

        int page = diagram.horizontalPager.getCurrentItem();
        diagram.horizontalPager.setCurrentItem(page - 1);
        CompositeChartView previous = shownChart(diagram);
        Calendar previousStart = day(((DateRange) previous.shinobiChart.getXAxis().getDefaultRange()).getMaximum());
        assertEquals((day(new Date()).get(Calendar.MONTH) + 11) % 12, previousStart.get(Calendar.MONTH));

        DiagramVerticalFragment vertical = diagram.verticalFragments.get(page - 1);
        int type = vertical.verticalPager.getCurrentItem();
        swipe(vertical.verticalPager);
        assertEquals(type + 1, vertical.pagerAdapter.selectedPageNr);
        assertNotSame(previous, shownChart(diagram));

        int[] buttons = {R.id.segmented_control_btn_3d, R.id.segmented_control_btn_1w, R.id.segmented_control_btn_1y, R.id.segmented_control_btn_total};
        LocalPeriods[] periods = {LocalPeriods.THREE_DAY, LocalPeriods.ONE_WEEK, LocalPeriods.ONE_YEAR, LocalPeriods.TOTAL};
        for (int i = 0; i < buttons.length; i++) {
            diagram.segmentedGroup.check(buttons[i]);
            assertEquals(periods[i], diagram.selectedPeriod);
            assertTrue(points(shownChart(diagram)) > 0);
        }
        // one value per year since the first sample in 2020
        assertEquals(day(new Date()).get(Calendar.YEAR) - 2020 + 1, points(shownChart(diagram)));
    }

    @Test
    public void theTimeFrameDialogShowsTheChosenPeriodAndNowTheLatest() {
        NavigationActivity navigation = NavigationTest.openPlant(2);
        DiagramFragment diagram = section(navigation, 2);
        shownChart(diagram);
        diagram.rootView.findViewById(R.id.fragment_diagram_view_calendar).performClick();
        AlertDialog dialog = diagram.dialog;
        ((Spinner) dialog.findViewById(R.id.dialog_time_frame_period)).setSelection(LocalPeriods.ONE_MONTH.ordinal());
        shadowOf(Looper.getMainLooper()).idle();
        ((DatePicker) dialog.findViewById(R.id.dialog_time_frame_date_picker)).updateDate(2021, Calendar.MARCH, 15);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LocalPeriods.ONE_MONTH, diagram.selectedPeriod);
        Calendar shown = day(((DateRange) shownChart(diagram).shinobiChart.getXAxis().getDefaultRange()).getMaximum());
        assertEquals(2021, shown.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, shown.get(Calendar.MONTH));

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
        for (Object series : chart.shinobiChart.getSeries()) {
            columns |= series instanceof ColumnSeries;
        }
        assertTrue(columns);
        BasePagerAdapter adapter = diagram.currentFragment.pagerAdapter;
        assertTrue(adapter instanceof AnalysesContentAdapter);
        assertTrue(adapter.chartRowViews.get(adapter.selectedPageNr).size() > 0);

        shadowOf(navigation).clickMenuItem(R.id.action_diagram_options);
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
            value.setDate(new Date(DateUtils.startOfPeriod(LocalPeriods.ONE_DAY, new Date()).getTime() + i * 15 * 60000L));
            value.setProducedEnergy(0.5);
            samples.add(value);
        }
        navigation.sendBroadcast(new Intent(BroadCastReceiverKeys.SAMPLE_VALUES.name())
                .putExtra(BroadCastReceiverKeys.SAMPLE_VALUES.name(), samples));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8, points(chart));
    }
}
