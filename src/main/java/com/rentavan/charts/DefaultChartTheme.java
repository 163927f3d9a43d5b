/*
 * Builds chart style registries and fills them with theme-driven defaults. readThemeAttributes
 * copies colors, widths and sizes into public static fields, taking each from an Android theme,
 * style resource or attribute set and falling back to library resources. createDefaultStyle builds
 * an unthemed StyleRegistry skeleton. applyDefaultStyling then walks that registry and passes the
 * static values as defaults into every style object it holds. The entry points call these steps in
 * that order, and the order matters: the apply methods read the static fields when they run, so
 * styling before any theme read uses Java's zero defaults, and each later theme read replaces the
 * values for every later styling call in the process.
 */
package com.rentavan.charts;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * Holds no instance state, since every field and method is static. The palette and size fields
 * therefore act as one process-wide theme: readThemeAttributes writes it and the apply methods
 * read it.
 */
public class DefaultChartTheme {

    /**
     * Six palettes (purple, blue, orange, green, yellow and pink), each with four shades. The four
     * index getters near the end of the class map a series index to one palette, and the plain
     * dark, light fill, dark fill and alpha fill shades feed a line's color, point and area, or a
     * column's or bar's stroke and gradient.
     */
    public static int purpleDarkFill;
    public static int purpleLightFill;
    public static int purpleDark;
    public static int purpleDarkFillAlpha;
    public static int blueDarkFill;
    public static int blueLightFill;
    public static int blueDark;
    public static int blueDarkFillAlpha;
    public static int orangeDarkFill;
    public static int orangeLightFill;
    public static int orangeDark;
    public static int orangeDarkFillAlpha;
    public static int greenDarkFill;
    public static int greenLightFill;
    public static int greenDark;
    public static int greenDarkFillAlpha;
    public static int yellowDarkFill;
    public static int yellowLightFill;
    public static int yellowDark;
    public static int yellowDarkFillAlpha;
    public static int pinkDarkFill;
    public static int pinkLightFill;
    public static int pinkDark;
    public static int pinkDarkFillAlpha;
    /**
     * Used for every selected-state color: the selected line color, the fill and stroke of
     * selected points, and the fill and stroke of selected columns and bars.
     */
    public static int selectedSeriesColor;
    /**
     * The only field with an initializer other than Java's zero default; readThemeAttributes
     * overwrites it. It is the single entry of the crust color array given to pie and donut
     * styles.
     */
    public static int crustColor = 0xFF000000;
    public static int pieDonutLabelColor;
    /**
     * The increase and decrease colors for both candlestick and OHLC series, for strokes, fills,
     * lines and ticks alike.
     */
    public static int financialGreen;
    public static int financialRed;
    /**
     * The band series pair: financialBlue and financialBlueAlt color the high and low lines, and
     * the two alpha fields color the normal and inverted areas.
     */
    public static int financialBlue;
    public static int financialBlueAlt;
    public static int financialBlueAlpha;
    public static int financialBlueAlphaAlt;

    /**
     * plotAreaColor is used both as the plot area stroke and as the start and end glow color of
     * every point style, so changing it moves both.
     */
    public static int plotAreaColor;
    /**
     * Set only from a library resource, never from a theme attribute, and passed to the chart
     * style's plotAreaStrokeA.
     */
    public static int plotAreaBorderColor;
    public static int defaultChartTitleColor;
    /**
     * Supplies both the plot area fill and the chart shadow color.
     */
    public static int chartBackgroundColor;

    /**
     * The six colors that make up the flavor color array of pie and donut styles, used in this
     * field order.
     */
    public static int radialPurple;
    public static int radialBlue;
    public static int radialOrange;
    public static int radialGreen;
    public static int radialYellow;
    public static int radialPink;
    /**
     * Shared crust thickness for pie and donut styles, in both normal and selected states.
     */
    public static float donutCrustThickness;

    public static int defaultTickLineColor;
    public static int defaultTickLabelColor;

    /**
     * Base stroke widths. Selected columns, bars and lines use four times these values, so a width
     * of 1.5 becomes 6.
     */
    public static float columnLineWidth;
    public static float barLineWidth;
    public static float defaultLineWidth;

    public static int legendTextColor;
    public static int legendBorderColor;
    public static int legendBackgroundColor;

    public static int defaultAxisTitleColor;
    public static float defaultAxisTitleSize;

    public static int defaultGridLineColor;
    /**
     * Gridline and stripe switches read from the theme and passed unchanged to the gridline and
     * stripe styles of both axes.
     */
    public static boolean showGridLines;
    public static int gridStripeColor;
    public static int alternateGridStripeColor;
    public static boolean showGridStripes;
    public static boolean dashedGridLines;
    /**
     * Null until readThemeAttributes runs, which always stores a new two-element array of 10 and
     * 10 rather than reading it from the theme.
     */
    public static float[] gridDashIntervals;

    public static int axisLineColor;

    public static int crosshairLineColor;
    public static int crosshairTooltipTextColor;
    public static int crosshairTooltipLabelBackgroundColor;
    public static int crosshairTooltipBackgroundColor;
    public static int crosshairTooltipBorderColor;
    public static float crosshairLineWidth;
    public static float crosshairPadding;
    public static float crosshairTooltipTextSize;
    public static float crosshairTooltipCornerRadius;
    public static float crosshairTooltipBorderWidth;

    /**
     * Created once when the class loads, using the platform's default family in normal style;
     * every text default below uses this same instance.
     */
    public static final Typeface defaultTypeface = Typeface.create((String) null, Typeface.NORMAL);

    /**
     * Shared by the main title, the legend's symbol title and both axis titles.
     */
    public static float titlePadding;
    public static float titleMargin;

    public static int annotationTextColor;
    public static int annotationBackgroundColor;
    public static float annotationTextSize;

    /**
     * Builds an unthemed registry with the full set of style objects that applyDefaultStyling
     * expects to find. It reads no static theme field, so it can run before readThemeAttributes.
     */
    public static StyleRegistry createDefaultStyle() {
        StyleRegistry defaultStyle = new StyleRegistry();

        defaultStyle.setChartStyle(new ChartStyle());
        defaultStyle.setMainTitleStyle(new MainTitleStyle());
        defaultStyle.setLegendStyle(new LegendStyle());

        // Six passes give the line, column and bar lists six entries each, one normal (false) and
        // one selected (true) per pass. That count matches the six palettes that the color getters
        // cycle through.
        for (int i = 0; i < 6; ++i) {

            LineSeriesStyle stylePrimary = new LineSeriesStyle();
            // applyDefaultStyling fetches both point styles of every line style and writes fields
            // on them, so each line style is given both here.
            stylePrimary.setPointStyle(new PointStyle());
            stylePrimary.setSelectedPointStyle(new PointStyle());
            defaultStyle.addLineSeriesStyle(stylePrimary, false);

            LineSeriesStyle styleSecondary = new LineSeriesStyle();
            styleSecondary.setPointStyle(new PointStyle());
            styleSecondary.setSelectedPointStyle(new PointStyle());
            defaultStyle.addLineSeriesStyle(styleSecondary, true);

            ColumnSeriesStyle columnStylePrimary = new ColumnSeriesStyle();
            defaultStyle.addColumnSeriesStyle(columnStylePrimary, false);

            ColumnSeriesStyle columnStyleSecondary = new ColumnSeriesStyle();
            defaultStyle.addColumnSeriesStyle(columnStyleSecondary, true);

            BarSeriesStyle barStylePrimary = new BarSeriesStyle();
            defaultStyle.addBarSeriesStyle(barStylePrimary, false);

            BarSeriesStyle barStyleSecondary = new BarSeriesStyle();
            defaultStyle.addBarSeriesStyle(barStyleSecondary, true);

        }

        // Pie, donut, band, candlestick and OHLC each get exactly one normal and one selected
        // style. Index 0 is the only index applyDefaultStyling themes for these kinds.
        PieSeriesStyle pieStylePrimary = new PieSeriesStyle();
        defaultStyle.addPieSeriesStyle(pieStylePrimary, false);

        PieSeriesStyle pieStyleSecondary = new PieSeriesStyle();
        defaultStyle.addPieSeriesStyle(pieStyleSecondary, true);

        DonutSeriesStyle donutStylePrimary = new DonutSeriesStyle();
        defaultStyle.addDonutSeriesStyle(donutStylePrimary, false);

        DonutSeriesStyle donutStyleSecondary = new DonutSeriesStyle();
        defaultStyle.addDonutSeriesStyle(donutStyleSecondary, true);

        defaultStyle.setAnnotationStyle(new AnnotationStyle());

        // Each axis gets its title, tick, gridline and stripe sub-styles before it is registered,
        // since applyDefaultStyling reads all four back. The primary axis is later themed as
        // horizontal.
        AxisStyle primaryAxisStyle = new AxisStyle();
        primaryAxisStyle.setTitleStyle(new AxisTitleStyle());
        primaryAxisStyle.setTickStyle(new TickStyle());
        primaryAxisStyle.setGridlineStyle(new GridlineStyle());
        primaryAxisStyle.setGridStripeStyle(new GridStripeStyle());
        defaultStyle.setPrimaryAxisStyle(primaryAxisStyle);

        // The secondary axis has the same structure, and is themed as vertical.
        AxisStyle secondaryAxisStyle = new AxisStyle();
        secondaryAxisStyle.setTitleStyle(new AxisTitleStyle());
        secondaryAxisStyle.setTickStyle(new TickStyle());
        secondaryAxisStyle.setGridlineStyle(new GridlineStyle());
        secondaryAxisStyle.setGridStripeStyle(new GridStripeStyle());
        defaultStyle.setSecondaryAxisStyle(secondaryAxisStyle);

        // Both band styles are given point styles here, since applyDefaultStyling themes them.
        BandSeriesStyle bandStylePrimary = new BandSeriesStyle();
        bandStylePrimary.setPointStyle(new PointStyle());
        bandStylePrimary.setSelectedPointStyle(new PointStyle());
        defaultStyle.addBandSeriesStyle(bandStylePrimary, false);

        BandSeriesStyle bandStyleSecondary = new BandSeriesStyle();
        bandStyleSecondary.setPointStyle(new PointStyle());
        bandStyleSecondary.setSelectedPointStyle(new PointStyle());
        defaultStyle.addBandSeriesStyle(bandStyleSecondary, true);

        CandlestickSeriesStyle candlestickStylePrimary = new CandlestickSeriesStyle();
        defaultStyle.addCandlestickSeriesStyle(candlestickStylePrimary, false);

        CandlestickSeriesStyle candlestickStyleSecondary = new CandlestickSeriesStyle();
        defaultStyle.addCandlestickSeriesStyle(candlestickStyleSecondary, true);

        OHLCSeriesStyle OHLCStylePrimary = new OHLCSeriesStyle();
        defaultStyle.addOhlcSeriesStyle(OHLCStylePrimary, false);

        OHLCSeriesStyle OHLCStyleSecondary = new OHLCSeriesStyle();
        defaultStyle.addOhlcSeriesStyle(OHLCStyleSecondary, true);

        // Crosshair and annotation styles are single objects set directly, with no normal or
        // selected split.
        defaultStyle.setCrosshairStyle(new CrosshairStyle());

        return defaultStyle;
    }

