/*
 * Redraws the chart on the selected page of a diagram pager when new sample values arrive by
 * broadcast. The pager adapter's label chooses which ChartManager builder makes the series models.
 * The old series are removed from the chart view and the new ones populated, and then the row
 * views and the pager are refreshed with the same samples.
 */
package app.plant.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bosch.de.pt.euserapp.adapters.AnalysesContentAdapter;
import com.bosch.de.pt.euserapp.adapters.BasePagerAdapter;
import com.bosch.de.pt.euserapp.adapters.PlantDataContentAdapter;
import com.bosch.de.pt.euserapp.charts.bandchart.CompositeChartView;
import com.bosch.de.pt.euserapp.charts.mapper.ChartAndSeriesMapper;
import com.bosch.de.pt.euserapp.constants.BroadCastReceiverKeys;
import com.bosch.de.pt.euserapp.fragments.DiagramVerticalFragment;
import com.bosch.de.pt.euserapp.manager.ChartManager;
import com.bosch.de.pt.euserapp.models.AnalysesDiagramOptions;
import com.bosch.de.pt.euserapp.periods.LocalPeriods;

import java.util.List;

public class SampleValuesReceiver extends BroadcastReceiver {
    public final DiagramVerticalFragment fragment;

    /**
     * Instantiates a new Sample values receiver.
     *
     * @param diagramVerticalFragment the diagram vertical fragment
     */
    public SampleValuesReceiver(DiagramVerticalFragment diagramVerticalFragment) {
        this.fragment = diagramVerticalFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        List sampleValues = (List) intent.getSerializableExtra(BroadCastReceiverKeys.SAMPLE_VALUES.name());
        BasePagerAdapter pagerAdapter = this.fragment.pagerAdapter;
        List seriesBandModelList = null;
        String pagerAdapterClassName = pagerAdapter.label;

        // label holds a class name and is compared with the full names of the two adapter classes.
        // Plant data charts are always built for the one-day period, while analyses charts use the
        // adapter's selected period and cast the page options to AnalysesDiagramOptions.
        if (PlantDataContentAdapter.class.getName().equals(pagerAdapterClassName)) {
            seriesBandModelList = ChartManager.createPlantDataCharts(pagerAdapter.context, sampleValues, pagerAdapter.chartOptions.get(pagerAdapter.selectedPageNr), LocalPeriods.ONE_DAY);
        } else if (AnalysesContentAdapter.class.getName().equals(pagerAdapterClassName)) {
            seriesBandModelList = ChartManager.createAnalysesCharts(pagerAdapter.context, sampleValues, (AnalysesDiagramOptions) pagerAdapter.chartOptions.get(pagerAdapter.selectedPageNr), pagerAdapter.selectedPeriod);
        }

        // If the label matches neither class, seriesBandModelList stays null and that null goes to
        // populateCharts. The chart views and chart options are both looked up by selectedPageNr,
        // so they must have entries for that page.
        CompositeChartView compositeChartView = pagerAdapter.chartViews.get(pagerAdapter.selectedPageNr);
        for (ChartAndSeriesMapper seriesMapper : compositeChartView.seriesMappers) {
            compositeChartView.shinobiChart.removeSeries(seriesMapper.getSeries());
        }

        // The mapper list is cleared only after each mapper's series has been detached from the
        // chart. The chart is then redrawn empty, repopulated with interaction and auto-scaling
        // off, and redrawn again.
        compositeChartView.seriesMappers.clear();
        compositeChartView.interactive = false;
        compositeChartView.autoScale = false;
        compositeChartView.shinobiChart.redrawChart();
        compositeChartView.populateCharts(seriesBandModelList);
        compositeChartView.shinobiChart.redrawChart();

        pagerAdapter.populateChart(pagerAdapter.chartOptions.get(pagerAdapter.selectedPageNr), sampleValues, pagerAdapter.chartRowViews.get(pagerAdapter.selectedPageNr));
        pagerAdapter.notifyDataSetChanged();
    }
}
