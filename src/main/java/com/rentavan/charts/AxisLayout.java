/*
 * Maps axis values to pixels and back, and places an axis's line, tick labels and title on one of
 * four sides of a chart. create picks the placement from the axis orientation and position:
 * horizontal axes get BottomPlacement or TopPlacement, vertical ones get LeftPlacement or
 * RightPlacement, and a null axis, orientation or position gets the do-nothing EMPTY. Each
 * layoutAxis writes scaledLineWidth, labelRect, one edge of labelCenterRect and titleOrigin into
 * the shared Axis.Layout. computeLabelRect, computeTitleOrigin and buildPath then read those
 * fields, so layoutAxis must run first on a given layout.
 */
package com.rentavan.charts;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.ViewGroup;
import com.rentavan.charts.Axis.Layout;
import com.rentavan.charts.Title.Position;

/**
 * Base for the four side placements; subclasses supply the side-specific geometry, and the
 * concrete helpers below are shared line, bounds and scaling code.
 */
public abstract class AxisLayout {

    /**
     * Placeholder that create returns when there is nothing to place; every override does nothing
     * or returns 0. Its axis is null, so the inherited helpers that read axis, such as scaleOffset
     * and computeHorizontalBounds, throw NullPointerException if called on it.
     */
    public static AxisLayout EMPTY = new AxisLayout(null) {
        @Override
        public void computeBounds(Rect output, Layout axisLayout, PointF from, PointF to) {}

        @Override
        public void buildPath(Path path, Layout axisLayout, int length, Paint paint) {}

        @Override
        public void layoutAxis(Layout axisLayout) {}

        @Override
        public void computeLabelRect(Rect outputRect, Layout axisLayout, int tickLength, boolean scaled) {}

        @Override
        public void computeLabelBounds(Rect output, Rect labelRect, float halfLabelExtent, int tickLength, float tickPadding) {}

        @Override
        public void layoutTitle(Rect position, int tickLength, int scaledSpacing, Title title, Rect bounds) {}

        @Override
        public void computeTitleOrigin(Point output, Layout axisLayout, int tickLength) {}

        @Override
        public double getCoordinate(double value, int width, int height) {
            return 0;
        }

        @Override
        public int getTitleSize(Position position) {
            return 0;
        }

        @Override
        public double getCoordinateInRect(double value, Rect bounds) {
            return 0;
        }
    };

    /**
     * Axis whose range, scale and position drive every computation; create never passes null here,
     * and only EMPTY holds null.
     */
    public Axis<?, ?> axis;

    public AxisLayout(Axis<?, ?> axis) {
        this.axis = axis;
    }

    /**
     * Converts an axis value to a pixel offset; horizontal placements measure along width, and
     * vertical ones measure along height from the far end.
     */
    public abstract double getCoordinate(double value, int width, int height);

    public abstract int getTitleSize(Position position);

    /**
     * Inverse of getCoordinate: converts a pixel offset inside the canvas rectangle back to an
     * axis value.
     */
    public abstract double getCoordinateInRect(double value, Rect canvas);

    /**
     * Writes into output the rectangle the axis covers between the end points from and to.
     */
    public abstract void computeBounds(Rect output, Layout axisLayout, PointF from, PointF to);

    /**
     * Resets path to one straight line at pixel position length across the axis bounds, and may
     * thin paint's stroke near the edges.
     */
    public abstract void buildPath(Path path, Layout axisLayout, int length, Paint paint);

    /**
     * Computes and stores the label, line-width and title geometry in axisLayout; the other layout
     * methods read these results.
     */
    public abstract void layoutAxis(Layout axisLayout);

    /**
     * Copies axisLayout.labelRect, shifted by tickLength along the axis; scaled selects the full
     * label edge, otherwise the label centre line is used.
     */
    public abstract void computeLabelRect(Rect outputRect, Layout axisLayout, int tickLength, boolean scaled);

    /**
     * Writes into output the area the labels occupy, derived from labelRect, the tick offset and
     * the half label extent.
     */
    public abstract void computeLabelBounds(Rect output, Rect labelRect, float halfLabelExtent, int tickLength, float tickPadding);

    /**
     * Writes into bounds the title's box beside position, sized from the title view's measured
     * size and margins.
     */
    public abstract void layoutTitle(Rect position, int tickLength, int scaledSpacing, Title title, Rect bounds);

    /**
     * Writes the title origin stored by layoutAxis, shifted by tickLength along the axis.
     */
    public abstract void computeTitleOrigin(Point output, Layout axisLayout, int tickLength);