    /**
     * Reads the style resource into the static fields, then builds and themes a fresh registry.
     * Swapping the two calls would theme the registry with whatever an earlier read left behind,
     * or with zeros.
     */
    public static StyleRegistry createStyleFromResource(Context context, int themeResId) {
        readThemeAttributes(context, null, themeResId);
        return applyDefaultStyling(createDefaultStyle());
    }

    public static StyleRegistry createStyleFromAttributes(Context context, AttributeSet attrs) {
        // the themeResId is 0, so values are read from the given attributes
        // and the context's theme
        readThemeAttributes(context, attrs, 0);
        return applyDefaultStyling(createDefaultStyle());
    }

    /**
     * Themes a registry the caller already holds, in place, and returns that same object. It needs
     * the same layout createDefaultStyle builds: styles at index 0 for pie, donut, band,
     * candlestick and OHLC, and both axis styles with all four sub-styles.
     */
    public static StyleRegistry applyResourceStyle(Context context, StyleRegistry style, int themeResId) {
        readThemeAttributes(context, null, themeResId);
        return applyDefaultStyling(style);
    }

    /**
     * Passes the current static theme values as defaults into every style in the registry and
     * returns the same registry. Line, column and bar lists are walked in full, whatever their
     * length; the other series kinds are themed only at index 0. It must run after
     * readThemeAttributes has filled the fields.
     */
    public static StyleRegistry applyDefaultStyling(StyleRegistry style) {
        // ChartStyle
        ChartStyle chartStyle = style.getChartStyle();
        // Plot fill and shadow share the background color; the shadow sits 1 unit below the plot,
        // with no horizontal offset and no blur.
        chartStyle.plotAreaFillColor.setDefault(DefaultChartTheme.chartBackgroundColor);
        chartStyle.shadowColor.setDefault(DefaultChartTheme.chartBackgroundColor);
        chartStyle.shadowOffsetX.setDefault(0);
        chartStyle.shadowOffsetY.setDefault(1f);
        chartStyle.shadowBlurRadius.setDefault(0);
        chartStyle.plotAreaStrokeColor.setDefault(DefaultChartTheme.plotAreaColor);
        // This is the one place plotAreaBorderColor is used.
        chartStyle.plotAreaStrokeA.setDefault(DefaultChartTheme.plotAreaBorderColor);
        chartStyle.plotAreaLineWidth.setDefault((Float) 1.6f);

        MainTitleStyle mainTitleStyle = style.getMainTitleStyle();
        mainTitleStyle.typeface.setDefault(DefaultChartTheme.defaultTypeface);
        mainTitleStyle.textColor.setDefault(DefaultChartTheme.defaultChartTitleColor);
        mainTitleStyle.shadowColor.setDefault(0);
        mainTitleStyle.textSize.setDefault(16f);
        mainTitleStyle.textShadowRadius.setDefault(16f);
        mainTitleStyle.occupiesSpace.setDefault(false);
        mainTitleStyle.centersOn.setDefault(Title.CentersOn.PLOTTING_AREA);
        mainTitleStyle.padding.setDefault(DefaultChartTheme.titlePadding);
        mainTitleStyle.margin.setDefault(DefaultChartTheme.titleMargin);

        LegendStyle legendStyle = style.getLegendStyle();
        legendStyle.backgroundColor.setDefault(DefaultChartTheme.legendBackgroundColor);
        legendStyle.strokeColor.setDefault(DefaultChartTheme.legendBorderColor);
        legendStyle.strokeWidth.setDefault(1f);
        legendStyle.textShadowColor.setDefault(0f);
        legendStyle.typeface.setDefault(DefaultChartTheme.defaultTypeface);
        legendStyle.textColor.setDefault(DefaultChartTheme.legendTextColor);
        legendStyle.textSize.setDefault(16f);
        legendStyle.swatchWidth.setDefault((Float) 20f);
        legendStyle.swatchPadding.setDefault(15f);
        legendStyle.orientation.setDefault(Legend.SymbolAlignment.LEFT);
        legendStyle.symbolSize.setDefault(0f);
        legendStyle.symbolPadding.setDefault(15f);
        legendStyle.centersOn.setDefault(true);
        legendStyle.margin.setDefault(32f);
        legendStyle.titleAlignment.setDefault(17);
        legendStyle.titleTypeface.setDefault(DefaultChartTheme.defaultTypeface);
        legendStyle.titleTextColor.setDefault(DefaultChartTheme.legendTextColor);
        legendStyle.titleTextSize.setDefault(16f);
        // The legend's symbol title takes the same margin and padding as the main title, so one
        // theme value changes both.
        legendStyle.symbolTitleStyle.margin.setDefault(DefaultChartTheme.titleMargin);
        legendStyle.symbolTitleStyle.padding.setDefault(DefaultChartTheme.titlePadding);

        // The index picks the palette: for i = 8, 8 % 6 = 2, so this line gets the orange shades.
        // The point styles are themed here with the dark shade, and applyLineSeriesStyle then
        // passes them through applyPointStyle and applySelectedPointStyle again with the light
        // shade.
        for (int i = 0; i < style.lineStyles.size(); ++i) {
            LineSeriesStyle lineSeriesStyle = style.getLineSeriesStyle(i, false);
            PointStyle pointStyle = lineSeriesStyle.getPointStyle();
            pointStyle = applyPointStyle(pointStyle, getDarkSeriesColor(i));

            PointStyle selectedStyle = lineSeriesStyle.getSelectedPointStyle();
            selectedStyle = applySelectedPointStyle(selectedStyle, getDarkSeriesColor(i));

            // Argument order is line color (dark), light, alpha fill for the area, dark fill for
            // the area gradient, then width.
            applyLineSeriesStyle(lineSeriesStyle, pointStyle, selectedStyle, getDarkSeriesColor(i),
                    getLightSeriesColor(i), getDarkFillAlphaSeriesColor(i), getDarkFillSeriesColor(i),
                    defaultLineWidth);
        }

        // For selected lines the line color is selectedSeriesColor for every index, and the width
        // is four times defaultLineWidth, so 2 becomes 8. The area colors still follow the palette
        // of the index.
        for (int i = 0; i < style.selectedLineStyles.size(); ++i) {
            LineSeriesStyle selectedLineSeriesStyle = style.getLineSeriesStyle(i, true);
            PointStyle pointStyle = selectedLineSeriesStyle.getPointStyle();
            pointStyle = applyPointStyle(pointStyle, getDarkSeriesColor(i));

            PointStyle selectedStyle = selectedLineSeriesStyle.getSelectedPointStyle();
            applyLineSeriesStyle(selectedLineSeriesStyle, pointStyle, selectedStyle,
                    DefaultChartTheme.selectedSeriesColor, getLightSeriesColor(i), getDarkFillAlphaSeriesColor(i),
                    getDarkFillSeriesColor(i), (defaultLineWidth * 4));
        }

        // Normal columns: stroke and solid fill in the dark shade, with a gradient from the light
        // shade to the dark fill.
        for (int i = 0; i < style.columnStyles.size(); ++i) {
            ColumnSeriesStyle columnSeriesStyle = style.getColumnSeriesStyle(i, false);
            applyColumnSeriesStyle(columnSeriesStyle, getDarkSeriesColor(i),
                    getLightSeriesColor(i), getDarkFillSeriesColor(i));
        }

        // Selected columns keep the index's gradient colors, but their fill and stroke come from
        // selectedSeriesColor.
        for (int i = 0; i < style.selectedColumnStyles.size(); ++i) {
            ColumnSeriesStyle selectedColumnSeriesStyle = style.getColumnSeriesStyle(i, true);
            applyColumnSeriesOutlineStyle(selectedColumnSeriesStyle, getDarkSeriesColor(i),
                    getLightSeriesColor(i), getDarkFillSeriesColor(i));
        }

        // Bars follow the same palette mapping as columns, using barLineWidth instead of
        // columnLineWidth.
        for (int i = 0; i < style.barStyles.size(); ++i) {
            BarSeriesStyle barSeriesStyle = style.getBarSeriesStyle(i, false);
            applyBarSeriesStyle(barSeriesStyle, getDarkSeriesColor(i),
                    getLightSeriesColor(i), getDarkFillSeriesColor(i));
        }

        for (int i = 0; i < style.selectedBarStyles.size(); ++i) {
            BarSeriesStyle selectedBarSeriesStyle = style.getBarSeriesStyle(i, true);
            applyBarSeriesOutlineStyle(selectedBarSeriesStyle, getDarkSeriesColor(i),
                    getLightSeriesColor(i), getDarkFillSeriesColor(i));
        }

        // Only index 0 is themed, matching the single pie and donut styles createDefaultStyle
        // registers.
        PieSeriesStyle pieSeriesStyle = style.getPieSeriesStyle(0, false);
        applyPieSeriesStyle(pieSeriesStyle);

        // The selected pie style differs from the normal one only in its label radial position,
        // 0.1 instead of 0.
        PieSeriesStyle selectedPieSeriesStyle = style.getPieSeriesStyle(0, true);
        applyPieSeriesInnerStyle(selectedPieSeriesStyle);

        DonutSeriesStyle donutSeriesStyle = style.getDonutSeriesStyle(0, false);
        applyDonutSeriesStyle(donutSeriesStyle);

        DonutSeriesStyle selectedDonutSeriesStyle = style.getDonutSeriesStyle(0, true);
        applyDonutSeriesInnerStyle(selectedDonutSeriesStyle);

        // Axis styles
        AxisStyle axisStyle = style.getPrimaryAxisStyle();
        // The primary axis is themed as horizontal. Its title and tick styles go through their
        // appliers here, and applyHorizontalAxisStyle applies the same values to them again.
        AxisTitleStyle titleStyle = axisStyle.getTitleStyle();
        applyHorizontalAxisTitleStyle(titleStyle);
        TickStyle tickStyle = axisStyle.getTickStyle();
        applyTickStyle(tickStyle);
        applyGridlineStyle(axisStyle.getGridlineStyle());
        applyGridStripeStyle(axisStyle.getGridStripeStyle());
        applyHorizontalAxisStyle(axisStyle, titleStyle, tickStyle);

        // The secondary axis gets the vertical title orientation and the vertical axis defaults.
        axisStyle = style.getSecondaryAxisStyle();
        titleStyle = axisStyle.getTitleStyle();
        applyVerticalAxisTitleStyle(titleStyle);
        tickStyle = axisStyle.getTickStyle();
        applyTickStyle(tickStyle);
        applyGridlineStyle(axisStyle.getGridlineStyle());
        applyGridStripeStyle(axisStyle.getGridStripeStyle());
        applyVerticalAxisStyle(axisStyle, titleStyle, tickStyle);

        // Normal and selected band styles receive identical defaults, so they differ only in
        // values a caller has set.
        BandSeriesStyle bandStyle = style.getBandSeriesStyle(0, false);
        applyBandSeriesStyle(bandStyle, bandStyle.getPointStyle(), bandStyle.getSelectedPointStyle());
        BandSeriesStyle selectedBandStyle = style.getBandSeriesStyle(0, true);
        applyBandSeriesStyle(selectedBandStyle, selectedBandStyle.getPointStyle(),
                selectedBandStyle.getSelectedPointStyle());

        // Candlestick and OHLC styles also get identical normal and selected defaults.
        applyCandlestickSeriesStyle(style.getCandlestickSeriesStyle(0, false));
        applyCandlestickSeriesStyle(style.getCandlestickSeriesStyle(0, true));

        applyOhlcSeriesStyle(style.getOhlcSeriesStyle(0, false));
        applyOhlcSeriesStyle(style.getOhlcSeriesStyle(0, true));

        applyCrosshairStyle(style.getCrosshairStyle());

        applyAnnotationStyle(style.getAnnotationStyle());

        return style;
    }

