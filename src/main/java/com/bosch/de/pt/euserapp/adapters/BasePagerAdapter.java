/*
 * Shows one chart per page of a pager. loadChart puts a spinner in the page's chart container and
 * requests values for the selected period, or reuses periodValues if they are already loaded.
 * ChartDataCallback then stores the values and calls showChart, which builds a CompositeChartView
 * and sets its axis units. It records the chart's view, options, table rows and spinner per page
 * number, and lets the subclass fill the table through populateChart. The chart is attached right
 * away only when the adapter is in focus and the page is the selected one; otherwise a later
 * addChart call swaps the spinner for the chart and stacks two transparent touch overlays over it.
 * periodValues is one list shared by every page, so the first successful result is what all later
 * loadChart calls draw.
 */
package com.bosch.de.pt.euserapp.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import app.utils.BuilderUtils;

import app.plant.callbacks.LongerPeriodValuesWrapperCallback;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.callbacks.TypedCallback;
import com.bosch.de.pt.euserapp.charts.bandchart.CompositeChartView;
import com.bosch.de.pt.euserapp.charts.linechart.LineChartView;
import com.bosch.de.pt.euserapp.controllers.PlantController;
import com.bosch.de.pt.euserapp.errors.BoschError;
import com.bosch.de.pt.euserapp.errors.ErrorCode;
import com.bosch.de.pt.euserapp.gestures.PlantDataLineChartGestureDetector;
import com.bosch.de.pt.euserapp.gestures.PlantDataLineChartGestureListener;
import com.bosch.de.pt.euserapp.gestures.PlantDataScaleGestureDetector;
import com.bosch.de.pt.euserapp.gestures.PlantDataScaleGestureListener;
import com.bosch.de.pt.euserapp.manager.ChartEventManager;
import com.bosch.de.pt.euserapp.manager.ChartManager;
import com.bosch.de.pt.euserapp.manager.PlantManager;
import com.bosch.de.pt.euserapp.models.AbstractDiagramOptions;
import com.bosch.de.pt.euserapp.models.AnalysesDiagramOptions;
import com.bosch.de.pt.euserapp.models.BasePeriodValues;
import com.bosch.de.pt.euserapp.models.Plant;
import com.bosch.de.pt.euserapp.models.PlantDataDiagramOptions;
import com.bosch.de.pt.euserapp.periods.LocalPeriods;
import com.bosch.de.pt.euserapp.settingstypes.AnalysesDiagramType;
import com.bosch.de.pt.euserapp.utils.UnitUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Base Adapter for paging charts.
 *
 */
public abstract class BasePagerAdapter extends PagerAdapter {
    /**
     * Shared by every gesture object and by showChart: its lineChartEventMap holds a flag per
     * chart view, set to false when the chart is built and read on each touch to decide where the
     * event goes.
     */
    public ChartEventManager eventManager;
    /**
     * Set through the setters below; loadChart uses its own date parameters rather than these
     * fields.
     */
    public Date startDate;
    public Date endDate;

    //Which View is currently selected by the page selector
    public int selectedPageNr;
    /**
     * Together with selectedPageNr, decides whether showChart attaches a finished chart at once
     * and whether onError shows a message.
     */
    public boolean inFocus = false;
    public Resources resources;

    public LayoutInflater inflater;
    /**
     * Null until the first result arrives, and not kept per page: once filled, loadChart draws
     * every page from this list instead of requesting data.
     */
    public List<BasePeriodValues> periodValues;
    public LocalPeriods selectedPeriod = LocalPeriods.ONE_DAY;
    public String label;
    /**
     * The constructor fixes this to exactly two fraction digits, so 3.5 formats as "3.50" in the
     * device locale.
     */
    public NumberFormat numberFormat = DecimalFormat.getInstance();
    /**
     * The chartViews, chartOptions and chartRowViews maps and the progressBars array are keyed by
     * page number and filled in showChart; chartLayouts is filled earlier, in loadChart.
     */
    public Map<Integer, CompositeChartView> chartViews;
    public Map<Integer, AbstractDiagramOptions> chartOptions;
    public Map<Integer, SparseArray<View>> chartRowViews;
    public SparseArray<ProgressBar> progressBars;

    public Context context;

    // the chart container layout of each page
    public Map<Integer, RelativeLayout> chartLayouts;