    /**
     * Method to scale a value from the min and max of the axis to 0 and length
     *
     * @param value the axis value to scale
     * @param length the length of the chart in pixels
     * @param min the min of the axis range
     * @param size the size of the range (max - min)
     * @return the value in pixels
     */
    public static double valueToPixel(double value, int length, double min, double size) {
        // Linear map from [min, min + size] to [0, length]: value 25, length 200, min 0, size 100
        // gives 50. Values outside the range give pixels below 0 or past length, and size 0 gives
        // an infinite or NaN result.
        return (value - min) * (length) / size;
    }

    /**
     * Method to scale a value from the min and max of the axis to length and 0
     *
     * @param value the axis value to scale
     * @param length the length of the canvas in pixels
     * @param min the min of the axis range
     * @param size the size of the range (max - min)
     * @return the value in pixels, measured from the far end
     */
    public static double valueToPixelReversed(double value, int length, double min, double size) {
        // Same map counted from the far end, so min lands at length and min + size lands at 0:
        // value 25, length 200, min 0, size 100 gives 200 - 50 = 150. Vertical placements use it
        // because screen y grows downwards.
        return (length) - (value - min) * length / size;
    }

    /**
     * Method to scale a value from 0 to the canvas width to the min and max of the axis
     *
     * @param value the value in pixels to scale
     * @param canvas the area for drawing on the canvas
     * @param min the min of the axis range
     * @param size the size of the range (max - min)
     * @return the value scaled according to the range
     */
    public static double pixelToValue(double value, Rect canvas, double min, double size) {
        // Inverse of valueToPixel over the canvas width: pixel 50 on a 200-wide canvas with min 0
        // and size 100 gives 50 * 100 / 200 + 0 = 25. A zero-width canvas divides by zero.
        return value * size / (canvas.right - canvas.left) + min;
    }

    /**
     * Method to scale a value from the canvas height to 0 to the min and max of the axis
     *
     * @param value the value in pixels to scale
     * @param canvas the area for drawing on the canvas
     * @param min the min of the axis range
     * @param size the size of the range (max - min)
     * @return the value scaled according to the range
     */
    public static double pixelToValueReversed(double value, Rect canvas, double min, double size) {
        // Inverse of valueToPixelReversed over the canvas height: pixel 50 on a 200-tall canvas
        // with min 0 and size 100 gives (1 - 0.25) * 100 = 75. The top edge maps to min + size and
        // the bottom edge maps to min.
        return (1 - value / (canvas.bottom - canvas.top)) * size + min;
    }

    /**
     * Passes count, offset and the axis's scale to LayoutUtils.scaleWithOffset; every positional
     * value in layoutAxis and the label bounds goes through here, so axis must be non-null.
     */
    public int scaleOffset(int count, float offset){
        return LayoutUtils.scaleWithOffset(axis.scale, count, offset);
    }

    /**
     * Used by the horizontal placements. It draws a vertical line at x = bounds.left + length from
     * bounds.top to bounds.bottom; path is reset first so repeated calls do not pile up segments.
     */
    public void buildVerticalPath(Path path, Layout axisLayout, int length, Paint paint) {
        path.reset();
        final float x = length + axisLayout.bounds.left;
        path.moveTo(x, axisLayout.bounds.top);
        path.lineTo(x, axisLayout.bounds.bottom);
        // The distances from the line to each side edge decide whether the stroke must be narrowed
        // so it stays inside the bounds.
        float leftOffset = x - (axisLayout.bounds.left);
        float rightOffset = axisLayout.bounds.right - x;
        // Worked case: bounds.left 0, length 1 and scaledLineWidth 3 give leftOffset 1 and offset
        // 2, so the stroke width drops by 2 and the line moves to x 2. paint is changed in place,
        // so the caller's stroke width changes, and both reductions add up when the bounds are
        // narrower than twice scaledLineWidth.
        if (leftOffset < axisLayout.scaledLineWidth) {
            float offset = axisLayout.scaledLineWidth - leftOffset;
            paint.setStrokeWidth(paint.getStrokeWidth() - offset);
            path.offset(offset/2, 0);
        }
        // Mirror of the left case: the stroke is thinned by the shortfall, and the line moves left
        // by half of it.
        if (rightOffset < axisLayout.scaledLineWidth) {
            float offset = axisLayout.scaledLineWidth - rightOffset;
            paint.setStrokeWidth(paint.getStrokeWidth() - offset);
            path.offset(-offset/2, 0);
        }
    }