    // Style defaults
    public static ColumnSeriesStyle applyColumnSeriesStyle(ColumnSeriesStyle columnSeriesStyle, int darkColor,
            int lightColor, int fillColor) {
        // Stroke and solid fill use the dark shade, the gradient runs from the light shade at the
        // top to the dark fill at the bottom, gradient is the default fill style, and the width is
        // columnLineWidth unscaled.
        columnSeriesStyle.fillEntirePoint.setDefault(true);
        columnSeriesStyle.lineWidth.setDefault(DefaultChartTheme.columnLineWidth);
        columnSeriesStyle.fillColor.setDefault(darkColor);
        columnSeriesStyle.strokeColor.setDefault(darkColor);
        columnSeriesStyle.fillStyle.setDefault(SeriesStyle.FillStyle.GRADIENT);
        columnSeriesStyle.gradientTopColor.setDefault(lightColor);
        columnSeriesStyle.gradientBottomColor.setDefault(fillColor);
        columnSeriesStyle.gradientTopA.setDefault(lightColor);
        columnSeriesStyle.gradientBottomA.setDefault(fillColor);
        // Runs only when the caller has not chosen a value. The setter is used, then isSet is
        // cleared again so the field still reads as unset, which means a later call to this method
        // takes this branch again.
        if (!columnSeriesStyle.drawGradientUsingScreenCoordinates.isSet) {
            columnSeriesStyle.setDrawGradientUsingScreenCoordinates(false);
            columnSeriesStyle.drawGradientUsingScreenCoordinates.isSet = false;
        }
        return columnSeriesStyle;
    }

    /**
     * Fill and stroke come from selectedSeriesColor regardless of series. The glow radius is 7.5
     * here against 5 for unselected points, with the same glow width of 3.
     */
    public static PointStyle applySelectedPointStyle(PointStyle selectedLineSeriesStyle, int darkColor) {
        selectedLineSeriesStyle.fillColor.setDefault(DefaultChartTheme.selectedSeriesColor);
        selectedLineSeriesStyle.strokeColor.setDefault(DefaultChartTheme.selectedSeriesColor);
        selectedLineSeriesStyle.inactiveFillAlpha.setDefault(false);
        // Same pattern as the gradient flag: a zero inner color is written only when none was
        // chosen, and isSet is cleared so it stays marked as not chosen.
        if (!selectedLineSeriesStyle.innerColor.isSet) {
            selectedLineSeriesStyle.setInnerColor(0f);
            selectedLineSeriesStyle.innerColor.isSet = false;
        }
        selectedLineSeriesStyle.glowStartColor.setDefault(DefaultChartTheme.plotAreaColor);
        selectedLineSeriesStyle.glowEndColor.setDefault(DefaultChartTheme.plotAreaColor);
        selectedLineSeriesStyle.glowWidth.setDefault(3f);
        selectedLineSeriesStyle.glowRadius.setDefault(7.5f);
        // The point shape default is null, in both this method and applyPointStyle.
        selectedLineSeriesStyle.shape.setDefault(null);
        return selectedLineSeriesStyle;
    }

    /**
     * Fill and stroke take the given color, and both glow ends take plotAreaColor. The glow is 3
     * wide with radius 5.
     */
    public static PointStyle applyPointStyle(PointStyle lineSeriesStylePrimary, int darkColor) {
        lineSeriesStylePrimary.fillColor.setDefault(darkColor);
        lineSeriesStylePrimary.strokeColor.setDefault(darkColor);
        lineSeriesStylePrimary.inactiveFillAlpha.setDefault(false);
        if (!lineSeriesStylePrimary.innerColor.isSet) {
            lineSeriesStylePrimary.setInnerColor(0f);
            lineSeriesStylePrimary.innerColor.isSet = false;
        }
        lineSeriesStylePrimary.glowStartColor.setDefault(DefaultChartTheme.plotAreaColor);
        lineSeriesStylePrimary.glowEndColor.setDefault(DefaultChartTheme.plotAreaColor);
        lineSeriesStylePrimary.glowWidth.setDefault(3f);
        lineSeriesStylePrimary.glowRadius.setDefault(5f);
        lineSeriesStylePrimary.shape.setDefault(null);
        return lineSeriesStylePrimary;
    }

