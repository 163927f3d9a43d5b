/*
 * Stand-in for the chart library, which can't be had here (see README): plumbing that lets the
 * library files in src/main compile and the app's charts run; it draws with a plain Canvas.
 */
package com.rentavan.charts;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

import java.util.List;

/**
 * A chart: series on axes, a crosshair with a tooltip, and the listeners the app hooks in.
 */
public interface ShinobiChart {

    interface OnGestureListener {
        void onSwipe(ShinobiChart chart, PointF start, PointF current);

        void onSwipeEnd(ShinobiChart chart, PointF point, boolean shouldTranslate, PointF velocity);

        void onSingleTouchUp(ShinobiChart chart, PointF point);

        void onSingleTouchDown(ShinobiChart chart, PointF point);

        void onSecondTouchUp(ShinobiChart chart, PointF first, PointF second);

        void onSecondTouchDown(ShinobiChart chart, PointF first, PointF second);

        void onPinchEnd(ShinobiChart chart, PointF center, boolean shouldTranslate, PointF scale);

        void onPinch(ShinobiChart chart, PointF first, PointF second, PointF scale);

        void onLongTouchUp(ShinobiChart chart, PointF point);

        void onLongTouchDown(ShinobiChart chart, PointF point);

        void onDoubleTapUp(ShinobiChart chart, PointF point);

        void onDoubleTapDown(ShinobiChart chart, PointF point);
    }

    interface OnCrosshairActivationStateChangedListener {
        void onCrosshairActivationStateChanged(ShinobiChart chart);
    }

    interface OnCrosshairDrawListener {
        void onDrawCrosshair(ShinobiChart chart, Canvas canvas, Rect plotArea, float x, float y, float xCenter, Paint paint);
    }

    interface OnTickMarkDrawListener {
        void onDrawTickMark(Canvas canvas, TickMark tickMark, Rect labelRect, Rect tickMarkRect, Axis<?, ?> axis);
    }

    interface OnTrackingInfoChangedForTooltipListener {
        void onTrackingInfoChanged(Tooltip tooltip, DataPoint<?, ?> active, DataPoint<?, ?> first, DataPoint<?, ?> second);
    }

    void addSeries(CartesianSeries<?> series, Axis<?, ?> xAxis, Axis<?, ?> yAxis);

    void removeSeries(Series<?> series);

    List<Series> getSeries();

    Axis<?, ?> getXAxis();

    Crosshair getCrosshair();

    ChartStyle getStyle();

    Rect getPlotAreaRect();

    /** Draws the chart again, later on the UI thread. */
    void redrawChart();

    void setOnGestureListener(OnGestureListener listener);

    void setOnCrosshairActivationStateChangedListener(OnCrosshairActivationStateChangedListener listener);

    void setOnCrosshairDrawListener(OnCrosshairDrawListener listener);

    void setOnTickMarkDrawListener(OnTickMarkDrawListener listener);

    void setOnTrackingInfoChangedForTooltipListener(OnTrackingInfoChangedForTooltipListener listener);
}
