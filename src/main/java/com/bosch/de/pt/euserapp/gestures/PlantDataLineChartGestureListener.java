/*
 * Reacts to a pinch on a line chart and leaves every other chart gesture callback empty. On a
 * pinch it flags the chart as false in the shared ChartEventManager map. It then gives chartView a
 * touch listener that declines every event and sends chartView a synthetic down event. The chart
 * handed to the callbacks is the source of the gesture, and chartView is the view that receives
 * that down event.
 */
package com.bosch.de.pt.euserapp.gestures;

import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.bosch.de.pt.euserapp.charts.GeneralChartView;
import com.bosch.de.pt.euserapp.charts.linechart.LineChartView;
import com.bosch.de.pt.euserapp.charts.listener.ChartGestureListener;
import com.bosch.de.pt.euserapp.manager.ChartEventManager;

public class PlantDataLineChartGestureListener implements ChartGestureListener {

    public ChartEventManager eventManager;
    public View chartView;

    /**
     * Both references are kept as given and are only read in onPinch, so neither may be null when
     * a pinch arrives.
     */
    public PlantDataLineChartGestureListener(View chartView, ChartEventManager eventManager) {
        this.chartView = chartView;
        this.eventManager = eventManager;
    }

    @Override
    public void onTap(GeneralChartView chart, PointF currentPoint) {

    }

    @Override
    public void onDragStart(GeneralChartView chart, PointF startPoint, PointF currentPoint) {

    }

    @Override
    public void onDrag(GeneralChartView chart, PointF startPoint, PointF currentPoint) {

    }

    @Override
    public void onDragEnd(GeneralChartView chart, PointF startPoint, PointF currentPoint) {

    }

    @Override
    public void onScaleStart(GeneralChartView chart, PointF startPoint, PointF currentPoint) {

    }

    @Override
    public void onPinch(GeneralChartView chart, PointF startPoint, PointF currentPoint) {

        // The cast throws ClassCastException if the pinched chart is not a LineChartView.
        eventManager.getLineChartViewEventMap().put((LineChartView) chart, false);
        // Because this listener returns false, View.dispatchTouchEvent goes on to chartView's own
        // onTouchEvent for each later event, including the one dispatched just below.
        chartView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });
        // Arguments are downTime, eventTime, action, x, y and metaState: the down starts now,
        // carries an event time 100 ms later, and sits at (25, 25) in chartView's coordinates.
        chartView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis() + 100,
                MotionEvent.ACTION_DOWN, 25, 25, 0));
    }

    @Override
    public void onScale(GeneralChartView chart, PointF startPoint, PointF currentPoint) {

    }

    @Override
    public void onScaleEnd(GeneralChartView chart, PointF currentPoint) {

    }

    @Override
    public void onLongPress(GeneralChartView chart, PointF currentPoint) {

    }

    @Override
    public void onDoubleTap(GeneralChartView chart, PointF currentPoint) {

    }

    @Override
    public void onSingleTapConfirmed(GeneralChartView chart, PointF currentPoint) {

    }

    @Override
    public void onRelease(GeneralChartView chart, PointF currentPoint) {

    }
}
