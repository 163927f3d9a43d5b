/*
 * Holds the style objects for a chart: one style each for the chart, main title, annotations,
 * legend, crosshair and the primary and secondary axes, plus, for each of eight series kinds, two
 * ordered lists of styles, one for normal and one for selected series. The single styles are
 * public fields with matching getters and setters. Series styles are appended with the add methods
 * and fetched by index with the get methods, which run through their list in a cycle so a series
 * index past the end wraps back to the start.
 */
package com.rentavan.charts;

import java.util.ArrayList;
import java.util.List;

public class StyleRegistry {
    /**
     * Each single style stays null until it is set, either through its setter or directly, since
     * the fields are public.
     */
    public ChartStyle chartStyle;
    public MainTitleStyle mainTitleStyle;
    public AnnotationStyle annotationStyle;
    public LegendStyle legendStyle;
    public CrosshairStyle crosshairStyle;
    public AxisStyle primaryAxisStyle;
    public AxisStyle secondaryAxisStyle;

    /**
     * The list references are final but their contents are not; list order decides which series
     * index gets which style.
     */
    public final List<LineSeriesStyle> lineStyles = new ArrayList<LineSeriesStyle>();
    /**
     * Read instead of lineStyles when selected is true; the two lists cycle independently and may
     * differ in length.
     */
    public final List<LineSeriesStyle> selectedLineStyles = new ArrayList<LineSeriesStyle>();

    public final List<ColumnSeriesStyle> columnStyles = new ArrayList<ColumnSeriesStyle>();
    public final List<ColumnSeriesStyle> selectedColumnStyles = new ArrayList<ColumnSeriesStyle>();

    public final List<BarSeriesStyle> barStyles = new ArrayList<BarSeriesStyle>();
    public final List<BarSeriesStyle> selectedBarStyles = new ArrayList<BarSeriesStyle>();

    public final List<CandlestickSeriesStyle> candlestickStyles = new ArrayList<CandlestickSeriesStyle>();
    public final List<CandlestickSeriesStyle> selectedCandlestickStyles = new ArrayList<CandlestickSeriesStyle>();

    public final List<OHLCSeriesStyle> ohlcStyles = new ArrayList<OHLCSeriesStyle>();
    public final List<OHLCSeriesStyle> selectedOhlcStyles = new ArrayList<OHLCSeriesStyle>();

    public final List<BandSeriesStyle> bandStyles = new ArrayList<BandSeriesStyle>();
    public final List<BandSeriesStyle> selectedBandStyles = new ArrayList<BandSeriesStyle>();

    public final List<PieSeriesStyle> pieStyles = new ArrayList<PieSeriesStyle>();
    public final List<PieSeriesStyle> selectedPieStyles = new ArrayList<PieSeriesStyle>();

    public final List<DonutSeriesStyle> donutStyles = new ArrayList<DonutSeriesStyle>();
    public final List<DonutSeriesStyle> selectedDonutStyles = new ArrayList<DonutSeriesStyle>();

    /**
     * Wraps the index with the remainder, so with three styles index 4 returns the style at
     * position 1. An empty list makes the remainder divide by zero and throw ArithmeticException,
     * and a negative index gives a negative remainder, so get throws IndexOutOfBoundsException.
     */
    private <T extends SeriesStyle> T getCyclic(List<T> styles, int index) {
        return styles.get(index % styles.size());
    }

    public ChartStyle getChartStyle() {
        return chartStyle;
    }

    public void setChartStyle(ChartStyle chartStyle) {
        this.chartStyle = chartStyle;
    }

    public MainTitleStyle getMainTitleStyle() {
        return mainTitleStyle;
    }

    public void setMainTitleStyle(MainTitleStyle mainTitleStyle) {
        this.mainTitleStyle = mainTitleStyle;
    }

    public AnnotationStyle getAnnotationStyle() {
        return annotationStyle;
    }

    public void setAnnotationStyle(AnnotationStyle annotationStyle) {
        this.annotationStyle = annotationStyle;
    }

    public LegendStyle getLegendStyle() {
        return legendStyle;
    }

    public void setLegendStyle(LegendStyle legendStyle) {
        this.legendStyle = legendStyle;
    }

    public CrosshairStyle getCrosshairStyle() {
        return crosshairStyle;
    }

    public void setCrosshairStyle(CrosshairStyle crosshairStyle) {
        this.crosshairStyle = crosshairStyle;
    }

