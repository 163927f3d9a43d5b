/*
 * Turns the series of a chart into legend items, each pairing a padded label TextView with a
 * SymbolView built from a drawable the series supplies. Pie charts get one item per slice of the
 * first series only; other charts get one item per series shown in the legend. Untitled entries
 * fall back to numbered labels counting from 1. Both paths return unmodifiable lists.
 */
package com.rentavan.charts;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Create {@link LegendItem LegendItems}.
 */
public class LegendItemBuilder {

	public final ChartImpl chart;
	public final float density;

	private TextView createLabelView(String title, String defaultTitle) {
		TextView labelView = new TextView(chart.getContext());
		labelView.setText(chooseLabel(title, defaultTitle));

		// Five units of padding on every side, scaled by screen density.
		int scaledValue = LayoutUtils.scaleToInt(density, 5f);


		labelView.setPadding(scaledValue, scaledValue, scaledValue, scaledValue);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		labelView.setLayoutParams(layoutParams);

		return labelView;
	}

	private String chooseLabel(String seriesTitle, String defaultTitle) {
		// Null or empty titles, as judged by Axis.isNullOrEmpty, take the default.
		return Axis.isNullOrEmpty(seriesTitle) ? defaultTitle : seriesTitle;
	}

	@SuppressLint("DefaultLocale")
	private String seriesLabel(int index) {
		// The index is zero-based, so index 0 yields "Series 1".
		return String.format("%s %d", "Series", index+1);
	}

	@SuppressLint("DefaultLocale")
	private String sliceLabel(int index) {
		return String.format("%s %d", "Slice", index+1);
	}

	/**
	 * Only a ChartImpl is accepted; any other ShinobiChart throws IllegalStateException. Screen
	 * density is read once, at construction.
	 */
	public LegendItemBuilder(ShinobiChart chart) {
		if (!(chart instanceof ChartImpl)) {
			throw new IllegalStateException("Unable to retrieve LegendItems from Chart");
		}
		this.chart = (ChartImpl) chart;
		this.density = this.chart.getResources().getDisplayMetrics().density;
	}

	private List<LegendItem> pieLegendItems(LegendStyle legendStyle) {
		List<LegendItem> items = new ArrayList<LegendItem>();
		if (chart.getSeries().size() > 0) {
			// Generate a legend based on the first series only
			Series series = chart.getSeries().get(0);
			// Nothing is listed when the first series is hidden from the legend or is not a
			// PieDonutSeries, even if later series would qualify.
			if (series.isShownInLegend() && series instanceof PieDonutSeries) {
				PieDonutSeries pieSeries = (PieDonutSeries) series;
				// One item per slice value, each carrying its slice index i.
				int segmentCount = pieSeries.sliceData.values.length;
				for (int i = 0; i < segmentCount; i++) {
					// Falls back to the "Slice #" label when the slice has no title.
					TextView labelView = createLabelView(pieSeries.getSliceTitle(i), sliceLabel(i));
					Drawable drawable = pieSeries.createSliceSymbol(i, density);
					SymbolView symbolView = new SymbolView(chart.getContext(), drawable);
					LegendItem legendItem = new LegendItem(labelView, symbolView, pieSeries, i);
					items.add(legendItem);
				}
			}
		}
		return Collections.unmodifiableList(items);
	}

	private List<LegendItem> seriesLegendItems(LegendStyle legendStyle) {
		List<LegendItem> legendItems = new ArrayList<LegendItem>();

		List<Series> chartSeries = chart.getSeries();
		for (int i = 0; i < chartSeries.size(); i++) {
			Series series = chartSeries.get(i);
			if (series.isShownInLegend()) {
				// The default name counts the series' position in the chart, not in the legend, so
				// hiding series 0 labels the first entry "Series 2".
				TextView labelView = createLabelView(series.getTitle(), seriesLabel(i));
				Drawable drawable = series.createLegendSymbol(density);
				SymbolView symbolView = new SymbolView(chart.getContext(), drawable);
				// Passes -1 where pie items pass their slice index.
				LegendItem legendItem = new LegendItem(labelView, symbolView, series, -1);
				legendItems.add(legendItem);
			}
		}

		return Collections.unmodifiableList(legendItems);
	}

	/**
	 * Create and return the list of {@link LegendItem LegendItems}.
	 *
	 * @return The {@link LegendItem}s for the {@link Series} on the associated
	 *         chart.
	 */
	public List<LegendItem> getLegendItems(LegendStyle legendStyle) {
		return chart.isPieChart() ?
				pieLegendItems(legendStyle) :
				seriesLegendItems(legendStyle);
	}
}
