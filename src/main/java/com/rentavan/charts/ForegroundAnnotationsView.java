/*
 * Overlays the series with the layer drawn in front of the data and takes the chart's touches. It
 * draws the in-front content and the top layer clipped to the plot area, and places the crosshair
 * and IN_FRONT_OF_DATA annotations within that area. Each touch is shifted by offsetX and offsetY
 * and passed to a TouchController. Gesture and touch listeners are registered on the GestureHelper
 * that the controller shares.
 */
package com.rentavan.charts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.ViewGroup;

/**
 * Draws the crosshair and annotations in front of the series data and handles touch events.
 */
@SuppressLint("ViewConstructor")
public class ForegroundAnnotationsView extends ViewGroup {

    public final SeriesLayoutContext layout;
    public final GestureHelper gestureHelper;
    public final TouchController touchController;

    /**
     * Added to each touch's coordinates before the touch reaches the controller; both start at
     * zero.
     */
    public float offsetX = 0;
    public float offsetY = 0;

    public ForegroundAnnotationsView(Context context, SeriesLayoutContext layout) {
        super(context);
        setWillNotDraw(false);
        this.layout = layout;
        // The helper is built first because the touch controller is given it.
        this.gestureHelper = new GestureHelper(layout.chart);
        this.touchController = new TouchController(layout.chart, gestureHelper);
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public void addGestureListener(ShinobiChart.OnGestureListener gestureListener) {
        gestureHelper.addGestureListener(gestureListener);
    }

    public void removeGestureListener(ShinobiChart.OnGestureListener gestureListener) {
        gestureHelper.removeGestureListener(gestureListener);
    }

    public void addTouchListener(ShinobiChart.OnGestureListener touchListener) {
        gestureHelper.addTouchListener(touchListener);
    }

    public void removeTouchListener(ShinobiChart.OnGestureListener touchListener) {
        gestureHelper.removeTouchListener(touchListener);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Clipping first keeps both the in-front drawing and the top layer inside the plot area.
        canvas.clipRect(layout.plotArea);
        layout.drawInFrontOfData(canvas);
        layout.drawTopLayer(canvas);
    }

    @Override
    public void onLayout(boolean sizeChanged, int left, int top, int right, int bottom) {
        Crosshair crosshair = layout.chart.crosshair;
        // A chart without a crosshair skips its layout here and its measuring below.
        if (crosshair != null) {
            crosshair.layoutWithin(
                    layout.plotArea.left,
                    layout.plotArea.top,
                    layout.plotArea.right,
                    layout.plotArea.bottom
            );
        }

        layout.chart.annotationsManager.layoutAnnotations(
                layout.plotArea.left,
                layout.plotArea.top,
                layout.plotArea.right,
                layout.plotArea.bottom,
                Annotation.Position.IN_FRONT_OF_DATA);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Children are allowed up to this view's size but may measure smaller.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);

        Crosshair crosshair = layout.chart.crosshair;
        if (crosshair != null) {
            crosshair.measureWithin(widthMeasureSpec, heightMeasureSpec);
        }
        layout.chart.annotationsManager.measureAnnotations(
                widthMeasureSpec,
                heightMeasureSpec,
                Annotation.Position.IN_FRONT_OF_DATA);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The event is shifted in place: with offsetX 40, a touch at x 10 reaches the controller
        // at x 50. When the controller returns false, super.onTouchEvent sees the same shifted
        // event.
        event.offsetLocation(offsetX, offsetY);
        return touchController.handleTouchEvent(event) || super.onTouchEvent(event);
    }
}
