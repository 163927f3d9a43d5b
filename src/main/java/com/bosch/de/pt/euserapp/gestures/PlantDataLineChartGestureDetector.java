/*
 * Routes parts of a touch gesture on a line chart to either the chart or a surrounding view. The
 * listener accepts down, fling, double tap and single tap up by returning true and does nothing
 * else with them. A long press flags the chart as true in the shared ChartEventManager map, claims
 * the rest of the gesture from the view's parent, and replays the press to the chart. Scrolls and
 * confirmed single taps go to the view, and a shown press goes to the chart.
 */
package com.bosch.de.pt.euserapp.gestures;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.bosch.de.pt.euserapp.charts.linechart.LineChartView;
import com.bosch.de.pt.euserapp.manager.ChartEventManager;

public class PlantDataLineChartGestureDetector extends GestureDetector {

    public static final String tag = PlantDataLineChartGestureDetector.class.getSimpleName();

    public PlantDataLineChartGestureDetector(Context context, final LineChartView lineChartView, final View view,
            final ChartEventManager eventManager) {
        super(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true here becomes the detector's result for the down event, so the
                // caller sees the gesture start as handled.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // a long press hands the gesture over to the chart
                eventManager.getLineChartViewEventMap().put(lineChartView, true);
                // the pagers around the chart keep out of the rest of this gesture
                view.getParent().requestDisallowInterceptTouchEvent(true);
                // MotionEvent.obtain(e) hands the chart a new copy of the press event instead of
                // the detector's own instance.
                lineChartView.dispatchTouchEvent(MotionEvent.obtain(e));
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Only the latest event of the scroll, e2, is forwarded to the view, as a copy;
                // the start event e1 and the distances are not used.
                view.dispatchTouchEvent(MotionEvent.obtain(e2));
                return true;
            }

            @Override
            public void onShowPress(MotionEvent e) {
                super.onShowPress(e);
                // Unlike the long press, the original event is passed on here without making a
                // copy.
                lineChartView.dispatchTouchEvent(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only once the detector has ruled out a double tap, so the view gets the
                // tap after that delay.
                view.dispatchTouchEvent(e);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }
}
