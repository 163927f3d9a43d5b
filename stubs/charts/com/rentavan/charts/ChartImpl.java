/*
 * Stand-in for the chart library, which can't be had here (see README): plumbing that lets the
 * library files in src/main compile and the app's charts run; it draws with a plain Canvas.
 */
package com.rentavan.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The chart itself. It keeps the series and their axes, draws lines, bands and columns with a
 * plain Canvas, hands each tick to the tick-mark listener, and turns touches into the gestures of
 * ShinobiChart.OnGestureListener: swipes pan, pinches zoom the x axis, a long press tracks the
 * nearest point with the crosshair.
 */
public class ChartImpl extends View implements ShinobiChart {

    public final Crosshair crosshair;
    public final AnnotationsManager annotationsManager = new AnnotationsManager();
    public final View plotView = this;
    private final ChartStyle style = new ChartStyle();
    private final List<Series> series = new ArrayList<>();
    private OnGestureListener gestureListener;
    private OnCrosshairActivationStateChangedListener activationListener;
    private OnCrosshairDrawListener crosshairDrawListener;
    private OnTickMarkDrawListener tickMarkDrawListener;
    private OnTrackingInfoChangedForTooltipListener trackingListener;
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaleGestures;
    private boolean swiping;
    private boolean tracking;
    private float trackedX = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ChartImpl(Context context) {
        super(context);
        crosshair = new Crosshair(context);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                if (gestureListener != null) {
                    gestureListener.onSingleTouchDown(ChartImpl.this, point(e));
                }
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (gestureListener != null) {
                    gestureListener.onSingleTouchUp(ChartImpl.this, point(e));
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (gestureListener != null) {
                    gestureListener.onDoubleTapDown(ChartImpl.this, point(e));
                    gestureListener.onDoubleTapUp(ChartImpl.this, point(e));
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent start, MotionEvent e, float dx, float dy) {
                Axis<?, ?> x = getXAxis();
                if (x != null && x.isGesturePanningEnabled() && getPlotAreaRect().width() > 0) {
                    Range<?> shown = x.getCurrentDisplayedRange();
                    double shift = dx / getPlotAreaRect().width() * shown.getSpan();
                    showInternal(x, shown.internalMinimum + shift, shown.internalMaximum + shift);
                }
                swiping = true;
                if (gestureListener != null) {
                    gestureListener.onSwipe(ChartImpl.this, start == null ? point(e) : point(start), point(e));
                }
                invalidate();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                tracking = true;
                if (gestureListener != null) {
                    gestureListener.onLongTouchDown(ChartImpl.this, point(e));
                }
                if (activationListener != null) {
                    activationListener.onCrosshairActivationStateChanged(ChartImpl.this);
                }
                track(e.getX());
            }
        });
        scaleGestures = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                if (gestureListener != null) {
                    gestureListener.onSecondTouchDown(ChartImpl.this, focus(detector), focus(detector));
                }
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                Axis<?, ?> x = getXAxis();
                if (x != null && x.isGestureZoomingEnabled()) {
                    Range<?> shown = x.getCurrentDisplayedRange();
                    double center = shown.internalMinimum + (detector.getFocusX() - getPlotAreaRect().left)
                            / Math.max(1, getPlotAreaRect().width()) * shown.getSpan();
                    double half = shown.getSpan() / detector.getScaleFactor() / 2;
                    showInternal(x, center - half, center + half);
                }
                if (gestureListener != null) {
                    gestureListener.onPinch(ChartImpl.this, focus(detector), focus(detector),
                            new PointF(detector.getScaleFactor(), 1));
                }
                invalidate();
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                if (gestureListener != null) {
                    gestureListener.onPinchEnd(ChartImpl.this, focus(detector), false, new PointF(1, 1));
                    gestureListener.onSecondTouchUp(ChartImpl.this, focus(detector), focus(detector));
                }
            }
        });
    }

    private static PointF point(MotionEvent e) {
        return new PointF(e.getX(), e.getY());
    }

    private static PointF focus(ScaleGestureDetector detector) {
        return new PointF(detector.getFocusX(), detector.getFocusY());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void showInternal(Axis axis, double minimum, double maximum) {
        axis.requestCurrentDisplayedRange(axis.transformInternalValueToUser(minimum), axis.transformInternalValueToUser(maximum));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleGestures.onTouchEvent(event);
        if (!scaleGestures.isInProgress()) {
            gestures.onTouchEvent(event);
        }
        // the detector calls no onScroll after a long press, so a tracking finger is followed here
        if (tracking && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            track(event.getX());
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            if (tracking && gestureListener != null) {
                gestureListener.onLongTouchUp(this, point(event));
            } else if (swiping && gestureListener != null) {
                gestureListener.onSwipeEnd(this, point(event), false, new PointF());
            }
            tracking = false;
            swiping = false;
        }
        return true;
    }

    /**
     * Tracks the data point of the first crosshair-enabled series nearest to a pixel column and
     * hands it to the tracking listener.
     */
    public void track(float pixelX) {
        for (Series s : series) {
            CartesianSeries<?> cs = (CartesianSeries<?>) s;
            if (!cs.crosshairEnabled || cs.getDataAdapter() == null || cs.getDataAdapter().size() == 0) {
                continue;
            }
            Data<?, ?> nearest = null;
            float distance = Float.MAX_VALUE;
            for (Object o : cs.getDataAdapter().getDataPointsForDisplay()) {
                Data<?, ?> d = (Data<?, ?>) o;
                float px = pixel(cs.xAxis, cs.xAxis.valueOf(d, true));
                if (Math.abs(px - pixelX) < distance) {
                    distance = Math.abs(px - pixelX);
                    nearest = d;
                }
            }
            DataPoint<?, ?> active = new DataPoint<>((Comparable) nearest.getX(), (Comparable) nearest.getY());
            crosshair.getTooltip().trackedSeries = cs;
            trackedX = pixel(cs.xAxis, cs.xAxis.valueOf(nearest, true));
            if (trackingListener != null) {
                trackingListener.onTrackingInfoChanged(crosshair.getTooltip(), active, active, active);
            }
            positionTooltip();
            invalidate();
            return;
        }
    }

    private void positionTooltip() {
        Tooltip tooltip = crosshair.getTooltip();
        Data<?, ?> center = tooltip.getCenter();
        if (center != null && tooltip.trackedSeries != null) {
            float x = pixel(tooltip.trackedSeries.xAxis, ((java.util.Date) center.getX()).getTime());
            tooltip.setTranslationX(Math.max(0, Math.min(getWidth() - tooltip.getWidth(), x - tooltip.getWidth() / 2f)));
        }
    }

    /** The pixel of an internal value on an axis, within the plot area. */
    private float pixel(Axis<?, ?> axis, double value) {
        Range<?> shown = axis.getCurrentDisplayedRange();
        Rect plot = getPlotAreaRect();
        double fraction = shown == null || shown.getSpan() == 0 ? 0.5 : (value - shown.internalMinimum) / shown.getSpan();
        return axis.isHorizontal() ? (float) (plot.left + fraction * plot.width()) : (float) (plot.bottom - fraction * plot.height());
    }

    @Override
    public void addSeries(CartesianSeries<?> s, Axis<?, ?> xAxis, Axis<?, ?> yAxis) {
        s.xAxis = xAxis;
        s.yAxis = yAxis;
        s.chart = this;
        xAxis.chart = this;
        yAxis.chart = this;
        xAxis.series.add(s);
        yAxis.series.add(s);
        series.add(s);
    }

    @Override
    public void removeSeries(Series<?> s) {
        series.remove(s);
        if (s.xAxis != null) {
            s.xAxis.series.remove(s);
        }
        if (s.yAxis != null) {
            s.yAxis.series.remove(s);
        }
    }

    @Override
    public List<Series> getSeries() {
        return series;
    }

    @Override
    public Axis<?, ?> getXAxis() {
        return series.isEmpty() ? null : ((Series<?>) series.get(0)).xAxis;
    }

    @Override
    public Crosshair getCrosshair() {
        return crosshair;
    }

    @Override
    public ChartStyle getStyle() {
        return style;
    }

    @Override
    public Rect getPlotAreaRect() {
        return new Rect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom() - (int) (24 * getResources().getDisplayMetrics().density));
    }

    @Override
    public void redrawChart() {
        postInvalidate();
    }

    @Override
    public void setOnGestureListener(OnGestureListener listener) {
        gestureListener = listener;
    }

    @Override
    public void setOnCrosshairActivationStateChangedListener(OnCrosshairActivationStateChangedListener listener) {
        activationListener = listener;
    }

    @Override
    public void setOnCrosshairDrawListener(OnCrosshairDrawListener listener) {
        crosshairDrawListener = listener;
    }

    @Override
    public void setOnTickMarkDrawListener(OnTickMarkDrawListener listener) {
        tickMarkDrawListener = listener;
    }

    @Override
    public void setOnTrackingInfoChangedForTooltipListener(OnTrackingInfoChangedForTooltipListener listener) {
        trackingListener = listener;
    }

    public boolean isPieChart() {
        return false;
    }

    public void handleSecondTouchDown(PointF first, PointF second) {
        if (gestureListener != null) {
            gestureListener.onSecondTouchDown(this, first, second);
        }
    }

    public void handleSecondTouchUp(PointF first, PointF second) {
        if (gestureListener != null) {
            gestureListener.onSecondTouchUp(this, first, second);
        }
    }

    public void handlePinch(PointF first, PointF second, VectorF scale) {
        if (gestureListener != null) {
            gestureListener.onPinch(this, first, second, scale);
        }
    }

    public void handlePinchEnd(PointF center, boolean shouldTranslate, VectorF scale) {
        if (gestureListener != null) {
            gestureListener.onPinchEnd(this, center, shouldTranslate, scale);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect plot = getPlotAreaRect();
        canvas.drawColor(style.canvasBackgroundColor.isSet ? style.canvasBackgroundColor.intValue() : Color.WHITE);
        if (plot.width() <= 0 || plot.height() <= 0) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(style.getPlotAreaBackgroundColor());
        canvas.drawRect(plot, paint);
        Set<Axis<?, ?>> axes = new LinkedHashSet<>();
        for (Series s : series) {
            CartesianSeries<?> cs = (CartesianSeries<?>) s;
            if (cs.isDrawable() && cs.xAxis.getCurrentDisplayedRange() != null && cs.yAxis.getCurrentDisplayedRange() != null) {
                drawSeries(canvas, cs);
                axes.add(cs.yAxis);
                axes.add(cs.xAxis);
            }
        }
        for (Axis<?, ?> axis : axes) {
            drawTicks(canvas, axis, plot);
        }
        if (trackedX >= 0 && crosshairDrawListener != null && crosshair.isTooltipEnabled()) {
            paint.setColor(crosshair.getStyle().lineStrokeColor.intValue());
            paint.setStrokeWidth(2);
            crosshairDrawListener.onDrawCrosshair(this, canvas, plot, trackedX, plot.top, trackedX, paint);
        }
    }

    private void drawSeries(Canvas canvas, CartesianSeries<?> s) {
        List<?> points = s.getDataAdapter().getDataPointsForDisplay();
        float zero = pixel(s.yAxis, s.baseline != null ? s.baseline : 0);
        Path high = new Path();
        Path low = new Path();
        float columnWidth = getPlotAreaRect().width() / (float) Math.max(1, points.size()) * 0.8f;
        for (int i = 0; i < points.size(); i++) {
            Data<?, ?> d = (Data<?, ?>) points.get(i);
            float x = pixel(s.xAxis, s.xAxis.valueOf(d, true));
            float yLow = pixel(s.yAxis, s.yAxis.valueOf(d, true));
            float yHigh = pixel(s.yAxis, s.yAxis.valueOf(d, false));
            if (s instanceof ColumnSeries) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(((ColumnSeries) s).getStyle().getAreaColor());
                canvas.drawRect(x - columnWidth / 2, Math.min(yLow, zero), x + columnWidth / 2, Math.max(yLow, zero), paint);
            } else if (i == 0) {
                high.moveTo(x, yHigh);
                low.moveTo(x, yLow);
            } else {
                high.lineTo(x, yHigh);
                low.lineTo(x, yLow);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        if (s instanceof LineSeries) {
            LineSeriesStyle ls = ((LineSeries) s).getStyle();
            paint.setColor(ls.getFillStyle() == SeriesStyle.FillStyle.NONE ? ls.getLineColor() : ls.getAreaColor());
            canvas.drawPath(low, paint);
        } else if (s instanceof BandSeries) {
            BandSeriesStyle bs = ((BandSeries) s).getStyle();
            paint.setColor(bs.getLineColorHigh());
            canvas.drawPath(high, paint);
            paint.setColor(bs.getLineColorLow());
            canvas.drawPath(low, paint);
        }
    }

    /** Makes the axis' ticks from its displayed range and hands each to the listener. */
    private void drawTicks(Canvas canvas, Axis<?, ?> axis, Rect plot) {
        Range<?> shown = axis.getCurrentDisplayedRange();
        axis.displayedRange = new NumberRange(shown.internalMinimum, shown.internalMaximum);
        double value = axis.getFirstTickValue(0);
        if (axis instanceof DateTimeAxis) {
            Calendar start = Calendar.getInstance();
            start.setTimeInMillis((long) shown.internalMinimum);
            start.set(Calendar.HOUR_OF_DAY, 0);
            start.set(Calendar.MINUTE, 0);
            start.set(Calendar.SECOND, 0);
            start.set(Calendar.MILLISECOND, 0);
            value = start.getTimeInMillis();
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
        for (int count = 0; value <= shown.internalMaximum && count < 200; count++) {
            if (value >= shown.internalMinimum) {
                TickMark tick = new TickMark(axis);
                tick.value = value;
                Object user = tick.getValue();
                tick.labelText = axis instanceof DateTimeAxis ? ((DateTimeAxis) axis).labelFormat.format(user)
                        : new DecimalFormat("0.##").format(user);
                float at = pixel(axis, value);
                int textWidth = (int) paint.measureText(tick.labelText);
                int textHeight = (int) paint.getTextSize();
                Rect tickRect;
                Rect labelRect;
                if (axis.isHorizontal()) {
                    tickRect = new Rect((int) at - 1, plot.bottom, (int) at + 1, plot.bottom + 4);
                    labelRect = new Rect((int) at - textWidth / 2, plot.bottom + 4, (int) at + textWidth / 2, plot.bottom + 4 + textHeight);
                } else {
                    int x = axis.getPosition() == Axis.Position.REVERSE ? plot.right : plot.left;
                    tickRect = new Rect(x - 2, (int) at - 1, x + 2, (int) at + 1);
                    labelRect = new Rect(x, (int) at - textHeight, x + textWidth, (int) at);
                }
                tick.labelBounds = labelRect;
                if (tickMarkDrawListener != null) {
                    tickMarkDrawListener.onDrawTickMark(canvas, tick, labelRect, tickRect, axis);
                } else {
                    paint.setColor(Color.GRAY);
                    canvas.drawText(tick.labelText, labelRect.left, labelRect.bottom, paint);
                }
            }
            value = axis.getNextTickValue(value, true);
        }
    }
}
