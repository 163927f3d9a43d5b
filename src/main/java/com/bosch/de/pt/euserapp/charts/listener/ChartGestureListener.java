package com.bosch.de.pt.euserapp.charts.listener;

import android.graphics.PointF;

import com.bosch.de.pt.euserapp.charts.GeneralChartView;

/**
 * Interface for callbacks on gesture recognition on charts
 *
 */
public interface ChartGestureListener {

    /**
     * Callback for "On touch down" gesture recognition
     */
    public void onTap(GeneralChartView chart, PointF point);

    /**
     * Callback for drag start gesture recognition
     */
    public void onDragStart(GeneralChartView chart, PointF point, PointF point1);

    /**
     * Callback for drag gesture recognition
     */
    public void onDrag(GeneralChartView chart, PointF point, PointF point1);

    /**
     * Callback for drag end gesture recognition
     */
    public void onDragEnd(GeneralChartView chart, PointF point, PointF point1);

    /**
     * Callback for long press gesture recognition
     */
    public void onLongPress(GeneralChartView chart, PointF point);

    /**
     * Callback for pinch gesture recognition
     */
    public void onPinch(GeneralChartView chart, PointF point, PointF point2);

    /**
     * Callback for double tap gesture recognition
     */
    public void onDoubleTap(GeneralChartView chart, PointF point);

    /**
     * Callback for single confirmed tap gesture recognition
     */
    public void onSingleTapConfirmed(GeneralChartView chart, PointF point);

    /**
     * Callback for scale start gesture recognition
     */
    public void onScaleStart(GeneralChartView chart, PointF point, PointF point1);

    /**
     * Callback for on scale gesture recognition
     */
    public void onScale(GeneralChartView chart, PointF point, PointF point1);

    /**
     * Callback for "scale end" gesture recognition
     */
    public void onScaleEnd(GeneralChartView chart, PointF point);

    /**
     * Callback for "on touch up" gesture recognition
     */
    public void onRelease(GeneralChartView chart, PointF point);

}