    /**
     * Used by the vertical placements. It draws a horizontal line at y = bounds.top + length
     * across the full bounds width, with the same edge clamping as buildVerticalPath.
     */
    public void buildHorizontalPath(Path path, Layout axisLayout, int length, Paint paint) {
        path.reset();
        final float y = length + axisLayout.bounds.top;
        path.moveTo(axisLayout.bounds.left, y);
        path.lineTo(axisLayout.bounds.right, y);
        float bottomOffset = axisLayout.bounds.bottom - y;
        float topOffset = y - axisLayout.bounds.top;
        // Near the bottom edge the line moves up by half the shortfall, and near the top edge it
        // moves down; each case also thins paint's stroke, and both can apply in one call.
        if (bottomOffset < axisLayout.scaledLineWidth) {
            float offset = axisLayout.scaledLineWidth - bottomOffset;
            paint.setStrokeWidth(paint.getStrokeWidth() - offset);
            path.offset(0, -offset/2);
        }
        if (topOffset < axisLayout.scaledLineWidth) {
            float offset = axisLayout.scaledLineWidth - topOffset;
            paint.setStrokeWidth(paint.getStrokeWidth() - offset);
            path.offset(0, offset/2);
        }
    }

    /**
     * Spans start.x to end.x, both truncated to int, and uses the bounds' top; the bottom is
     * bounds.bottom adjusted through scaleOffset by axisLayout.offset.
     */
    public void computeHorizontalBounds(Rect output, Layout axisLayout, PointF start, PointF end) {
        output.left = (int) start.x;
        output.right = (int) end.x;
        output.top = axisLayout.bounds.top;
        output.bottom = scaleOffset(axisLayout.bounds.bottom, axisLayout.offset);
    }

    /**
     * Keeps the bounds' left and right and spans from end.y at the top to start.y at the bottom,
     * so start is the lower point on screen; both floats are truncated to int.
     */
    public void computeVerticalBounds(Rect output, Layout axisLayout, PointF start, PointF end) {
        output.left = axisLayout.bounds.left;
        output.right = axisLayout.bounds.right;
        output.top = (int) end.y;
        output.bottom = (int) start.y;
    }

    /**
     * Sums the size of every registered axis whose position equals position; for example, two
     * matching axes of sizes 30 and 40 give 70. An empty registry or no match gives 0.
     */
    public static int totalAxisSize(AxisRegistry axesRegistry, Axis.Position position) {
        int total = 0;
        for (int i = 0; i < axesRegistry.axes.length; i++) {
            Axis<?,?> axis = axesRegistry.axes[i];
            if (position == axis.position) {
                total += axis.size;
            }
        }
        return total;
    }

    /**
     * HORIZONTAL with NORMAL gives the bottom placement and with REVERSE the top one; VERTICAL
     * with NORMAL gives the left placement and with REVERSE the right one.
     */
    public static AxisLayout create(Axis<?, ?> axis) {
        // A null axis, orientation or position does not raise an error; it yields the do-nothing
        // EMPTY.
        if (axis == null || axis.orientation == null || axis.position == null) {
            return AxisLayout.EMPTY;
        } else if (axis.orientation == Axis.Orientation.HORIZONTAL) {
            if (axis.position == Axis.Position.NORMAL) {
                return new BottomPlacement(axis);
            } else if (axis.position == Axis.Position.REVERSE) {
                return new TopPlacement(axis);
            }
        } else if (axis.orientation == Axis.Orientation.VERTICAL) {
            if (axis.position == Axis.Position.NORMAL) {
                return new LeftPlacement(axis);
            } else if (axis.position == Axis.Position.REVERSE) {
                return new RightPlacement(axis);
            }
        } else {
            // Reached only for an orientation that is neither HORIZONTAL nor VERTICAL.
            throw new AssertionError("Axis Orientation invalid:" + axis.orientation);
        }
        // Reached when a known orientation comes with a position other than NORMAL or REVERSE.
        throw new AssertionError("Axis Position invalid:" + axis.position);
    }

    /**
     * Placement below the plot: values grow left to right, labels and title sit under
     * bounds.bottom, and labels are centred on bounds.left.
     */
    public static class BottomPlacement extends AxisLayout {

        public BottomPlacement(Axis<?, ?> axis) {
            super(axis);
        }

