package com.rentavan.charts;

import android.graphics.PointF;

/**
 * This class acts as a state machine to process touch gestures for pinch/zoom events.
 */
public class PinchZoomHandler {

    public final ChartImpl chart;
    public final ShinobiChart.OnGestureListener listener;
    public final GestureConfig settings;
    /**
     * Scale from the most recent pinch move, passed on at pinch end. It starts at 1 on both axes.
     */
    public VectorF lastScale;
    /**
     * Once set, this stays true through exceedsTouchSlop until the pinch ends.
     */
    public boolean pinching;

    public PinchZoomHandler(ChartImpl chart, ShinobiChart.OnGestureListener listener, GestureConfig settings) {
        lastScale = new VectorF(1, 1);
        pinching = false;
        this.chart = chart;
        this.listener = listener;
        this.settings = settings;
    }

    /**
     * Returns the midpoint between two points.
     *
     * @param a a position in pixels
     * @param b another position in pixels
     * @return The midpoint between two positions.
     */
    private PointF midpoint(PointF a, PointF b) {
        return new PointF((a.x + b.x) / 2, (a.y + b.y) / 2);
    }

    /**
     * Returns the per-axis scale from the {@code from} distance to the {@code to} distance.
     * An axis keeps a scale of 1 unless both distances exceed the minimum pinch span.
     *
     * @param from distance between the pointers before the move
     * @param to distance between the pointers after the move
     * @return The scale by which {@code to} is larger than {@code from}, relative to {@code from}.
     */
    private VectorF computeScale(VectorF from, VectorF to) {
        // Both spans must exceed minPinchSpan, which also keeps the divisor above zero. For
        // example, spans of 100 then 150 give 1.5.
        float multX = from.x > settings.minPinchSpan && to.x > settings.minPinchSpan ? to.x / from.x : 1.0f;
        float multY = from.y > settings.minPinchSpan && to.y > settings.minPinchSpan ? to.y / from.y : 1.0f;

        return new VectorF(multX, multY);
    }

    /**
     * Call this method when two {@link TouchPointer} objects are discovered.
     * @param a one pointer
     * @param b the other, just found
     */
    private void handleSecondTouchDown(TouchPointer a, TouchPointer b) {
        // The chart is told before the listener, here and in the other handlers.
        chart.handleSecondTouchDown(a.getStart().point, b.getStart().point);

        listener.onSecondTouchDown(chart, a.getStart().point, b.getStart().point);
    }

    /**
     * Checks whether the gesture has exceeded the current {@link GestureConfig touch-slop}
     * settings.
     * @param distanceA A distance measured by the first {@link TouchPointer}
     * @param distanceB A distance measured by the second {@link TouchPointer}
     * @return true if already pinching or either of the values exceeds the touch-slop
     * parameter in {@link GestureConfig}
     */
    private boolean exceedsTouchSlop(float distanceA, float distanceB) {
        return pinching || distanceA > settings.touchSlop || distanceB > settings.touchSlop;
    }

    /**
     * The main internal call for pinch events.
     * @param current The current {@link TouchPointer touch pointer}
     * @param other Its partner.
     */
    private void handlePinch(TouchPointer current, TouchPointer other) {
        final boolean pinchingBefore = pinching;
        // After the slop is first exceeded, pinching stays true for the rest of the gesture.
        pinching = exceedsTouchSlop(current.getDisplacement().length(), other.getDisplacement().length());

        if (pinching) {
            // Scale pointers to find apparent centre
            PointF pivot = pinchingBefore ? current.getPrevious().point : current.getStart().point;
            PointF previous = pinchingBefore ? other.getPrevious().point : other.getStart().point;
            PointF focus = midpoint(pivot, previous);
            // The reference points and focus are read before advancing, so they describe the
            // pointers before this move.
            current.advance();
            other.advance();
            PointF newFocus = midpoint(current.getCurrent().point, other.getCurrent().point);

            // abs keeps each span non-negative, so the scale does not depend on which pointer is
            // on the left or top. For example, pointers at x 100 and 300 moving to 50 and 350 give
            // a span of 200 then 300, a scale of 1.5.
            VectorF previousDistance = VectorF.between(pivot, previous).abs();
            VectorF newDistance = VectorF.between(current.getCurrent().point, other.getCurrent().point).abs();
            VectorF scale = computeScale(previousDistance, newDistance);
            lastScale = scale;
            chart.handlePinch(focus, newFocus, scale);

            listener.onPinch(chart, focus, newFocus, scale);
        }
    }

    /**
     * The main call for the end of a pinch event.
     * @param current The current {@link TouchPointer touch pointer}.
     * @param other Its partner.
     */
    private void handlePinchEnd(TouchPointer current, TouchPointer other) {
        // Cleared first, so a later move starts the slop test again.
        pinching = false;
        // A pinch has ended if either pointer moved beyond the touch slop;
        // it flings if either pointer moves faster than the fling threshold.
        if (current.hasMovedBeyond(settings.touchSlop) || other.hasMovedBeyond(settings.touchSlop)) {
            VectorF v1 = current.getVelocity();
            VectorF v2 = other.getVelocity();
            boolean isFling = v1.length() > settings.flingVelocity ||
                              v2.length() > settings.flingVelocity;

            PointF focus = midpoint(current.getCurrent().point, other.getCurrent().point);
            chart.handlePinchEnd(focus, isFling, lastScale);

            listener.onPinchEnd(chart, focus, isFling, lastScale);
        } else {
            chart.handleSecondTouchUp(current.getCurrent().point, other.getCurrent().point);

            listener.onSecondTouchUp(chart, current.getCurrent().point, other.getCurrent().point);
        }

        // Both pointers are reset on either path.
        current.reset();
        other.reset();
    }

    /**
     * Determines the type of pinch event being received by the chart view.
     * @param lastCount The number of {@link android.view.MotionEvent} pointers that existed before
     *                  the event.
     * @param currentCount The number discovered on the event that is currently being received.
     * @param a The first {@link TouchPointer} discovered on the event.
     * @param b The second {@link TouchPointer}.
     * @return true if a zoom event is being actuated
     */
    public boolean handleTouchState(int lastCount, int currentCount, TouchPointer a, TouchPointer b) {
        // Pointer count 1→2 starts, 2→2 moves and 2→1 ends a pinch. Any other transition returns
        // false and is left to the caller.
        if (lastCount == 1 && currentCount == 2) {
            handleSecondTouchDown(a, b);
            return true;
        } else if (lastCount == 2 && currentCount == 2) {
            handlePinch(a, b);
            return true;
        } else if (lastCount == 2 && currentCount == 1) {
            handlePinchEnd(a, b);
            return true;
        } else {
            return false;
        }
    }

}
