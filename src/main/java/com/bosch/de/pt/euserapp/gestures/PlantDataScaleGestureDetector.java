/*
 * Extends ScaleGestureDetector with a settable MotionEvent slot; PlantDataScaleGestureListener
 * reads it in onScaleBegin and onScale, so it must be set before those run.
 */
package com.bosch.de.pt.euserapp.gestures;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class PlantDataScaleGestureDetector extends ScaleGestureDetector {

    public MotionEvent motionEvent;

    public PlantDataScaleGestureDetector(Context context, SimpleOnScaleGestureListener listener) {
        super(context, listener);
    }

    public MotionEvent getMotionEvent() {
        return motionEvent;
    }

    public void setMotionEvent(MotionEvent motionEvent) {
        this.motionEvent = motionEvent;
    }
}
