/*
 * Converts a cartesian series' internal point values back into user-facing data points, choosing
 * plain or multi-value points by what the series' adapter holds at the point's index and routing
 * each value through the axis its orientation selects.
 */
package com.rentavan.charts;

public class SeriesUtils {

    /**
     * A vertical series uses its Y axis here and its X axis otherwise; getCategoryAxis returns the
     * opposite one.
     */
    public static Axis<?, ?> getValueAxis(CartesianSeries<?> series) {
        return isVertical(series) ? series.getYAxis() : series.getXAxis();
    }

    public static boolean isVertical(CartesianSeries<?> series) {
        return series.orientation == Series.Orientation.VERTICAL;
    }

    public static Axis<?, ?> getCategoryAxis(CartesianSeries<?> series) {
        return isVertical(series) ? series.getXAxis() : series.getYAxis();
    }

    /**
     * internalX and internalY are converted through the X and Y axes.
     */
    public static DataPoint<?, ?> createDataPoint(double internalX, double internalY, boolean selected, CartesianSeries<?> series) {
        Comparable x = series.getXAxis().transformInternalValueToUser(internalX);
        Comparable y = series.getYAxis().transformInternalValueToUser(internalY);
        return new DataPoint<Comparable, Comparable>(x, y, selected);
    }

    /**
     * Multi-value detection looks up the adapter's item at the point's index, so that index must
     * be valid for the adapter.
     */
    public static DataPoint<?, ?> toDataPoint(InternalDataPoint internalDataPoint, CartesianSeries<?> s) {
        if (isMultiValue(internalDataPoint, s)) {
            return SeriesUtils.createMultiValueDataPoint(internalDataPoint.x, internalDataPoint, s);
        } else {
            return SeriesUtils.createDataPoint(internalDataPoint.x, internalDataPoint.y,
                                               internalDataPoint.selected, s);
        }
    }

    public static boolean isMultiValue(InternalDataPoint internalDataPoint, CartesianSeries<?> s) {
        Object internalDp = s.getDataAdapter().get(internalDataPoint.index);
        return internalDp instanceof MultiValueData;
    }

    public static DataPoint<?, ?> createMultiValueDataPoint(double internalX, InternalDataPoint p,
                                                            CartesianSeries<?> s) {
        // Here x goes through the axis getValueAxis returns, while the Low, High, Open and Close
        // entries go through the axis getCategoryAxis returns.
        Axis<?, ?> valueAxis = SeriesUtils.getValueAxis(s);
        Axis<?, ?> categoryAxis = SeriesUtils.getCategoryAxis(s);
        Comparable x = valueAxis.transformInternalValueToUser(internalX);
        Comparable low = categoryAxis.transformInternalValueToUser(p.values.get("Low"));
        Comparable high = categoryAxis.transformInternalValueToUser(p.values.get("High"));

        // The open-close form is built only when both Open and Close are present; if either is
        // missing, the point carries only low and high.
        Double open = p.values.get("Open");
        Double close = p.values.get("Close");
        if ((open != null) && (close != null)) {
            Comparable o = categoryAxis.transformInternalValueToUser(open);
            Comparable c = categoryAxis.transformInternalValueToUser(close);
            return new MultiValueDataPoint<Comparable, Comparable>(x, low, high, o, c, p.selected);
        } else {
            return new MultiValueDataPoint<Comparable, Comparable>(x, low, high, p.selected);
        }
    }


    /**
     * Takes its position from the bounds pair but keeps the selected flag from the internal point.
     */
    public static DataPoint<?, ?> createDataPointFromBounds(PointPair bounds, InternalDataPoint internalDp,
                                                            CartesianSeries<?> series) {
        return SeriesUtils.createDataPoint(bounds.x, bounds.y, internalDp.selected, series);
    }

    /**
     * Uses the point's base coordinates rather than its x and y.
     */
    public static DataPoint<?, ?> createBaseDataPoint(InternalDataPoint internalDataPoint,
                                                      CartesianSeries<?> series) {
        return SeriesUtils.createDataPoint(internalDataPoint.baseX, internalDataPoint.baseY,
                                           internalDataPoint.selected, series);
    }
}
