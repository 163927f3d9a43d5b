/*
 * Backs the layer under the series. It paints the plot area's background color, lets the layout
 * draw what belongs behind the data, and places the BEHIND_DATA annotations, which are its
 * children, inside the plot area rather than its own bounds.
 */
package com.rentavan.charts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.ViewGroup;

/**
 * Draws the plot area background and the annotations behind the series data.
 * A bitmap that has been set is drawn over the plot area once and then released.
 */
@SuppressLint("ViewConstructor")
public class BehindDataView extends ViewGroup {

    public final SeriesLayoutContext layout;
    public final Paint paint = new Paint();

    public Bitmap bitmap;

    public BehindDataView(Context context, SeriesLayoutContext layout) {
        super(context);
        // ViewGroup skips onDraw by default; this turns it back on.
        setWillNotDraw(false);
        this.layout = layout;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        // super.draw runs onDraw and draws the children first, so the bitmap lands on top of them.
        // The null source rectangle means the whole bitmap is scaled into plotArea.
        super.draw(canvas);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, layout.plotArea, paint);
            bitmap = null;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        paint.setColor(layout.chart.getStyle().getPlotAreaBackgroundColor());
        canvas.drawRect(layout.plotArea, paint);
        layout.drawBehindData(canvas);
        // The clip stays on this canvas for the rest of the pass, so the children drawn after
        // onDraw are kept within the plot area.
        canvas.clipRect(layout.plotArea);
    }

    @Override
    public void onLayout(boolean sizeChanged, int left, int top, int right, int bottom) {
        layout.chart.annotationsManager.layoutAnnotations(
                layout.plotArea.left,
                layout.plotArea.top,
                layout.plotArea.right,
                layout.plotArea.bottom,
                Annotation.Position.BEHIND_DATA);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Annotations may be as large as this view but are free to measure smaller.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        layout.chart.annotationsManager.measureAnnotations(
                widthMeasureSpec,
                heightMeasureSpec,
                Annotation.Position.BEHIND_DATA);
    }
}
