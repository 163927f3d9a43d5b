/*
 * Feeds a pinch to a line chart. The detector reference has to be set through
 * setPlantDataScaleGestureDetector before any scale callback runs, and that detector must hold the
 * current event. Otherwise the callbacks fail on a null reference. When a scale begins, the chart
 * is flagged true in the shared ChartEventManager map and receives a synthetic two finger start
 * built from the stored event. Each scale step after that forwards a copy of the stored event.
 */
package com.bosch.de.pt.euserapp.gestures;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.bosch.de.pt.euserapp.charts.linechart.LineChartView;
import com.bosch.de.pt.euserapp.manager.ChartEventManager;

public class PlantDataScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    public PlantDataScaleGestureDetector scaleGestureDetector;
    public LineChartView chartView;
    public ChartEventManager eventManager;
    public View view;

    public PlantDataScaleGestureListener(LineChartView chartView, ChartEventManager eventManager, View view) {
        this.chartView = chartView;
        this.eventManager = eventManager;
        this.view = view;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        eventManager.getLineChartViewEventMap().put(chartView, true);
        // Forwards a copy of the detector's stored event, not anything derived from the detector's
        // scale factor.
        chartView.dispatchTouchEvent(MotionEvent.obtain(scaleGestureDetector.getMotionEvent()));
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        eventManager.getLineChartViewEventMap().put(chartView, true);
        MotionEvent motionEvent = scaleGestureDetector.getMotionEvent();
        // Each createTouchEvents call builds a new pair, so the first finger down is taken from
        // one pair and the second finger down from another; both pairs use the same coordinates.
        chartView.dispatchTouchEvent(createTouchEvents(motionEvent)[0]);
        chartView.dispatchTouchEvent(createTouchEvents(motionEvent)[1]);
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        // Nothing is sent to the chart when the scale ends; only the default behaviour runs.
        super.onScaleEnd(detector);
    }

    /**
     * Builds a synthetic two finger touch start (first finger down, second finger down) at the position of the
     * given event.
     */
    public final MotionEvent[] createTouchEvents(MotionEvent motionEvent) {

        // Pointer ids 0 and 1 must differ, because each pointer in one MotionEvent needs its own
        // id.
        MotionEvent.PointerProperties pp1 = new MotionEvent.PointerProperties();
        pp1.id = 0;
        pp1.toolType = MotionEvent.TOOL_TYPE_FINGER;

        MotionEvent.PointerProperties pp2 = new MotionEvent.PointerProperties();
        pp2.id = 1;
        pp2.toolType = MotionEvent.TOOL_TYPE_FINGER;

        MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[] { pp1, pp2 };

        MotionEvent.PointerCoords pc1 = new MotionEvent.PointerCoords();
        pc1.x = motionEvent.getX();
        pc1.y = motionEvent.getY();
        pc1.pressure = 1;
        pc1.size = 1;

        MotionEvent.PointerCoords pc2 = new MotionEvent.PointerCoords();
        // The second finger sits 2 px right of and below the first, so for an event at (100, 50)
        // the fingers are at (100, 50) and (102, 52).
        float offset = 2.0f;
        pc2.x = motionEvent.getX() + offset;
        pc2.y = motionEvent.getY() + offset;
        pc2.pressure = 1;
        pc2.size = 1;
        MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[] { pc1, pc2 };

        // Arguments after the action are pointerCount 1, properties, coords, metaState 0,
        // buttonState 0, x and y precision 1, deviceId 0, edgeFlags 0, source 0 and flags 0; with
        // a count of 1, only the first entry of each array is used.
        MotionEvent downEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_DOWN, 1, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0);

        // Second finger going down
        MotionEvent pointerDownEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_POINTER_DOWN + (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, pp, pc, 0, 0, 1, 1,
                0, 0, 0, 0);

        return new MotionEvent[] { downEvent, pointerDownEvent };
    }

    public PlantDataScaleGestureDetector getPlantDataScaleGestureDetector() {
        return scaleGestureDetector;
    }

    public void setPlantDataScaleGestureDetector(PlantDataScaleGestureDetector scaleGestureDetector) {
        this.scaleGestureDetector = scaleGestureDetector;
    }
}