    /**
     * Sets line, point and area defaults on one line style. applyDefaultStyling passes the dark
     * shade or selectedSeriesColor as lineColor, and the palette's light, alpha fill and dark fill
     * shades for the rest.
     */
    public static void applyLineSeriesStyle(LineSeriesStyle lineSeriesStyle, PointStyle pointStyle,
            PointStyle selectedStyle, int lineColor, int lightColor, int fillAlphaColor, int fillColor,
            float lineWidth) {
        lineSeriesStyle.lineShown.setDefault(true);
        // One width serves both the line and the area outline; it is also set again below as
        // areaLineWidth.
        lineSeriesStyle.lineWidth.setDefault(lineWidth);
        lineSeriesStyle.lineColor.setDefault(lineColor);
        // Both point styles are themed with the light color and then attached again. In
        // applyDefaultStyling these are the same objects read from this line style.
        applyPointStyle(pointStyle, lightColor);
        lineSeriesStyle.setPointStyle(pointStyle);
        applySelectedPointStyle(selectedStyle, lightColor);
        lineSeriesStyle.setSelectedPointStyle(selectedStyle);
        // The area outline uses the light shade, the solid area uses the alpha fill, and the area
        // gradient uses the dark fill. Each is set the same above and below the baseline.
        lineSeriesStyle.areaLineColor.setDefault(lightColor);
        lineSeriesStyle.areaLineColorBelowBaseline.setDefault(lightColor);
        lineSeriesStyle.areaColor.setDefault(fillAlphaColor);
        lineSeriesStyle.areaColorBelowBaseline.setDefault(fillAlphaColor);
        lineSeriesStyle.areaColorGradient.setDefault(fillColor);
        lineSeriesStyle.areaColorGradientBelowBaseline.setDefault(fillColor);
        lineSeriesStyle.areaLineWidth.setDefault(lineWidth);
        // Area colors are prepared above, yet the default fill style is NONE and points default to
        // hidden.
        lineSeriesStyle.fillStyle.setDefault(SeriesStyle.FillStyle.NONE);
        // The line below the baseline defaults to the same color as the line above it.
        lineSeriesStyle.lineColorBelowBaseline.setDefault(lineColor);
        lineSeriesStyle.pointsShown.setDefault(false);
    }

    /**
     * Selected column defaults: fill and stroke from selectedSeriesColor and four times
     * columnLineWidth, while the gradient stays on the palette shades passed in.
     */
    public static ColumnSeriesStyle applyColumnSeriesOutlineStyle(
            ColumnSeriesStyle selectedColumnSeriesStylePrimary, int darkColor, int lightColor, int fillColor) {
        selectedColumnSeriesStylePrimary.fillColor.setDefault(DefaultChartTheme.selectedSeriesColor);
        // Four times columnLineWidth, so theming again keeps the width. For example, 1.5 becomes 6.
        selectedColumnSeriesStylePrimary.lineWidth
                .setDefault(DefaultChartTheme.columnLineWidth * 4);
        selectedColumnSeriesStylePrimary.strokeColor.setDefault(DefaultChartTheme.selectedSeriesColor);
        selectedColumnSeriesStylePrimary.fillEntirePoint.setDefault(true);
        selectedColumnSeriesStylePrimary.fillStyle.setDefault(SeriesStyle.FillStyle.GRADIENT);
        selectedColumnSeriesStylePrimary.gradientTopColor.setDefault(lightColor);
        selectedColumnSeriesStylePrimary.gradientBottomColor.setDefault(fillColor);
        selectedColumnSeriesStylePrimary.gradientTopA.setDefault(lightColor);
        selectedColumnSeriesStylePrimary.gradientBottomA.setDefault(fillColor);
        // Same guarded write as in applyColumnSeriesStyle: the flag is forced back to unset after
        // the setter.
        if (!selectedColumnSeriesStylePrimary.drawGradientUsingScreenCoordinates.isSet) {
            selectedColumnSeriesStylePrimary.setDrawGradientUsingScreenCoordinates(false);
            selectedColumnSeriesStylePrimary.drawGradientUsingScreenCoordinates.isSet = false;
        }
        return selectedColumnSeriesStylePrimary;
    }

    /**
     * The bar counterpart of applyColumnSeriesStyle, with barLineWidth instead of columnLineWidth.
     * It returns nothing.
     */
    public static void applyBarSeriesStyle(BarSeriesStyle barSeriesStylePrimary, int darkColor,
            int lightColor, int fillColor) {
        barSeriesStylePrimary.fillEntirePoint.setDefault(true);
        barSeriesStylePrimary.lineWidth.setDefault(DefaultChartTheme.barLineWidth);
        barSeriesStylePrimary.fillColor.setDefault(darkColor);
        barSeriesStylePrimary.strokeColor.setDefault(darkColor);
        barSeriesStylePrimary.fillStyle.setDefault(SeriesStyle.FillStyle.GRADIENT);
        barSeriesStylePrimary.gradientTopColor.setDefault(lightColor);
        barSeriesStylePrimary.gradientBottomColor.setDefault(fillColor);
        barSeriesStylePrimary.gradientTopA.setDefault(lightColor);
        barSeriesStylePrimary.gradientBottomA.setDefault(fillColor);
        if (!barSeriesStylePrimary.drawGradientUsingScreenCoordinates.isSet) {
            barSeriesStylePrimary.setDrawGradientUsingScreenCoordinates(false);
            barSeriesStylePrimary.drawGradientUsingScreenCoordinates.isSet = false;
        }
    }

    /**
     * Selected bar defaults: fill and stroke from selectedSeriesColor and four times barLineWidth,
     * with the gradient on the palette shades.
     */
    public static void applyBarSeriesOutlineStyle(BarSeriesStyle selectedBarSeriesStylePrimary, int darkColor,
            int lightColor, int fillColor) {
        selectedBarSeriesStylePrimary.fillColor.setDefault(DefaultChartTheme.selectedSeriesColor);
        // Four times barLineWidth, for example 1.5 becomes 6.
        selectedBarSeriesStylePrimary.lineWidth.setDefault(DefaultChartTheme.barLineWidth * 4);
        selectedBarSeriesStylePrimary.strokeColor.setDefault(DefaultChartTheme.selectedSeriesColor);
        selectedBarSeriesStylePrimary.fillEntirePoint.setDefault(true);
        selectedBarSeriesStylePrimary.fillStyle.setDefault(SeriesStyle.FillStyle.GRADIENT);
        selectedBarSeriesStylePrimary.gradientTopColor.setDefault(lightColor);
        selectedBarSeriesStylePrimary.gradientBottomColor.setDefault(fillColor);
        selectedBarSeriesStylePrimary.gradientTopA.setDefault(lightColor);
        selectedBarSeriesStylePrimary.gradientBottomA.setDefault(fillColor);
        if (!selectedBarSeriesStylePrimary.drawGradientUsingScreenCoordinates.isSet) {
            selectedBarSeriesStylePrimary.setDrawGradientUsingScreenCoordinates(false);
            selectedBarSeriesStylePrimary.drawGradientUsingScreenCoordinates.isSet = false;
        }
    }

    public static void applyBandSeriesStyle(BandSeriesStyle bandSeriesStyle, PointStyle pointStyle,
            PointStyle selectedStyle) {
        bandSeriesStyle.areaShown.setDefault(true);
        bandSeriesStyle.lineColorHigh.setDefault(DefaultChartTheme.financialBlue);
        bandSeriesStyle.lineColorLow.setDefault(DefaultChartTheme.financialBlueAlt);
        bandSeriesStyle.lineWidth.setDefault(2f);
        bandSeriesStyle.areaColorNormal.setDefault(DefaultChartTheme.financialBlueAlpha);
        bandSeriesStyle.areaColorInverted.setDefault(DefaultChartTheme.financialBlueAlphaAlt);
        applyPointStyle(pointStyle, DefaultChartTheme.purpleLightFill);
        bandSeriesStyle.setPointStyle(pointStyle);
        applySelectedPointStyle(selectedStyle, DefaultChartTheme.purpleLightFill);
        bandSeriesStyle.setSelectedPointStyle(selectedStyle);
    }

    /**
     * Rising candles are green and falling candles red, for both stroke and body fill. The line
     * and body widths are both 2.
     */
    public static void applyCandlestickSeriesStyle(CandlestickSeriesStyle candlestickStylePrimary) {
        candlestickStylePrimary.strokeColorIncrease.setDefault(DefaultChartTheme.financialGreen);
        candlestickStylePrimary.strokeColorDecrease.setDefault(DefaultChartTheme.financialRed);
        candlestickStylePrimary.fillColorIncrease.setDefault(DefaultChartTheme.financialGreen);
        candlestickStylePrimary.fillColorDecrease.setDefault(DefaultChartTheme.financialRed);
        candlestickStylePrimary.lineWidth.setDefault(2f);
        candlestickStylePrimary.bodyWidth.setDefault(2f);
    }

    /**
     * The OHLC counterpart: lines and ticks are green when rising and red when falling, with line
     * and tick widths of 2.
     */
    public static void applyOhlcSeriesStyle(OHLCSeriesStyle ohlcStylePrimary) {
        ohlcStylePrimary.lineColorIncrease.setDefault(DefaultChartTheme.financialGreen);
        ohlcStylePrimary.lineColorDecrease.setDefault(DefaultChartTheme.financialRed);
        ohlcStylePrimary.tickColorIncrease.setDefault(DefaultChartTheme.financialGreen);
        ohlcStylePrimary.tickColorDecrease.setDefault(DefaultChartTheme.financialRed);
        ohlcStylePrimary.lineWidth.setDefault(2f);
        ohlcStylePrimary.tickWidth.setDefault(2f);
    }