    /**
     * Add the chart to the row area. The progress bar of the page is replaced by its chartView.
     *
     * Afterwards it adds invisible views on top of the chartView to handle touch events.
     */
    public void addChart(int pageNumber) {
        // Runs only when showChart has built a chart for this page and that chart is not yet in a
        // layout, so a repeated call adds no second set of overlays. Before showChart has run for
        // the page, the call does nothing.
        if (null != chartViews.get(pageNumber) && null == chartViews.get(pageNumber).getParent()) {
            // Relies on loadChart having stored this page's container first.
            final RelativeLayout layout = chartLayouts.get(pageNumber);
            final CompositeChartView chartView = chartViews.get(pageNumber);
            final ProgressBar progressBar = progressBars.get(pageNumber);
            if (null != progressBar) {
                layout.removeView(progressBar);
            }

            // Added before both overlays; later children of a RelativeLayout are drawn and
            // hit-tested on top, so the overlays sit above the chart.
            layout.addView(chartView);

            // add a view to catch the touch events when the chartView is on top of all overlays so it does not matter if the table data or range
            // indicator is on
            final View touchOverlay = new View(context);
            // The overlay is transparent, so it hides nothing of the chart or the table below.
            touchOverlay.setBackgroundColor(Color.TRANSPARENT);
            // Fills the whole container so it covers the full chart area.
            layout.addView(touchOverlay, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            // Returning false lets the view's default touch handling run for events that the
            // second overlay forwards here.
            touchOverlay.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });

            // adds a gesture listener to the chartView
            PlantDataLineChartGestureListener gestureListener = new PlantDataLineChartGestureListener(touchOverlay, eventManager);

            // create the listener list if the chartView has none yet
            if (chartView.gestureListeners == null) {
                chartView.gestureListeners = new ArrayList<>();
            }

            // The list is created lazily just above, so the listener is appended whether or not
            // other listeners already exist.
            chartView.gestureListeners.add(gestureListener);
            final GestureDetector detector = new PlantDataLineChartGestureDetector(context, chartView, touchOverlay, eventManager);
            final PlantDataScaleGestureListener scaleGestureListener = new PlantDataScaleGestureListener(chartView, eventManager, touchOverlay);
            final PlantDataScaleGestureDetector scaleDetector = new PlantDataScaleGestureDetector(context, scaleGestureListener);

            // The scale detector needs its listener when it is built, so the listener is handed
            // its detector afterwards.
            scaleGestureListener.setPlantDataScaleGestureDetector(scaleDetector);
            // add another view on top to get the scale and moving gestures for the chartView
            final View touchOverlay2 = new View(context);
            touchOverlay2.setBackgroundColor(Color.TRANSPARENT);
            // Added last, so this overlay is topmost and is the first to receive each touch.
            layout.addView(touchOverlay2, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            touchOverlay2.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Each detector is given its own copy via MotionEvent.obtain, because the
                    // original event is still dispatched to a view below.
                    detector.onTouchEvent(MotionEvent.obtain(event));
                    scaleDetector.setMotionEvent(MotionEvent.obtain(event));
                    scaleDetector.onTouchEvent(MotionEvent.obtain(event));
                    // a second finger makes it the chart's pinch: the pagers around it keep out of it
                    if (event.getPointerCount() > 1) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    }

                    // when an data point was selected send the event to the chartView otherwise to the other view
                    if (null != chartView && eventManager.lineChartEventMap.get(chartView)) {
                        // The event goes to only one of the two views, chosen by this chart's flag
                        // in the event map.
                        chartView.dispatchTouchEvent(event);
                    } else {
                        touchOverlay.dispatchTouchEvent(event);
                    }
                    // Consuming every event keeps the gesture stream coming here, since Android
                    // sends the rest of a gesture only to a view that consumed its ACTION_DOWN.
                    return true;
                }
            });
        }
    }

    /**
     * Loads the data for a chart and shows it.
     */
    public void loadChart(View convertView, AbstractDiagramOptions options, SparseArray recurringViews, Date startDate, Date endDate, int pageNr) {
        // Remembered per page so that addChart and onError can reach this page's container later.
        RelativeLayout chartLayoutContainer = (RelativeLayout) convertView.findViewById(R.id.fragment_plant_data_content_chart_layout_container);
        chartLayouts.put(pageNr, chartLayoutContainer);
        // A centred spinner stays visible until showChart and addChart replace it with the chart.
        ProgressBar progressBar = new ProgressBar(context);
        RelativeLayout.LayoutParams paramsProgressBar = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsProgressBar.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        progressBar.setLayoutParams(paramsProgressBar);
        progressBar.setVisibility(View.VISIBLE);
        chartLayoutContainer.addView(progressBar);

        Plant plant = PlantManager.getCurrentPlant();
        PlantController plantController = new PlantController(plant, context);

        // Data is requested only while periodValues is null. onResult fills it, and later calls
        // draw from that list instead of requesting again.
        if (periodValues == null) {
            // the kind of data request depends on the selected period
            switch (selectedPeriod) {
                case ONE_DAY:
                case THREE_DAY:
                    // One-day and three-day charts use fifteen-minute values.
                    plantController.getFifteenMinutesValues(new ChartDataCallback<>(selectedPeriod, options, recurringViews, pageNr, progressBar), startDate, endDate);
                    break;
                case ONE_WEEK:
                case ONE_MONTH:
                    // Week and month charts request daily values through the plant API, with the
                    // chart callback wrapped in a LongerPeriodValuesWrapperCallback.
                    plantController.plantApi.getDailyValues(new LongerPeriodValuesWrapperCallback(plantController, new ChartDataCallback<>(selectedPeriod, options, recurringViews, pageNr, progressBar)), startDate, endDate, plantController.plant);
                    break;
                case ONE_YEAR:
                    // Year charts request monthly values through the same kind of wrapped
                    // callback.
                    plantController.plantApi.getMonthlyValues(new LongerPeriodValuesWrapperCallback(plantController, new ChartDataCallback<>(selectedPeriod, options, recurringViews, pageNr, progressBar)), startDate, endDate, plantController.plant);
                    break;
                case TOTAL:
                    // The total chart requests longer-period values through the controller.
                    plantController.getLongerPeriodValues(new ChartDataCallback<>(selectedPeriod, options, recurringViews, pageNr, progressBar), startDate, endDate);
                    break;
            }
        } else {
            // Data is already in memory, so the chart is built at once; the spinner just added is
            // removed when addChart runs for this page.
            showChart(pageNr, options, periodValues, selectedPeriod, recurringViews, progressBar);
        }
    }

    /**
     * Every call builds a new chart view and replaces whatever was stored for this page in the
     * per-page maps.
     */
    public final void showChart(int pageNr, AbstractDiagramOptions options, List<BasePeriodValues> items, LocalPeriods selectedPeriod, SparseArray<View> recurringViews, ProgressBar progressBar) {
        CompositeChartView chartView = new CompositeChartView(context);
        chartViews.put(pageNr, chartView);
        chartRowViews.put(pageNr, recurringViews);
        chartOptions.put(pageNr, options);
        progressBars.put(pageNr, progressBar);

        // If options is neither diagram type, chartList stays null and no axis is configured.
        List chartList = null;
        if (options instanceof PlantDataDiagramOptions) {
            chartList = ChartManager.createPlantDataCharts(context, items, options, selectedPeriod);

            // The fifteen-minute periods show power in kW; every other period shows energy in kWh.
            if (selectedPeriod == LocalPeriods.ONE_DAY || selectedPeriod == LocalPeriods.THREE_DAY) {
                configureLineChart(chartView, " kW");
            } else {
                configureLineChart(chartView, " kWh");
            }


        } else if (options instanceof AnalysesDiagramOptions) {
            chartList = ChartManager.createAnalysesCharts(context, items, (AnalysesDiagramOptions) options, selectedPeriod);

            // The finance balance chart labels its left axis with the current plant's currency
            // instead of kWh.
            if (!AnalysesDiagramType.FINANCE_BALANCE.equals(((AnalysesDiagramOptions) options).getSelectedDiagramType())) {
                configureLineChart(chartView, " kWh");
            } else {
                String currencySign = UnitUtils.getCurrencyForCurrentPlant();
                configureLineChart(chartView, currencySign);
            }
        }

        chartView.setLocalPeriod(selectedPeriod);
        chartView.populateCharts(chartList);

        // initialize the eventMap per chart view
        eventManager.lineChartEventMap.put(chartView, false);

        // The subclass fills the table rows from the same items the chart was built from.
        populateChart(options, items, recurringViews);

        // Other pages keep their spinner until addChart is called for them.
        if (inFocus && pageNr == selectedPageNr) {
            addChart(pageNr);
        }
    }

    /**
     * The per-page maps, the event manager and the two-digit number format are all set up here,
     * before any page is loaded.
     */
    public BasePagerAdapter(Context context, String label) {
        this.context = context;
        this.resources = context.getResources();
        this.inflater = LayoutInflater.from(context);
        chartLayouts = new HashMap<>();
        chartViews = new HashMap<>();
        chartOptions = new HashMap<>();
        chartRowViews = new HashMap<>();
        progressBars = new SparseArray<>();
        eventManager = new ChartEventManager();
        this.label = label;
        numberFormat.setMaximumFractionDigits(2);
        numberFormat.setMinimumFractionDigits(2);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view passed in, which is the object checked in isViewFromObject.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return 0;
    }

    public Date getStartDate() {
        return startDate;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Only matches when instantiateItem returns the page view itself as the key object.
        return view == object;
    }

    public View createTableRow(LayoutInflater inflater, int colorTrace1, int colorTrace2, String label) {
        // Inflated without a parent, so the row starts detached and can be placed wherever the
        // caller wants.
        View view = inflater.inflate(R.layout.row_plant_data_table, null);
        // The two coloured squares show the colours of the two chart traces this row describes.
        view.findViewById(R.id.fragment_diagram_view_colored_square_top).setBackgroundColor(colorTrace1);
        view.findViewById(R.id.fragment_diagram_view_colored_square_bottom).setBackgroundColor(colorTrace2);
        ((TextView) view.findViewById(R.id.fragment_plant_data_first_column_text)).setText(label);
        ((TextView) view.findViewById(R.id.fragment_plant_data_second_column_text)).setText("-");
        ((TextView) view.findViewById(R.id.fragment_plant_data_third_column_text)).setText("-");

        // Both value columns start as "-" until setSecondColumnText and setThirdColumnText fill
        // them.
        return view;
    }

    /**
     * The left axis carries the unit passed in, and the right axis always carries percent.
     */
    public final void configureLineChart(LineChartView lineChart, String yAxisLabel) {
        lineChart.setTooltipEnabled(true);
        lineChart.setHorizontalZoomEnabled(true);

        lineChart.setLeftAxisTextColor(resources.getColor(R.color.bosch_yellow_green_192_172_0));
        lineChart.setLeftYAxisTitle(yAxisLabel);

        lineChart.setRightAxisTextColor(resources.getColor(R.color.bosch_blue_75));
        lineChart.setRightAxisEnabled(true);
        lineChart.setRightYAxisTitle(" %");
    }

    /**
     * Subclasses fill the recurring table views for the page; it is called from showChart with the
     * same items the chart uses.
     */
    public abstract <T extends BasePeriodValues> void populateChart(final AbstractDiagramOptions options, final List<T> periodValues, final SparseArray<View> recurringViews);

    public void setCurrentlySelectedVerticalFragmentPageNr(int positionOfVisibleFragment) {
        this.selectedPageNr = positionOfVisibleFragment;
    }

    /**
     * @param endDate The end Date of the current paged period.
     */
    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setInFocus(boolean inFocus) {
        this.inFocus = inFocus;
    }

    public void setSelectedPeriod(LocalPeriods selectedPeriod) {
        this.selectedPeriod = selectedPeriod;
    }

    /**
     * @param startDate The start Date of the current paged period.
     */
    public void setStartDate(final Date startDate) {
        this.startDate = startDate;
    }

    /**
     * Each instance captures the page number, options, row views and spinner of one loadChart
     * call, so the result is drawn on the page that asked for it.
     */
    public class ChartDataCallback<T extends BasePeriodValues> extends TypedCallback<List<T>> {
        public LocalPeriods period;
        public AbstractDiagramOptions options;
        public SparseArray<View> views;
        public int chartIndex;
        public ProgressBar bar;

        public ChartDataCallback(LocalPeriods period, AbstractDiagramOptions options, SparseArray<View> views, int chartIndex, ProgressBar progressBar) {
            this.period = period;
            this.options = options;
            this.views = views;
            this.chartIndex = chartIndex;
            this.bar = progressBar;
        }

        @Override
        public void onError(BoschError error) {
            // Removes the spinner, then builds an empty chart so the page does not show a spinner
            // indefinitely.
            chartLayouts.get(chartIndex).removeView(bar);
            showChart(chartIndex, options, new LinkedList<BasePeriodValues>(), period, views, bar);

            // Only the page the user is looking at reports the failure.
            if (chartIndex == selectedPageNr && inFocus) {
                final int messageResourceId;
                ErrorCode errorCode = error.getErrorCode();

                // A maintenance error gets its own message; every other error code gets the
                // generic request-failed message.
                if (errorCode == ErrorCode.PORTAL_UNDER_MAINTENANCE) {
                    messageResourceId = R.string.error_message_portal_under_maintenance;
                } else {
                    messageResourceId = R.string.error_message_problem_occurred_while_requesting_data;
                }

                BuilderUtils.showMessage(resources, messageResourceId, context, Toast.LENGTH_SHORT);
            }
        }

        @Override
        public void onResult(List<T> items) {
            // Replaces the shared list with a copy of the result, so later loadChart calls for any
            // page draw from it without a new request.
            periodValues = new ArrayList<>();
            periodValues.addAll(items);

            showChart(chartIndex, options, periodValues, period, views, bar);
        }
    }

    public void setSecondColumnText(View view, double secondColumnValue, String unit) {
        setColumnText((TextView) view.findViewById(R.id.fragment_plant_data_second_column_text), secondColumnValue, unit);
    }

    public void setThirdColumnText(View view, double thirdColumnValue, String unit) {
        setColumnText((TextView) view.findViewById(R.id.fragment_plant_data_third_column_text), thirdColumnValue, unit);
    }

    public final void setColumnText(TextView view, double value, String unit) {
        // Percent values are rounded to whole numbers, so 42.6 becomes "43 %"; all other units go
        // through UnitUtils.formatValue.
        if (" %".equals(unit)) {
            view.setText((String.valueOf(Math.round(value)) + unit));
        } else {
            view.setText(UnitUtils.formatValue(value, unit));
        }
    }
}