    public AxisStyle getPrimaryAxisStyle() {
        return primaryAxisStyle;
    }

    public void setPrimaryAxisStyle(AxisStyle primaryAxisStyle) {
        this.primaryAxisStyle = primaryAxisStyle;
    }

    public AxisStyle getSecondaryAxisStyle() {
        return secondaryAxisStyle;
    }

    public void setSecondaryAxisStyle(AxisStyle secondaryAxisStyle) {
        this.secondaryAxisStyle = secondaryAxisStyle;
    }

    /**
     * With two line styles, indexes 0 and 2 both return the first one.
     */
    public LineSeriesStyle getLineSeriesStyle(int index, boolean selected) {
        return getCyclic(selected ? selectedLineStyles : lineStyles, index);
    }

    /**
     * Appends to the selected list when selected is true, otherwise to the normal list; a style
     * added twice takes two slots in the cycle.
     */
    public void addLineSeriesStyle(LineSeriesStyle style, boolean selected) {
        (selected ? selectedLineStyles : lineStyles).add(style);
    }

    /**
     * Cycles over the selected or normal column list exactly as line styles do.
     */
    public ColumnSeriesStyle getColumnSeriesStyle(int index, boolean selected) {
        return getCyclic(selected ? selectedColumnStyles : columnStyles, index);
    }

    /**
     * Appends to the end, so the first column style added serves index 0.
     */
    public void addColumnSeriesStyle(ColumnSeriesStyle style, boolean selected) {
        (selected ? selectedColumnStyles : columnStyles).add(style);
    }

    /**
     * With three bar styles, index 5 returns the one at position 2.
     */
    public BarSeriesStyle getBarSeriesStyle(int index, boolean selected) {
        return getCyclic(selected ? selectedBarStyles : barStyles, index);
    }

    /**
     * Appends to the list chosen by selected, keeping duplicates.
     */
    public void addBarSeriesStyle(BarSeriesStyle style, boolean selected) {
        (selected ? selectedBarStyles : barStyles).add(style);
    }

    /**
     * The selected and normal candlestick lists wrap separately.
     */
    public CandlestickSeriesStyle getCandlestickSeriesStyle(int index, boolean selected) {
        return getCyclic(selected ? selectedCandlestickStyles : candlestickStyles, index);
    }

    /**
     * Appends, so earlier styles keep their positions in the cycle.
     */
    public void addCandlestickSeriesStyle(CandlestickSeriesStyle style, boolean selected) {
        (selected ? selectedCandlestickStyles : candlestickStyles).add(style);
    }

    /**
     * Same cyclic lookup over the OHLC lists.
     */
    public OHLCSeriesStyle getOhlcSeriesStyle(int index, boolean selected) {
        return getCyclic(selected ? selectedOhlcStyles : ohlcStyles, index);
    }

    /**
     * Appends to the list chosen by selected.
     */
    public void addOhlcSeriesStyle(OHLCSeriesStyle style, boolean selected) {
        (selected ? selectedOhlcStyles : ohlcStyles).add(style);
    }

    /**
     * Same cyclic lookup over the band lists.
     */
    public BandSeriesStyle getBandSeriesStyle(int index, boolean selected) {
        return getCyclic(selected ? selectedBandStyles : bandStyles, index);
    }

    /**
     * Appends to the list chosen by selected.
     */
    public void addBandSeriesStyle(BandSeriesStyle style, boolean selected) {
        (selected ? selectedBandStyles : bandStyles).add(style);
    }

    /**
     * Same cyclic lookup over the pie lists.
     */
    public PieSeriesStyle getPieSeriesStyle(int index, boolean selected) {
        return getCyclic(selected ? selectedPieStyles : pieStyles, index);
    }

    /**
     * Appends to the list chosen by selected.
     */
    public void addPieSeriesStyle(PieSeriesStyle style, boolean selected) {
        (selected ? selectedPieStyles : pieStyles).add(style);
    }

    /**
     * Same cyclic lookup over the donut lists.
     */
    public DonutSeriesStyle getDonutSeriesStyle(int index, boolean selected) {
        return getCyclic(selected ? selectedDonutStyles : donutStyles, index);
    }

    /**
     * Appends to the list chosen by selected.
     */
    public void addDonutSeriesStyle(DonutSeriesStyle style, boolean selected) {
        (selected ? selectedDonutStyles : donutStyles).add(style);
    }

}