    /**
     * Stripe colors and the on or off switch come directly from the theme fields, with nothing
     * derived.
     */
    public static void applyGridStripeStyle(GridStripeStyle axisStyle) {
        axisStyle.stripeColor.setDefault(DefaultChartTheme.gridStripeColor);
        axisStyle.alternateStripeColor.setDefault(DefaultChartTheme.alternateGridStripeColor);
        axisStyle.showGridStripes.setDefault(DefaultChartTheme.showGridStripes);
    }

    /**
     * Dashing, the dash pattern, the line color and visibility are all taken from the theme
     * fields. The pattern is the 10 and 10 array stored by readThemeAttributes.
     */
    public static void applyGridlineStyle(GridlineStyle defaultAxisStyle) {
        defaultAxisStyle.useDashedStyle.setDefault(DefaultChartTheme.dashedGridLines);
        defaultAxisStyle.dashIntervals.setDefault(DefaultChartTheme.gridDashIntervals);
        defaultAxisStyle.gridLineColor.setDefault(DefaultChartTheme.defaultGridLineColor);
        defaultAxisStyle.drawGridlines.setDefault(DefaultChartTheme.showGridLines);
    }

    /**
     * Themes the title and tick styles itself, so it can be called on its own, then sets a 1.6
     * axis line in axisLineColor and a zero start category padding.
     */
    public static void applyVerticalAxisStyle(AxisStyle defaultAxisStyle, AxisTitleStyle titleStyle,
            TickStyle tickStyle) {
        applyVerticalAxisTitleStyle(titleStyle);
        defaultAxisStyle.setTitleStyle(titleStyle);
        applyTickStyle(tickStyle);
        defaultAxisStyle.setTickStyle(tickStyle);
        defaultAxisStyle.lineWidth.setDefault((Float) 1.6f);
        defaultAxisStyle.lineColor.setDefault(DefaultChartTheme.axisLineColor);
        defaultAxisStyle.startCategoryPadding.setDefault(0f);
        // Sets the inter-series-set padding to 0.2 through its setter, then clears isSet so the
        // value reads as not chosen by the caller.
        defaultAxisStyle.setInterSeriesSetPadding(0.2f);
        defaultAxisStyle.interSeriesSetPadding.isSet = false;
    }

    /**
     * Matches the vertical variant, except that it sets inter-series padding instead of start
     * category padding.
     */
    public static void applyHorizontalAxisStyle(AxisStyle defaultAxisStyle, AxisTitleStyle titleStyle,
            TickStyle tickStyle) {
        applyHorizontalAxisTitleStyle(titleStyle);
        defaultAxisStyle.setTitleStyle(titleStyle);
        applyTickStyle(tickStyle);
        defaultAxisStyle.setTickStyle(tickStyle);
        defaultAxisStyle.lineWidth.setDefault((Float) 1.6f);
        defaultAxisStyle.lineColor.setDefault(DefaultChartTheme.axisLineColor);
        // Inter-series padding of 0.2 is written only when the caller has not set one, with the
        // flag cleared afterward. The set padding that follows has no such guard.
        if (!defaultAxisStyle.interSeriesPadding.isSet) {
            defaultAxisStyle.setInterSeriesPadding(0.2f);
            defaultAxisStyle.interSeriesPadding.isSet = false;
        }
        defaultAxisStyle.setInterSeriesSetPadding(0.2f);
        defaultAxisStyle.interSeriesSetPadding.isSet = false;
    }

    /**
     * Shared title defaults for both axis orientations: centered, with the default typeface, theme
     * size and color, the shared title padding and margin, and no shadow color.
     */
    public static void applyAxisTitleDefaults(AxisTitleStyle defaultAxisTitleStyle) {
        defaultAxisTitleStyle.alignment.setDefault(Title.Position.CENTER);
        defaultAxisTitleStyle.typeface.setDefault(DefaultChartTheme.defaultTypeface);
        defaultAxisTitleStyle.textSize.setDefault(DefaultChartTheme.defaultAxisTitleSize);
        defaultAxisTitleStyle.shadowColor.setDefault(0);
        defaultAxisTitleStyle.textShadowRadius.setDefault(16f);
        defaultAxisTitleStyle.textColor.setDefault(DefaultChartTheme.defaultAxisTitleColor);
        defaultAxisTitleStyle.padding.setDefault(DefaultChartTheme.titlePadding);
        defaultAxisTitleStyle.margin.setDefault(DefaultChartTheme.titleMargin);

    }

    /**
     * Horizontal axis titles add only the horizontal orientation on top of the shared defaults.
     */
    public static void applyHorizontalAxisTitleStyle(AxisTitleStyle horizontalAxisTitleStylePrimary) {
        applyAxisTitleDefaults(horizontalAxisTitleStylePrimary);
        horizontalAxisTitleStylePrimary.orientation.setDefault(Title.Orientation.HORIZONTAL);
    }

    /**
     * Vertical axis titles add only the vertical orientation on top of the shared defaults.
     */
    public static void applyVerticalAxisTitleStyle(AxisTitleStyle verticalAxisTitleStylePrimary) {
        applyAxisTitleDefaults(verticalAxisTitleStylePrimary);
        verticalAxisTitleStylePrimary.orientation.setDefault(Title.Orientation.VERTICAL);
    }

    /**
     * Normal pie defaults. The flavor and crust arrays are built from the current theme fields
     * only when unset, strokes, borders and the inner edge are on, shading strength is 0, and
     * labels sit at radial position 0.
     */
    public static void applyPieSeriesStyle(PieSeriesStyle pieSeriesStyle) {
        // Initialize arrays of colors with defaults
        if (!pieSeriesStyle.colors.isSet) {
            // A new six-entry array is built on each call, in radial order: purple, blue, orange,
            // green, yellow, pink.
            pieSeriesStyle.setFlavorColors(new int[] { DefaultChartTheme.radialPurple,
                    DefaultChartTheme.radialBlue, DefaultChartTheme.radialOrange,
                    DefaultChartTheme.radialGreen, DefaultChartTheme.radialYellow,
                    DefaultChartTheme.radialPink });
            // Clearing the flag keeps these colors marked as defaults, so a later theme read
            // followed by another call rebuilds them from the new fields.
            pieSeriesStyle.colors.isSet = false;
        }
        if (!pieSeriesStyle.crustColors.isSet) {
            // The crust array has one entry, crustColor.
            pieSeriesStyle.setCrustColors(new int[] { DefaultChartTheme.crustColor });
            pieSeriesStyle.crustColors.isSet = false;
        }
        pieSeriesStyle.strokeFlavors.setDefault(true);
        pieSeriesStyle.drawBordersBetweenFlavors.setDefault(true);
        pieSeriesStyle.drawInnerEdge.setDefault(true);

        pieSeriesStyle.shadingEffect.setDefault(PieDonutSeries.RadialEffect.DEFAULT);
        pieSeriesStyle.shadingStrength.setDefault(0f);
        pieSeriesStyle.crustThickness.setDefault(DefaultChartTheme.donutCrustThickness);
        pieSeriesStyle.labelRadialPosition.setDefault(0f);
        pieSeriesStyle.labelTypeface.setDefault(DefaultChartTheme.defaultTypeface);
        pieSeriesStyle.labelTextSize.setDefault((Float) 16f);
        pieSeriesStyle.labelFontColor.setDefault(DefaultChartTheme.pieDonutLabelColor);
        // Label line width defaults to 0.
        pieSeriesStyle.labelLineWidth.setDefault(0);
    }

    /**
     * Selected pie defaults are identical to applyPieSeriesStyle except for the label radial
     * position.
     */
    public static void applyPieSeriesInnerStyle(PieSeriesStyle pieSeriesStyle) {
        // Initialize arrays of colors with defaults
        if (!pieSeriesStyle.colors.isSet) {
            pieSeriesStyle.setFlavorColors(new int[] { DefaultChartTheme.radialPurple,
                    DefaultChartTheme.radialBlue, DefaultChartTheme.radialOrange,
                    DefaultChartTheme.radialGreen, DefaultChartTheme.radialYellow,
                    DefaultChartTheme.radialPink });
            pieSeriesStyle.colors.isSet = false;
        }
        if (!pieSeriesStyle.crustColors.isSet) {
            pieSeriesStyle.setCrustColors(new int[] { DefaultChartTheme.crustColor });
            pieSeriesStyle.crustColors.isSet = false;
        }
        pieSeriesStyle.strokeFlavors.setDefault(true);
        pieSeriesStyle.drawBordersBetweenFlavors.setDefault(true);
        pieSeriesStyle.drawInnerEdge.setDefault(true);

        pieSeriesStyle.shadingEffect.setDefault(PieDonutSeries.RadialEffect.DEFAULT);
        pieSeriesStyle.shadingStrength.setDefault(0f);
        pieSeriesStyle.crustThickness.setDefault(DefaultChartTheme.donutCrustThickness);
        // Labels here sit at 0.1 rather than 0.
        pieSeriesStyle.labelRadialPosition.setDefault(0.1f);
        pieSeriesStyle.labelTypeface.setDefault(DefaultChartTheme.defaultTypeface);
        pieSeriesStyle.labelTextSize.setDefault((Float) 16f);
        pieSeriesStyle.labelFontColor.setDefault(DefaultChartTheme.pieDonutLabelColor);
        pieSeriesStyle.labelLineWidth.setDefault(0);
    }