        /**
         * Moves the laid-out label rectangle right by tickLength; when scaled is false, the bottom
         * stops at labelCenterRect.bottom, the middle of the label band, rather than at the band's
         * bottom.
         */
        @Override
        public void computeLabelRect(Rect outputRect, Layout axisLayout, int tickLength, boolean scaled) {
            outputRect.left = axisLayout.labelRect.left + tickLength;
            outputRect.right = axisLayout.labelRect.right + tickLength;
            outputRect.top = axisLayout.labelRect.top;
            if (scaled) {
                outputRect.bottom = axisLayout.labelRect.bottom;
            } else {
                outputRect.bottom = axisLayout.labelCenterRect.bottom;
            }
        }

        /**
         * The label area keeps labelRect's horizontal span; vertically it starts at
         * labelRect.bottom + tickLength and ends at that value adjusted through scaleOffset by
         * halfLabelExtent.
         */
        @Override
        public void computeLabelBounds(Rect output, Rect labelRect, float halfLabelExtent, int tickLength, float tickPadding) {
            output.left = labelRect.left;
            output.right = labelRect.right;
            output.top = (labelRect.bottom + tickLength);
            output.bottom = scaleOffset(labelRect.bottom + tickLength, halfLabelExtent);
        }

        @Override
        public void computeBounds(Rect output, Layout axisLayout, PointF from, PointF to) {
            computeHorizontalBounds(output, axisLayout, from, to);
        }

        @Override
        public double getCoordinate(double value, int width, int height) {
            return valueToPixel(value, width, axis.range.min, axis.range.getSize());
        }

        @Override
        public void buildPath(Path path, Layout axisLayout, int length, Paint paint) {
            buildVerticalPath(path, axisLayout, length, paint);
        }

        /**
         * The title box takes the full width of position, and its bottom edge is at
         * position.bottom + tickLength + scaledSpacing. Its height is the measured height plus the
         * top and bottom margins, for example 30 + 4 + 4 = 38. The cast needs the title to carry
         * MarginLayoutParams, otherwise it throws ClassCastException.
         */
        @Override
        public void layoutTitle(Rect position, int tickLength, int scaledSpacing, Title title, Rect bounds) {
            final ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams) title.getLayoutParams();
            final int titleHeight = layoutParams.topMargin +
                    title.getMeasuredHeight() + layoutParams.bottomMargin;
            bounds.left = position.left;
            bounds.top = position.bottom + tickLength + scaledSpacing - titleHeight;
            bounds.right = position.right;
            bounds.bottom = position.bottom + tickLength + scaledSpacing;
        }

        /**
         * Moves the stored title origin right by tickLength and keeps y.
         */
        @Override
        public void computeTitleOrigin(Point output, Layout axisLayout, int tickLength) {
            output.x = axisLayout.titleOrigin.x + tickLength;
            output.y = axisLayout.titleOrigin.y;
        }

        @Override
        public void layoutAxis(Layout axisLayout) {
            // Room below the axis line for ticks, padding and spacing; the label band and the
            // title are placed past it.
            float offset = axisLayout.tickLength + axisLayout.tickPadding + axisLayout.spacing;
            axisLayout.scaledLineWidth = scaleOffset(0, axisLayout.lineWidth / 2.0f);

            // The label band is labelExtent wide and centred on bounds.left. Vertically it runs
            // from offset - labelMargin - labelSize to offset - labelMargin below bounds.bottom,
            // plus axisLayout.offset, and labelCenterRect.bottom marks its middle.
            axisLayout.labelRect.left = scaleOffset(axisLayout.bounds.left, -axisLayout.labelExtent / 2.0f);
            axisLayout.labelRect.right = scaleOffset(axisLayout.bounds.left, axisLayout.labelExtent / 2.0f);
            axisLayout.labelRect.top = (int) (scaleOffset(axisLayout.bounds.bottom, offset - axisLayout.labelMargin - axisLayout.labelSize) + axisLayout.offset);
            axisLayout.labelRect.bottom = (int) (scaleOffset(axisLayout.bounds.bottom, offset - axisLayout.labelMargin) + axisLayout.offset);
            axisLayout.labelCenterRect.bottom = (int) (scaleOffset(axisLayout.bounds.bottom, offset - axisLayout.labelMargin - axisLayout.labelSize * 0.5f) + axisLayout.offset);

            // A titleSize box is centred horizontally and starts titleOffsetY below the line. For
            // example, titleSize 40 by 20 with titleOffsetY 10 spans x -20..20 and y 10..30, so
            // the origin lands at bounds.left and bounds.bottom + 20.
            final float titleOffsetY = scaleOffset(0, axisLayout.tickLength + axisLayout.tickPadding + axisLayout.spacing) + axisLayout.offset;
            final float titleHalfWidth = -axisLayout.titleSize.x / 2.0f;

            float left = titleHalfWidth;
            float top = titleOffsetY;
            float right = titleHalfWidth + axisLayout.titleSize.x;
            float bottom = titleOffsetY + axisLayout.titleSize.y;
            // An inverted layout lifts the title box up by spacing.
            if (axisLayout.inverted) {
                top -= axisLayout.spacing;
                bottom -= axisLayout.spacing;
            }
            axisLayout.titleOrigin.x = (int) ((left + right) / 2 + axisLayout.bounds.left);
            axisLayout.titleOrigin.y = (int) ((top + bottom) / 2 + axisLayout.bounds.bottom);
        }

