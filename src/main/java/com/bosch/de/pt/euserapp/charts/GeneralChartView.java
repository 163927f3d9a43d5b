/*
 * Base layout that wraps a chart component and forwards gestures to a list of ChartGestureListener
 * objects. The constructor builds a ChartView and keeps its ShinobiChart, and touch events
 * reaching this layout go to that ChartView. Listeners hear of a gesture only when a caller
 * invokes the one-point or two-point dispatch method, each mapping some GestureTypes values to one
 * callback. The constructor leaves gestureListeners unset, so it has to be assigned before either
 * dispatch method runs.
 */
package com.bosch.de.pt.euserapp.charts;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.bosch.de.pt.euserapp.charts.listener.ChartGestureListener;
import com.rentavan.charts.ChartView;
import com.rentavan.charts.ShinobiChart;

import java.util.List;

public abstract class GeneralChartView extends RelativeLayout {

    public static final String TAG = GeneralChartView.class.getSimpleName();

    public ChartView chartView;
    /**
     * Listeners are called in list order, each receiving this view as the chart that produced the
     * gesture.
     */
    public List<ChartGestureListener> gestureListeners;
    public ShinobiChart shinobiChart;

    public enum GestureTypes {
        ON_DOUBLE_TAP_DOWN,
        ON_DOUBLE_TAP_UP,
        ON_LONG_TOUCH_DOWN,
        ON_LONG_TOUCH_UP,
        ON_SINGLE_TOUCH_DOWN,
        ON_SINGLE_TOUCH_UP,
        ON_SWIPE,
        ON_SWIPE_END,
        ON_SECOND_TOUCH_DOWN,
        ON_SECOND_TOUCH_UP,
        ON_PINCH,
        ON_PINCH_END,
    }

    public GeneralChartView(Context context) {
        super(context);
        this.chartView = new ChartView(context);
        // shinobiChart is taken from chartView, so both fields refer to the same chart.
        this.shinobiChart = chartView.getShinobiChart();
    }

    /**
     * Dispatches a two-point gesture to all registered listeners
     *
     * @param types  the gesture type
     * @param pointA the first point of the gesture
     * @param pointB the second point of the gesture
     */
    public void dispatchTwoPointGesture(GestureTypes types, PointF pointA, PointF pointB) {
        // Two-point mapping: ON_PINCH calls onPinch, ON_PINCH_END onDragEnd, ON_SECOND_TOUCH_DOWN
        // onScaleStart, ON_SECOND_TOUCH_UP onScale, ON_SWIPE onDragStart and ON_SWIPE_END onDrag;
        // the tap and long-touch values, and ON_SINGLE_TOUCH_UP, which has no case, notify nobody.
        switch (types) {
            case ON_DOUBLE_TAP_DOWN:
                break;
            case ON_DOUBLE_TAP_UP:
                break;
            case ON_LONG_TOUCH_DOWN:
                break;
            case ON_LONG_TOUCH_UP:
                break;
            case ON_SINGLE_TOUCH_DOWN:
                break;
            case ON_PINCH:
                // An exception from one listener leaves the loop, so later listeners are not
                // called for that gesture.
                for (ChartGestureListener l : gestureListeners) {
                    l.onPinch(this, pointA, pointB);
                }
                break;
            case ON_PINCH_END:
                for (ChartGestureListener l : gestureListeners) {
                    l.onDragEnd(this, pointA, pointB);
                }
                break;
            case ON_SECOND_TOUCH_DOWN:
                for (ChartGestureListener l : gestureListeners) {
                    l.onScaleStart(this, pointA, pointB);
                }
                break;
            case ON_SECOND_TOUCH_UP:
                for (ChartGestureListener l : gestureListeners) {
                    l.onScale(this, pointA, pointB);
                }
                break;
            case ON_SWIPE:
                for (ChartGestureListener l : gestureListeners) {
                    l.onDragStart(this, pointA, pointB);
                }
                break;
            case ON_SWIPE_END:
                for (ChartGestureListener l : gestureListeners) {
                    l.onDrag(this, pointA, pointB);
                }
                break;
        }
    }

    /**
     * Dispatches a single-point gesture to all registered listeners
     *
     * @param types the gesture type
     * @param point the point of the gesture
     */
    public void dispatchSinglePointGesture(GestureTypes types, PointF point) {
        // Single-point mapping: ON_DOUBLE_TAP_DOWN calls onDoubleTap, ON_LONG_TOUCH_DOWN
        // onLongPress, ON_LONG_TOUCH_UP onRelease, ON_SINGLE_TOUCH_DOWN onScaleEnd,
        // ON_SINGLE_TOUCH_UP onTap and ON_DOUBLE_TAP_UP onSingleTapConfirmed; pinch, swipe and
        // second-touch values do nothing here, so each type acts in exactly one of the two
        // methods.
        switch (types) {
            case ON_DOUBLE_TAP_DOWN:
                for (ChartGestureListener l : gestureListeners) {
                    l.onDoubleTap(this, point);
                }
                break;
            case ON_LONG_TOUCH_DOWN:
                for (ChartGestureListener l : gestureListeners) {
                    l.onLongPress(this, point);
                }
                break;
            case ON_LONG_TOUCH_UP:
                for (ChartGestureListener l : gestureListeners) {
                    l.onRelease(this, point);
                }
                break;
            case ON_SINGLE_TOUCH_DOWN:
                for (ChartGestureListener l : gestureListeners) {
                    l.onScaleEnd(this, point);
                }
                break;
            case ON_PINCH:
                break;
            case ON_PINCH_END:
                break;
            case ON_SECOND_TOUCH_DOWN:
                break;
            case ON_SECOND_TOUCH_UP:
                break;
            case ON_SWIPE:
                break;
            case ON_SWIPE_END:
                break;
            case ON_SINGLE_TOUCH_UP:
                for (ChartGestureListener l : gestureListeners) {
                    l.onTap(this, point);
                }
                break;
            case ON_DOUBLE_TAP_UP :
                for (ChartGestureListener l : gestureListeners) {
                    l.onSingleTapConfirmed(this, point);
                }
                break;

        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //exceptions thrown by the chart component are swallowed and the event counts as handled
        try {
            // super.dispatchTouchEvent is never called, so RelativeLayout's own dispatch to child
            // views does not run, and the result is whatever the ChartView reports.
            return this.chartView.dispatchTouchEvent(ev);
        } catch (Exception e) {
            return true;
        }
    }
}