    /**
     * Donut defaults mirror applyPieSeriesStyle field for field, including the guarded color
     * arrays and the label position of 0.
     */
    public static void applyDonutSeriesStyle(DonutSeriesStyle donutSeriesStyle) {
        // Initialize arrays of colors with defaults
        if (!donutSeriesStyle.colors.isSet) {
            donutSeriesStyle.setFlavorColors(new int[] { DefaultChartTheme.radialPurple,
                    DefaultChartTheme.radialBlue, DefaultChartTheme.radialOrange,
                    DefaultChartTheme.radialGreen, DefaultChartTheme.radialYellow,
                    DefaultChartTheme.radialPink });
            donutSeriesStyle.colors.isSet = false;
        }
        if (!donutSeriesStyle.crustColors.isSet) {
            donutSeriesStyle.setCrustColors(new int[] { DefaultChartTheme.crustColor });
            donutSeriesStyle.crustColors.isSet = false;
        }

        donutSeriesStyle.strokeFlavors.setDefault(true);
        donutSeriesStyle.drawBordersBetweenFlavors.setDefault(true);
        donutSeriesStyle.drawInnerEdge.setDefault(true);
        donutSeriesStyle.shadingEffect.setDefault(PieDonutSeries.RadialEffect.DEFAULT);
        donutSeriesStyle.shadingStrength.setDefault(0f);
        donutSeriesStyle.crustThickness.setDefault(DefaultChartTheme.donutCrustThickness);
        donutSeriesStyle.labelRadialPosition.setDefault(0f);
        donutSeriesStyle.labelTypeface.setDefault(DefaultChartTheme.defaultTypeface);
        donutSeriesStyle.labelTextSize.setDefault((Float) 16f);
        donutSeriesStyle.labelFontColor.setDefault(DefaultChartTheme.pieDonutLabelColor);
        donutSeriesStyle.labelLineWidth.setDefault(0);
    }

    /**
     * Selected donut defaults mirror the selected pie, with labels at radial position 0.1.
     */
    public static void applyDonutSeriesInnerStyle(DonutSeriesStyle donutSeriesStyle) {
        // Initialize arrays of colors with defaults
        if (!donutSeriesStyle.colors.isSet) {
            donutSeriesStyle.setFlavorColors(new int[] { DefaultChartTheme.radialPurple,
                    DefaultChartTheme.radialBlue, DefaultChartTheme.radialOrange,
                    DefaultChartTheme.radialGreen, DefaultChartTheme.radialYellow,
                    DefaultChartTheme.radialPink });
            donutSeriesStyle.colors.isSet = false;
        }
        if (!donutSeriesStyle.crustColors.isSet) {
            donutSeriesStyle.setCrustColors(new int[] { DefaultChartTheme.crustColor });
            donutSeriesStyle.crustColors.isSet = false;
        }

        donutSeriesStyle.strokeFlavors.setDefault(true);
        donutSeriesStyle.drawBordersBetweenFlavors.setDefault(true);
        donutSeriesStyle.drawInnerEdge.setDefault(true);
        donutSeriesStyle.shadingEffect.setDefault(PieDonutSeries.RadialEffect.DEFAULT);
        donutSeriesStyle.shadingStrength.setDefault(0f);
        donutSeriesStyle.crustThickness.setDefault(DefaultChartTheme.donutCrustThickness);
        // The only difference from applyDonutSeriesStyle.
        donutSeriesStyle.labelRadialPosition.setDefault(0.1f);
        donutSeriesStyle.labelTypeface.setDefault(DefaultChartTheme.defaultTypeface);
        donutSeriesStyle.labelTextSize.setDefault((Float) 16f);
        donutSeriesStyle.labelFontColor.setDefault(DefaultChartTheme.pieDonutLabelColor);
        donutSeriesStyle.labelLineWidth.setDefault(0);
    }

    /**
     * Every crosshair default comes straight from a theme field; the only value not read from the
     * theme is the shared typeface.
     */
    public static void applyCrosshairStyle(CrosshairStyle crosshairStylePrimary) {
        crosshairStylePrimary.lineStrokeColor.setDefault(DefaultChartTheme.crosshairLineColor);
        crosshairStylePrimary.lineWidth.setDefault(DefaultChartTheme.crosshairLineWidth);
        crosshairStylePrimary.textPadding.setDefault(DefaultChartTheme.crosshairPadding);
        crosshairStylePrimary.tooltipTypeface.setDefault(DefaultChartTheme.defaultTypeface);
        crosshairStylePrimary.tooltipTextSize.setDefault(DefaultChartTheme.crosshairTooltipTextSize);
        crosshairStylePrimary.tooltipTextColor.setDefault(DefaultChartTheme.crosshairTooltipTextColor);
        // The notch fill takes the tooltip label background color, while the tooltip body takes
        // the tooltip background color.
        crosshairStylePrimary.tooltipNotchFillColor.setDefault(DefaultChartTheme.crosshairTooltipLabelBackgroundColor);
        crosshairStylePrimary.tooltipFillColor.setDefault(DefaultChartTheme.crosshairTooltipBackgroundColor);
        crosshairStylePrimary.tooltipCornerRadius.setDefault(DefaultChartTheme.crosshairTooltipCornerRadius);
        crosshairStylePrimary.tooltipLineWidth.setDefault(DefaultChartTheme.crosshairTooltipBorderWidth);
        crosshairStylePrimary.tooltipLineStrokeColor.setDefault(DefaultChartTheme.crosshairTooltipBorderColor);
    }

    /**
     * Annotation background, text color and size come from the theme, with the shared typeface.
     */
    public static void applyAnnotationStyle(AnnotationStyle annotationStylePrimary) {
        annotationStylePrimary.backgroundColor.setDefault(DefaultChartTheme.annotationBackgroundColor);
        annotationStylePrimary.textColor.setDefault(DefaultChartTheme.annotationTextColor);
        annotationStylePrimary.textSize.setDefault(DefaultChartTheme.annotationTextSize);
        annotationStylePrimary.typeface.setDefault(DefaultChartTheme.defaultTypeface);
    }

    /**
     * Maps a series index to the light shade of one of six palettes with i % 6: 0 purple, 1 blue,
     * 2 orange, 3 green, 4 yellow. Any other remainder keeps the pink starting value. For example,
     * i = 11 gives 5, which is pink. A negative index also gives a negative remainder, so i = -2
     * is pink too.
     */
    public static int getLightSeriesColor(int i) {
        int color = DefaultChartTheme.pinkLightFill;
        switch (i % 6) {

        case 0:
            color = DefaultChartTheme.purpleLightFill;
            break;
        case 1:
            color = DefaultChartTheme.blueLightFill;
            break;
        case 2:
            color = DefaultChartTheme.orangeLightFill;
            break;
        case 3:
            color = DefaultChartTheme.greenLightFill;
            break;
        case 4:
            color = DefaultChartTheme.yellowLightFill;
            break;

        }
        return color;
    }

    /**
     * Same index mapping as getLightSeriesColor, returning the alpha fill shade. All four getters
     * must keep the same order so a series' shades come from one palette.
     */
    public static int getDarkFillAlphaSeriesColor(int i) {
        int color = DefaultChartTheme.pinkDarkFillAlpha;
        switch (i % 6) {
        case 0:
            color = DefaultChartTheme.purpleDarkFillAlpha;
            break;
        case 1:
            color = DefaultChartTheme.blueDarkFillAlpha;
            break;
        case 2:
            color = DefaultChartTheme.orangeDarkFillAlpha;
            break;
        case 3:
            color = DefaultChartTheme.greenDarkFillAlpha;
            break;
        case 4:
            color = DefaultChartTheme.yellowDarkFillAlpha;
            break;

        }
        return color;
    }

    /**
     * Same index mapping, returning the dark fill shade used at the bottom of column and bar
     * gradients and for line area gradients.
     */
    public static int getDarkFillSeriesColor(int i) {
        int color = DefaultChartTheme.pinkDarkFill;
        switch (i % 6) {
        case 0:
            color = DefaultChartTheme.purpleDarkFill;
            break;
        case 1:
            color = DefaultChartTheme.blueDarkFill;
            break;
        case 2:
            color = DefaultChartTheme.orangeDarkFill;
            break;
        case 3:
            color = DefaultChartTheme.greenDarkFill;
            break;
        case 4:
            color = DefaultChartTheme.yellowDarkFill;
            break;

        }
        return color;
    }

    /**
     * Same index mapping, returning the dark shade used for normal line colors, points, and column
     * and bar strokes.
     */
    public static int getDarkSeriesColor(int i) {
        int color = DefaultChartTheme.pinkDark;
        switch (i % 6) {
        case 0:
            color = DefaultChartTheme.purpleDark;
            break;
        case 1:
            color = DefaultChartTheme.blueDark;
            break;
        case 2:
            color = DefaultChartTheme.orangeDark;
            break;
        case 3:
            color = DefaultChartTheme.greenDark;
            break;
        case 4:
            color = DefaultChartTheme.yellowDark;
            break;

        }
        return color;
    }