        @Override
        public double getCoordinateInRect(double value, Rect canvas) {
            return pixelToValue(value, canvas, axis.range.min, axis.range.getSize());
        }

        @Override
        public int getTitleSize(Position position) {
            return position.forHorizontalAxis();
        }

    }

    /**
     * Placement above the plot, mirroring BottomPlacement: values grow left to right, while labels
     * and title are placed relative to bounds.top.
     */
    public static class TopPlacement extends AxisLayout {

        public TopPlacement(Axis<?, ?> axis) {
            super(axis);
        }

        @Override
        public double getCoordinate(double value, int width, int height) {
            return valueToPixel(value, width, axis.range.min, axis.range.getSize());
        }

        @Override
        public void buildPath(Path path, Layout axisLayout, int length, Paint paint) {
            buildVerticalPath(path, axisLayout, length, paint);
        }

        /**
         * The label area keeps labelRect's horizontal span; it ends at labelRect.top + tickLength
         * and starts at that value adjusted through scaleOffset by -halfLabelExtent.
         */
        @Override
        public void computeLabelBounds(Rect output, Rect labelRect, float halfLabelExtent, int tickLength, float tickPadding) {
            output.left = labelRect.left;
            output.right = labelRect.right;
            output.top = scaleOffset(labelRect.top + tickLength, -halfLabelExtent);
            output.bottom = labelRect.top + tickLength;
        }

        /**
         * When scaled is false, the rectangle starts at labelCenterRect.top, the middle of the
         * label band, rather than at its top.
         */
        @Override
        public void computeLabelRect(Rect outputRect, Layout axisLayout, int tickLength, boolean scaled) {
            outputRect.left = axisLayout.labelRect.left + tickLength;
            outputRect.right = axisLayout.labelRect.right + tickLength;
            if (scaled) {
                outputRect.top = axisLayout.labelRect.top;
            } else {
                outputRect.top = axisLayout.labelCenterRect.top;
            }
            outputRect.bottom = axisLayout.labelRect.bottom;
        }

        @Override
        public void layoutAxis(Layout axisLayout) {
            // Sign is reversed from BottomPlacement: spacing minus tick length and padding,
            // measured from bounds.top.
            final float offset = -axisLayout.tickLength - axisLayout.tickPadding + axisLayout.spacing;

            axisLayout.scaledLineWidth = scaleOffset(0, axisLayout.lineWidth / 2.0f);

            axisLayout.labelRect.left = scaleOffset(axisLayout.bounds.left, -axisLayout.labelExtent / 2.0f);
            axisLayout.labelRect.right = scaleOffset(axisLayout.bounds.left, axisLayout.labelExtent / 2.0f);

            // The label band starts at labelMargin + offset from bounds.top and spans labelSize,
            // plus axisLayout.offset; labelCenterRect.top is its middle.
            axisLayout.labelRect.top = (int) (scaleOffset(axisLayout.bounds.top, axisLayout.labelMargin + offset) + axisLayout.offset);
            axisLayout.labelCenterRect.top = (int) (scaleOffset(axisLayout.bounds.top, axisLayout.labelMargin + offset + axisLayout.labelSize*0.5f) + axisLayout.offset);
            axisLayout.labelRect.bottom = (int) (scaleOffset(axisLayout.bounds.top, axisLayout.labelMargin + offset + axisLayout.labelSize) + axisLayout.offset);

            // The title box ends at titleOffsetY and extends titleSize.y before it. For example,
            // titleSize 40 by 20 with titleOffsetY -10 spans y -30..-10, so the origin is at
            // bounds.top - 20, centred on bounds.left.
            final float titleOffsetY = scaleOffset(0, -axisLayout.tickLength - axisLayout.tickPadding + axisLayout.spacing) + axisLayout.offset;
            final float titleHalfWidth = -axisLayout.titleSize.x / 2.0f;
            float left = titleHalfWidth;
            float top = titleOffsetY - axisLayout.titleSize.y;
            float right = titleHalfWidth + axisLayout.titleSize.x;
            float bottom = titleOffsetY - axisLayout.titleSize.y + axisLayout.titleSize.y;
            if (axisLayout.inverted) {
                top -= axisLayout.spacing;
                bottom -= axisLayout.spacing;
            }
            axisLayout.titleOrigin.x = (int) ((left + right) / 2 + axisLayout.bounds.left);
            axisLayout.titleOrigin.y = (int) ((top + bottom) / 2 + axisLayout.bounds.top);
        }

        /**
         * The title box spans position's width, starts at position.top + scaledSpacing -
         * tickLength, and is as tall as the measured title plus its vertical margins; the title
         * must carry MarginLayoutParams.
         */
        @Override
        public void layoutTitle(Rect position, int tickLength, int scaledSpacing, Title title, Rect bounds) {
            final ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams) title.getLayoutParams();
            final int titleHeight = layoutParams.topMargin +
                    title.getMeasuredHeight() + layoutParams.bottomMargin;
            bounds.left = position.left;
            bounds.top = position.top + scaledSpacing - tickLength;
            bounds.right = position.right;
            bounds.bottom = position.top + scaledSpacing - tickLength + titleHeight;
        }

        /**
         * Moves the stored title origin right by tickLength and keeps y.
         */
        @Override
        public void computeTitleOrigin(Point output, Layout axisLayout, int tickLength) {
            output.x = axisLayout.titleOrigin.x + tickLength;
            output.y = axisLayout.titleOrigin.y;
        }

        @Override
        public void computeBounds(Rect output, Layout axisLayout, PointF from, PointF to) {
            computeHorizontalBounds(output, axisLayout, from, to);
        }

        @Override
        public double getCoordinateInRect(double value, Rect canvas) {
            return pixelToValue(value, canvas, axis.range.min, axis.range.getSize());
        }

        @Override
        public int getTitleSize(Position position) {
            return position.forHorizontalAxis();
        }

    }

    /**
     * Placement left of the plot: values grow bottom to top through the reversed maps, and labels
     * sit left of bounds.left, centred vertically on bounds.top.
     */
    public static class LeftPlacement extends AxisLayout {

        public LeftPlacement(Axis<?, ?> axis) {
            super(axis);
        }

        @Override
        public double getCoordinate(double value, int width, int height) {
            return valueToPixelReversed(value, height, axis.range.min, axis.range.getSize());
        }

        @Override
        public void buildPath(Path path, Layout axisLayout, int length, Paint paint) {
            buildHorizontalPath(path, axisLayout, length, paint);
        }

        /**
         * The label area ends at labelRect.left - tickLength and reaches left by scaleOffset with
         * -halfLabelExtent; the top is widened by -tickPadding and the bottom by halfLabelExtent.
         */
        @Override
        public void computeLabelBounds(Rect output, Rect labelRect, float halfLabelExtent, int tickLength, float tickPadding) {
            output.left = scaleOffset(labelRect.left - tickLength, -halfLabelExtent);
            output.right = labelRect.left - tickLength;
            output.top = scaleOffset(labelRect.top, -tickPadding);
            output.bottom = scaleOffset(labelRect.bottom, halfLabelExtent);
        }

        /**
         * Moves labelRect down by tickLength; when scaled is false, the left edge is
         * labelCenterRect.left, the middle of the label band.
         */
        @Override
        public void computeLabelRect(Rect outputRect, Layout axisLayout, int tickLength, boolean scaled) {
            if (scaled) {
                outputRect.left = axisLayout.labelRect.left;
            } else {
                outputRect.left = axisLayout.labelCenterRect.left;

            }
            outputRect.right = axisLayout.labelRect.right;
            outputRect.top = axisLayout.labelRect.top + tickLength;
            outputRect.bottom = axisLayout.labelRect.bottom + tickLength;
        }

        @Override
        public void layoutAxis(Layout axisLayout) {
            // Spacing minus tick length and padding, measured along x from bounds.left.
            final float offset = -(axisLayout.tickLength + axisLayout.tickPadding - axisLayout.spacing);

            axisLayout.scaledLineWidth = scaleOffset(0, axisLayout.lineWidth / 2.0f);

            // The label band starts at offset + labelMargin and spans labelSize, with
            // axisLayout.offset subtracted; vertically it is labelExtent tall, centred on
            // bounds.top.
            axisLayout.labelRect.left = (int) (scaleOffset(axisLayout.bounds.left, offset + axisLayout.labelMargin) - axisLayout.offset);
            axisLayout.labelCenterRect.left = (int) (scaleOffset(axisLayout.bounds.left, offset + axisLayout.labelMargin + axisLayout.labelSize*0.5f) - axisLayout.offset);
            axisLayout.labelRect.right = (int) (scaleOffset(axisLayout.bounds.left, offset + axisLayout.labelMargin + axisLayout.labelSize) - axisLayout.offset);
            axisLayout.labelRect.top = scaleOffset(axisLayout.bounds.top, -axisLayout.labelExtent / 2.0f);
            axisLayout.labelRect.bottom = scaleOffset(axisLayout.bounds.top, axisLayout.labelExtent / 2.0f);

            // The title box ends at titleOffsetX and extends titleSize.x to its left. For example,
            // titleSize 20 by 40 with titleOffsetX -10 spans x -30..-10 and y -20..20, so the
            // origin is at bounds.left - 20 and bounds.top.
            final float titleOffsetX = scaleOffset(0, -(axisLayout.tickLength + axisLayout.tickPadding - axisLayout.spacing)) - axisLayout.offset;
            final float titleHalfHeight = -axisLayout.titleSize.y / 2.0f;

            float left = titleOffsetX - axisLayout.titleSize.x;
            float top = titleHalfHeight;
            float right = titleOffsetX - axisLayout.titleSize.x + axisLayout.titleSize.x;
            float bottom = titleHalfHeight + axisLayout.titleSize.y;
            // An inverted layout moves the title further left by spacing.
            if (axisLayout.inverted) {
                left -= axisLayout.spacing;
                right -= axisLayout.spacing;
            }
            axisLayout.titleOrigin.x = (int) ((left + right) / 2 + axisLayout.bounds.left);
            axisLayout.titleOrigin.y = (int) ((top + bottom) / 2 + axisLayout.bounds.top);
        }

        /**
         * The title box spans position's height; its left is at position.left - scaledSpacing -
         * tickLength, and its width is the measured width plus the left and right margins.
         */
        @Override
        public void layoutTitle(Rect position, int tickLength, int scaledSpacing, Title title, Rect bounds) {
            final ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams) title.getLayoutParams();
            final int titleWidth = layoutParams.leftMargin +
                    title.getMeasuredWidth() + layoutParams.rightMargin;
            bounds.left = position.left - scaledSpacing - tickLength;
            bounds.right = position.left - scaledSpacing - tickLength + titleWidth;
            bounds.top = position.top;
            bounds.bottom = position.bottom;
        }

        /**
         * Moves the stored title origin down by tickLength and keeps x.
         */
        @Override
        public void computeTitleOrigin(Point output, Layout axisLayout, int tickLength) {
            output.x = axisLayout.titleOrigin.x;
            output.y = axisLayout.titleOrigin.y + tickLength;
        }

        @Override
        public void computeBounds(Rect output, Layout axisLayout, PointF from, PointF to) {
            computeVerticalBounds(output, axisLayout, from, to);
        }

        @Override
        public double getCoordinateInRect(double value, Rect canvas) {
            return pixelToValueReversed(value, canvas, axis.range.min, axis.range.getSize());
        }

        @Override
        public int getTitleSize(Position position) {
            return position.forVerticalAxis();
        }

    }

    /**
     * Placement right of the plot: values grow bottom to top through the reversed maps, and labels
     * and title are measured from bounds.right.
     */
    public static class RightPlacement extends AxisLayout {

        public RightPlacement(Axis<?, ?> axis) {
            super(axis);
        }

        @Override
        public double getCoordinate(double value, int width, int height) {
            return valueToPixelReversed(value, height, axis.range.min, axis.range.getSize());
        }

        @Override
        public void buildPath(Path path, Layout axisLayout, int length, Paint paint) {
            buildHorizontalPath(path, axisLayout, length, paint);
        }

        /**
         * The label area starts at labelRect.right - tickLength and reaches right by scaleOffset
         * with halfLabelExtent; the top and bottom are widened as in LeftPlacement.
         */
        @Override
        public void computeLabelBounds(Rect output, Rect labelRect, float halfLabelExtent, int tickLength, float tickPadding) {
            output.left = labelRect.right - tickLength;
            output.right = scaleOffset(labelRect.right - tickLength, halfLabelExtent);
            output.top = scaleOffset(labelRect.top, -tickPadding);
            output.bottom = scaleOffset(labelRect.bottom, halfLabelExtent);
        }

        /**
         * Moves labelRect down by tickLength; when scaled is false, the right edge is
         * labelCenterRect.right, the middle of the label band.
         */
        @Override
        public void computeLabelRect(Rect outputRect, Layout axisLayout, int tickLength, boolean scaled) {
            outputRect.left = axisLayout.labelRect.left;
            if (scaled) {
                outputRect.right = axisLayout.labelRect.right;
            } else {
                outputRect.right = axisLayout.labelCenterRect.right;
            }
            outputRect.top = axisLayout.labelRect.top + tickLength;
            outputRect.bottom = axisLayout.labelRect.bottom + tickLength;
        }

        @Override
        public void layoutAxis(Layout axisLayout) {
            // Tick length plus padding minus spacing, measured along x from bounds.right.
            final float offset = axisLayout.tickLength + axisLayout.tickPadding - axisLayout.spacing;

            axisLayout.scaledLineWidth = scaleOffset(0, axisLayout.lineWidth / 2.0f);

            // The label band ends at offset - labelMargin and spans labelSize toward the axis,
            // with axisLayout.offset subtracted; labelCenterRect.right is its middle.
            axisLayout.labelRect.left = (int) (scaleOffset(axisLayout.bounds.right, offset - axisLayout.labelMargin - axisLayout.labelSize) - axisLayout.offset);
            axisLayout.labelRect.right = (int) (scaleOffset(axisLayout.bounds.right, offset - axisLayout.labelMargin) - axisLayout.offset);
            axisLayout.labelCenterRect.right = (int) (scaleOffset(axisLayout.bounds.right, offset - axisLayout.labelMargin - axisLayout.labelSize*0.5f) - axisLayout.offset);
            axisLayout.labelRect.top = scaleOffset(axisLayout.bounds.top, -axisLayout.labelExtent / 2.0f);
            axisLayout.labelRect.bottom = scaleOffset(axisLayout.bounds.top, axisLayout.labelExtent / 2.0f);

            // The title box starts at titleOffsetX and extends titleSize.x to the right, so the
            // origin x is bounds.right + titleOffsetX + titleSize.x / 2; inverted moves it left by
            // spacing.
            final float titleOffsetX = scaleOffset(0, offset) - axisLayout.offset;
            final float titleHalfHeight = -axisLayout.titleSize.y / 2.0f;
            float left = titleOffsetX;
            float top = titleHalfHeight;
            float right = titleOffsetX + axisLayout.titleSize.x;
            float bottom = titleHalfHeight + axisLayout.titleSize.y;
            if (axisLayout.inverted) {
                left -= axisLayout.spacing;
                right -= axisLayout.spacing;
            }
            axisLayout.titleOrigin.x = (int) ((left + right) / 2 + axisLayout.bounds.right);
            axisLayout.titleOrigin.y = (int) ((top + bottom) / 2 + axisLayout.bounds.top);
        }

        /**
         * The title box spans position's height; its right edge is at position.right -
         * scaledSpacing + tickLength, and its width is the measured width plus the horizontal
         * margins.
         */
        @Override
        public void layoutTitle(Rect position, int tickLength, int scaledSpacing, Title title, Rect bounds) {
            final ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams) title.getLayoutParams();
            final int titleWidth = layoutParams.leftMargin +
                    title.getMeasuredWidth() + layoutParams.rightMargin;
            bounds.left = position.right - scaledSpacing + tickLength - titleWidth;
            bounds.right = position.right - scaledSpacing + tickLength;
            bounds.top = position.top;
            bounds.bottom = position.bottom;
        }

        /**
         * Moves the stored title origin down by tickLength and keeps x.
         */
        @Override
        public void computeTitleOrigin(Point output, Layout axisLayout, int tickLength) {
            output.x = axisLayout.titleOrigin.x;
            output.y = axisLayout.titleOrigin.y + tickLength;
        }

        @Override
        public void computeBounds(Rect output, Layout axisLayout, PointF from, PointF to) {
            computeVerticalBounds(output, axisLayout, from, to);
        }

        @Override
        public double getCoordinateInRect(double value, Rect canvas) {
            return pixelToValueReversed(value, canvas, axis.range.min, axis.range.getSize());
        }

        @Override
        public int getTitleSize(Position position) {
            return position.forVerticalAxis();
        }
    }

}
