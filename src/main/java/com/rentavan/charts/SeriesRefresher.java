package com.rentavan.charts;

/**
 * Forces a redraw for the {@link Series} types that need one; other series do nothing.
 */
public abstract class SeriesRefresher {

    public final Series<?> series;

    /**
     * Only PieDonutSeries get a real refresh; every other series gets a no-op.
     */
    public static SeriesRefresher forSeries(Series<?> series) {
        if (series instanceof PieDonutSeries) {
            return new PieDonutRefresher(series);
        } else {
            return new DefaultRefresher(series);
        }
    }

    public SeriesRefresher(Series<?> series) {
        this.series = series;
    }

    public abstract void refresh();

    /**
     * Refresher used for {@link Series} with no special cases.
     */
    public static class DefaultRefresher extends SeriesRefresher {

        public DefaultRefresher(Series<?> series) {
            super(series);
        }

        @Override
        public void refresh() { }
    }

    /**
     * Refresher used for {@link PieDonutSeries}, invalidating the view the series is drawn in.
     */
    public static class PieDonutRefresher extends SeriesRefresher {

        public PieDonutRefresher(Series<?> series) {
            super(series);
        }

        @Override
        public void refresh() {
            // The series must be attached to a chart whose plotView exists, or this throws.
            series.chart.plotView.invalidate();
        }
    }

}