    /**
     * Tick labels and marks are shown, the last label is hidden, and marks are 5 long with labels
     * 10 away at size 16 and angle 0. Colors come from the theme.
     */
    public static void applyTickStyle(TickStyle defaultTickStyle) {
        defaultTickStyle.showTickMarkLabels.setDefault(true);
        defaultTickStyle.showTickMarks.setDefault(true);
        defaultTickStyle.showLastLabel.setDefault(false);
        defaultTickStyle.orientation.setDefault(TickMark.Orientation.HORIZONTAL);
        defaultTickStyle.tickLength.setDefault(5f);
        defaultTickStyle.tickLabelPadding.setDefault(10f);
        defaultTickStyle.tickLabelTypeface.setDefault(DefaultChartTheme.defaultTypeface);
        defaultTickStyle.tickLabelFontSize.setDefault((Float) 16f);
        defaultTickStyle.tickLabelFontColor.setDefault(DefaultChartTheme.defaultTickLabelColor);
        defaultTickStyle.tickLabelAngle.setDefault(0);
        defaultTickStyle.tickColor.setDefault(DefaultChartTheme.defaultTickLineColor);
        defaultTickStyle.tickLineWidth.setDefault(1f);

    }

    /**
     * Fills every static theme field. Each value comes from the theme attribute if present,
     * otherwise from the library resource.
     */
    public static void readThemeAttributes(Context context, AttributeSet attrs, int themeResId) {
        // Each value below is looked up in this array first, and the second argument of every
        // getColor, getBoolean or getFloat is the resource fallback used when the array has no
        // value for that attribute.
        TypedArray a;
        // A zero id reads the given attributes resolved against the context's theme. Any other id
        // reads that style resource through the context's theme, and attrs is not consulted.
        if (themeResId == 0) {
            a = context.obtainStyledAttributes(attrs, R.styleable.ChartTheme);
        } else {
            a = context.getTheme().obtainStyledAttributes(themeResId, R.styleable.ChartTheme);
        }

        Resources resources = context.getResources();
        // One TypedValue is reused for every dimension lookup. Each getValue overwrites it just
        // before the matching getFloat reads it, so a read and its lookup must stay adjacent.
        TypedValue outValue = new TypedValue();
        DefaultChartTheme.defaultChartTitleColor = a.getColor(R.styleable.ChartTheme_sc_chartTitleColor,
                resources.getColor(R.color.sc_chartDefaultTitleColor));
        DefaultChartTheme.defaultAxisTitleColor = a.getColor(R.styleable.ChartTheme_sc_axisTitleColor,
                resources.getColor(R.color.sc_axisDefaultTitleColor));
        resources.getValue(R.dimen.sc_axisTitleTextSize, outValue, true);
        // The theme value wins when present; otherwise the float held in the resource just loaded
        // into outValue is used.
        DefaultChartTheme.defaultAxisTitleSize = a.getFloat(R.styleable.ChartTheme_sc_axisTitleTextSize,
                outValue.getFloat());
        DefaultChartTheme.defaultTickLineColor = a.getColor(R.styleable.ChartTheme_sc_tickLineColor,
                resources.getColor(R.color.sc_tickDefaultLineColor));
        DefaultChartTheme.defaultTickLabelColor = a.getColor(R.styleable.ChartTheme_sc_tickLabelColor,
                resources.getColor(R.color.sc_tickDefaultLabelColor));
        DefaultChartTheme.defaultGridLineColor = a.getColor(R.styleable.ChartTheme_sc_gridLineColor,
                resources.getColor(R.color.sc_gridDefaultLineColor));
        DefaultChartTheme.showGridLines = a.getBoolean(R.styleable.ChartTheme_sc_showGridLines,
                resources.getBoolean(R.bool.sc_defaultShowGridLines));
        DefaultChartTheme.dashedGridLines = a.getBoolean(R.styleable.ChartTheme_sc_dashedGridLines,
                resources.getBoolean(R.bool.sc_dashedGridLines));
        DefaultChartTheme.showGridStripes = a.getBoolean(R.styleable.ChartTheme_sc_showGridStripes,
                resources.getBoolean(R.bool.sc_showGridStripes));
        DefaultChartTheme.gridStripeColor = a.getColor(R.styleable.ChartTheme_sc_gridStripeColor,
                resources.getColor(R.color.sc_defaultGridStripeColor));
        // Not read from the theme: a new two-element array with 10 and 10 is stored on every call.
        DefaultChartTheme.gridDashIntervals = new float[] { 10, 10 };
        DefaultChartTheme.alternateGridStripeColor = a.getColor(
                R.styleable.ChartTheme_sc_alternateGridStripeColor,
                resources.getColor(R.color.sc_defaultAlternateGridStripeColor));
        DefaultChartTheme.axisLineColor = a.getColor(R.styleable.ChartTheme_sc_axisLineColor,
                resources.getColor(R.color.sc_axisDefaultLineColor));
        DefaultChartTheme.selectedSeriesColor = a.getColor(R.styleable.ChartTheme_sc_selectedSeriesColor,
                resources.getColor(R.color.sc_defaultSelectedSeriesColor));
        DefaultChartTheme.chartBackgroundColor = a.getColor(R.styleable.ChartTheme_sc_chartBackgroundColor,
                resources.getColor(R.color.sc_chartDefaultBackgroundColor));
        DefaultChartTheme.plotAreaColor = a.getColor(R.styleable.ChartTheme_sc_plotAreaColor,
                resources.getColor(R.color.sc_plotDefaultAreaColor));
        DefaultChartTheme.pieDonutLabelColor = a.getColor(R.styleable.ChartTheme_sc_pieDonutLabelColor,
                resources.getColor(R.color.sc_pieDonutLabelDefaultColor));
        // Taken from the library resource alone; no theme attribute can change it.
        DefaultChartTheme.plotAreaBorderColor = resources.getColor(R.color.sc_plotDefaultAreaBorderColor);
        DefaultChartTheme.legendTextColor = a.getColor(R.styleable.ChartTheme_sc_legendTextColor,
                resources.getColor(R.color.sc_legendDefaultTextColor));
        DefaultChartTheme.legendBorderColor = a.getColor(R.styleable.ChartTheme_sc_legendBorderColor,
                resources.getColor(R.color.sc_legendDefaultBorderColor));
        DefaultChartTheme.legendBackgroundColor = a.getColor(R.styleable.ChartTheme_sc_legendBackgroundColor,
                resources.getColor(R.color.sc_legendDefaultBackgroundColor));
        DefaultChartTheme.crosshairLineColor = a.getColor(R.styleable.ChartTheme_sc_crosshairLineColor,
                resources.getColor(R.color.sc_crosshairDefaultLineColor));
        DefaultChartTheme.crosshairTooltipTextColor = a.getColor(
                R.styleable.ChartTheme_sc_crosshairTooltipTextColor,
                resources.getColor(R.color.sc_crosshairTooltipDefaultTextColor));
        DefaultChartTheme.crosshairTooltipLabelBackgroundColor = a.getColor(
                R.styleable.ChartTheme_sc_crosshairTooltipLabelBackgroundColor,
                resources.getColor(R.color.sc_crosshairTooltipDefaultLabelBackgroundColor));
        DefaultChartTheme.crosshairTooltipBackgroundColor = a.getColor(
                R.styleable.ChartTheme_sc_crosshairTooltipBackgroundColor,
                resources.getColor(R.color.sc_crosshairTooltipDefaultBackgroundColor));
        DefaultChartTheme.crosshairTooltipBorderColor = a.getColor(
                R.styleable.ChartTheme_sc_crosshairTooltipBorderColor,
                resources.getColor(R.color.sc_crosshairTooltipDefaultBorderColor));
        resources.getValue(R.dimen.sc_defaultLineWidth, outValue, true);
        // The three base widths follow, each read as a float; selected lines, columns and bars
        // multiply them by four later.
        DefaultChartTheme.defaultLineWidth = a.getFloat(R.styleable.ChartTheme_sc_lineWidth,
                outValue.getFloat());
        resources.getValue(R.dimen.sc_defaultColumnLineWidth, outValue, true);
        DefaultChartTheme.columnLineWidth = a.getFloat(R.styleable.ChartTheme_sc_columnLineWidth,
                outValue.getFloat());
        resources.getValue(R.dimen.sc_defaultBarLineWidth, outValue, true);
        DefaultChartTheme.barLineWidth = a.getFloat(R.styleable.ChartTheme_sc_barLineWidth,
                outValue.getFloat());
        resources.getValue(R.dimen.sc_defaultDonutCrustThickness, outValue, true);
        DefaultChartTheme.donutCrustThickness = a.getFloat(R.styleable.ChartTheme_sc_donutCrustThickness,
                outValue.getFloat());
        resources.getValue(R.dimen.sc_defaultCrosshairLineWidth, outValue, true);
        DefaultChartTheme.crosshairLineWidth = a.getFloat(R.styleable.ChartTheme_sc_crosshairLineWidth,
                outValue.getFloat());
        resources.getValue(R.dimen.sc_defaultCrosshairPadding, outValue, true);
        DefaultChartTheme.crosshairPadding = a.getFloat(R.styleable.ChartTheme_sc_crosshairPadding,
                outValue.getFloat());
        resources.getValue(R.dimen.sc_defaultCrosshairTooltipTextSize, outValue, true);
        DefaultChartTheme.crosshairTooltipTextSize = a.getFloat(
                R.styleable.ChartTheme_sc_crosshairTooltipTextSize, outValue.getFloat());
        resources.getValue(R.dimen.sc_defaultCrosshairTooltipCornerRadius, outValue, true);
        DefaultChartTheme.crosshairTooltipCornerRadius = a.getFloat(
                R.styleable.ChartTheme_sc_crosshairTooltipCornerRadius, outValue.getFloat());
        resources.getValue(R.dimen.sc_defaultCrosshairTooltipBorderWidth, outValue, true);
        DefaultChartTheme.crosshairTooltipBorderWidth = a.getFloat(
                R.styleable.ChartTheme_sc_crosshairTooltipBorderWidth, outValue.getFloat());
        // Twenty-four palette shades follow, four per palette, each read the same way as the
        // colors above.
        DefaultChartTheme.purpleDark = a.getColor(R.styleable.ChartTheme_sc_purpleDark,
                resources.getColor(R.color.sc_purpleDark));
        DefaultChartTheme.purpleLightFill = a.getColor(R.styleable.ChartTheme_sc_purpleLightFill,
                resources.getColor(R.color.sc_purpleLightFill));
        DefaultChartTheme.purpleDarkFill = a.getColor(R.styleable.ChartTheme_sc_purpleDarkFill,
                resources.getColor(R.color.sc_purpleDarkFill));
        DefaultChartTheme.purpleDarkFillAlpha = a.getColor(R.styleable.ChartTheme_sc_purpleDarkFillAlpha,
                resources.getColor(R.color.sc_purpleDarkFillAlpha));
        DefaultChartTheme.blueDark = a.getColor(R.styleable.ChartTheme_sc_blueDark,
                resources.getColor(R.color.sc_blueDark));
        DefaultChartTheme.blueLightFill = a.getColor(R.styleable.ChartTheme_sc_blueLightFill,
                resources.getColor(R.color.sc_blueLightFill));
        DefaultChartTheme.blueDarkFill = a.getColor(R.styleable.ChartTheme_sc_blueDarkFill,
                resources.getColor(R.color.sc_blueDarkFill));
        DefaultChartTheme.blueDarkFillAlpha = a.getColor(R.styleable.ChartTheme_sc_blueDarkFillAlpha,
                resources.getColor(R.color.sc_blueDarkFillAlpha));
        DefaultChartTheme.orangeDark = a.getColor(R.styleable.ChartTheme_sc_orangeDark,
                resources.getColor(R.color.sc_orangeDark));
        DefaultChartTheme.orangeLightFill = a.getColor(R.styleable.ChartTheme_sc_orangeLightFill,
                resources.getColor(R.color.sc_orangeLightFill));
        DefaultChartTheme.orangeDarkFill = a.getColor(R.styleable.ChartTheme_sc_orangeDarkFill,
                resources.getColor(R.color.sc_orangeDarkFill));
        DefaultChartTheme.orangeDarkFillAlpha = a.getColor(R.styleable.ChartTheme_sc_orangeDarkFillAlpha,
                resources.getColor(R.color.sc_orangeDarkFillAlpha));
        DefaultChartTheme.greenDark = a.getColor(R.styleable.ChartTheme_sc_greenDark,
                resources.getColor(R.color.sc_greenDark));
        DefaultChartTheme.greenLightFill = a.getColor(R.styleable.ChartTheme_sc_greenLightFill,
                resources.getColor(R.color.sc_greenLightFill));
        DefaultChartTheme.greenDarkFill = a.getColor(R.styleable.ChartTheme_sc_greenDarkFill,
                resources.getColor(R.color.sc_greenDarkFill));
        DefaultChartTheme.greenDarkFillAlpha = a.getColor(R.styleable.ChartTheme_sc_greenDarkFillAlpha,
                resources.getColor(R.color.sc_greenDarkFillAlpha));
        DefaultChartTheme.yellowDark = a.getColor(R.styleable.ChartTheme_sc_yellowDark,
                resources.getColor(R.color.sc_yellowDark));
        DefaultChartTheme.yellowLightFill = a.getColor(R.styleable.ChartTheme_sc_yellowLightFill,
                resources.getColor(R.color.sc_yellowLightFill));
        DefaultChartTheme.yellowDarkFill = a.getColor(R.styleable.ChartTheme_sc_yellowDarkFill,
                resources.getColor(R.color.sc_yellowDarkFill));
        DefaultChartTheme.yellowDarkFillAlpha = a.getColor(R.styleable.ChartTheme_sc_yellowDarkFillAlpha,
                resources.getColor(R.color.sc_yellowDarkFillAlpha));
        DefaultChartTheme.pinkDark = a.getColor(R.styleable.ChartTheme_sc_pinkDark,
                resources.getColor(R.color.sc_pinkDark));
        DefaultChartTheme.pinkLightFill = a.getColor(R.styleable.ChartTheme_sc_pinkLightFill,
                resources.getColor(R.color.sc_pinkLightFill));
        DefaultChartTheme.pinkDarkFill = a.getColor(R.styleable.ChartTheme_sc_pinkDarkFill,
                resources.getColor(R.color.sc_pinkDarkFill));
        DefaultChartTheme.pinkDarkFillAlpha = a.getColor(R.styleable.ChartTheme_sc_pinkDarkFillAlpha,
                resources.getColor(R.color.sc_pinkDarkFillAlpha));
        // The six radial colors feed the pie and donut flavor arrays in this order.
        DefaultChartTheme.radialPurple = a.getColor(R.styleable.ChartTheme_sc_radialPurple,
                resources.getColor(R.color.sc_radialPurple));
        DefaultChartTheme.radialBlue = a.getColor(R.styleable.ChartTheme_sc_radialBlue,
                resources.getColor(R.color.sc_radialBlue));
        DefaultChartTheme.radialOrange = a.getColor(R.styleable.ChartTheme_sc_radialOrange,
                resources.getColor(R.color.sc_radialOrange));
        DefaultChartTheme.radialGreen = a.getColor(R.styleable.ChartTheme_sc_radialGreen,
                resources.getColor(R.color.sc_radialGreen));
        DefaultChartTheme.radialYellow = a.getColor(R.styleable.ChartTheme_sc_radialYellow,
                resources.getColor(R.color.sc_radialYellow));
        DefaultChartTheme.radialPink = a.getColor(R.styleable.ChartTheme_sc_radialPink,
                resources.getColor(R.color.sc_radialPink));
        DefaultChartTheme.crustColor = a.getColor(R.styleable.ChartTheme_sc_crustColor,
                resources.getColor(R.color.sc_crustColor));
        DefaultChartTheme.financialGreen = a.getColor(R.styleable.ChartTheme_sc_financialGreen,
                resources.getColor(R.color.sc_financialGreen));
        DefaultChartTheme.financialRed = a.getColor(R.styleable.ChartTheme_sc_financialRed,
                resources.getColor(R.color.sc_financialRed));
        DefaultChartTheme.financialBlue = a.getColor(R.styleable.ChartTheme_sc_financialBlue,
                resources.getColor(R.color.sc_financialBlue));
        // Without a theme value, this falls back to the same resource as financialBlue, so the
        // band's high and low lines share one color.
        DefaultChartTheme.financialBlueAlt = a.getColor(R.styleable.ChartTheme_sc_financialBlueAlt,
                resources.getColor(R.color.sc_financialBlue));
        DefaultChartTheme.financialBlueAlpha = a.getColor(R.styleable.ChartTheme_sc_financialBlueAlpha,
                resources.getColor(R.color.sc_financialBlueAlpha));
        // Likewise this falls back to the same alpha resource as financialBlueAlpha, so normal and
        // inverted band areas match unless the theme sets them apart.
        DefaultChartTheme.financialBlueAlphaAlt = a.getColor(R.styleable.ChartTheme_sc_financialBlueAlphaAlt,
                resources.getColor(R.color.sc_financialBlueAlpha));
        // Title padding and margin feed the main title, the legend symbol title and both axis
        // titles.
        resources.getValue(R.dimen.sc_defaultTitlePadding, outValue, true);
        DefaultChartTheme.titlePadding = a.getFloat(R.styleable.ChartTheme_sc_titlePadding,
                outValue.getFloat());
        resources.getValue(R.dimen.sc_defaultTitleMargin, outValue, true);
        DefaultChartTheme.titleMargin = a.getFloat(R.styleable.ChartTheme_sc_titleMargin,
                outValue.getFloat());
        DefaultChartTheme.annotationBackgroundColor = a.getColor(
                R.styleable.ChartTheme_sc_annotationBackgroundColor,
                resources.getColor(R.color.sc_annotationDefaultBackgroundColor));
        DefaultChartTheme.annotationTextColor = a.getColor(
                R.styleable.ChartTheme_sc_annotationTextColor,
                resources.getColor(R.color.sc_annotationDefaultTextColor));
        resources.getValue(R.dimen.sc_defaultAnnotationTextSize, outValue, true);
        DefaultChartTheme.annotationTextSize = a.getFloat(
                R.styleable.ChartTheme_sc_annotationTextSize, outValue.getFloat());

        // Every value has been copied into a static field by this point, so the array is released
        // here and is not read again.
        a.recycle();
    }

}
