package com.rentavan.charts;

import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;

/**
 * Helper class to calculate the amount of space required to render strings.
 *
 * The result of the last measurement is cached and reused while the text, size and
 * typeface stay the same.
 */
public class TextMeasurer {
    /**
     * One Paint is reused for every measurement, so calls must not overlap.
     */
    public final Paint paint;

    //the cached text, size and typeface are retained to know if a re-measure is needed.
    public String cachedText;
    public float cachedSize;
    public Typeface cachedTypeface;
    public float cachedHeight;
    public float cachedWidth;

    public TextMeasurer() {
        paint = new Paint();
    }

    private float measureWidth(String text, Paint paint) {
        float w;
        // Multi-line text is as wide as its widest row.
        if (text.contains("\n")) {
            float longestRow = 0;
            String[] rows = text.split("\n");

            for (String row : rows) {
                if (paint.measureText(row) > longestRow) {
                    longestRow = paint.measureText(row);
                }
            }

            w = longestRow;

        } else {
            w = paint.measureText(text);
        }
        // Adds 2 pixels, then rounds up. For example, 37.3 becomes 40.
        return (float) Math.ceil(w + 2);
    }

    private int countLines(String text) {
        // Splitting with -1 keeps trailing empty rows, so "a\n" counts as 2 lines. Empty text
        // counts as 0.
        return (text != null) && (text.length() > 0) ? text.split("\n", -1).length : 0;
    }

    /**
     * @param size A {@link PointF} object that will be modified in-place to contain the measured
     *             string's x and y dimensions in pixels after this method is called.
     * @param text The string that will be measured.
     * @param textScale The text size, multiplied by the display's scaled density.
     * @param typeface The typeface the text is drawn with.
     * @param chart The view whose display metrics are used.
     */
    public void measureText(PointF size, String text, float textScale, Typeface typeface, ChartImpl chart) {
        // text and typeface must be non-null. A cache hit reuses the last size without touching
        // the Paint.
        if (text.equals(cachedText) &&
            textScale == cachedSize &&
            typeface.equals(cachedTypeface)) {
            size.x = cachedWidth;
            size.y = cachedHeight;
        } else {
            // Pixel size is scaledDensity times textScale. For example, 2.0 × 12 gives 24.
            final float textSize = chart.getResources().getDisplayMetrics().scaledDensity * textScale;
            paint.setTextSize(textSize);
            paint.setTypeface(typeface);
            final Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            size.x = measureWidth(text, paint);
            // Height of a single line, from the font's top to its bottom.
            size.y = (float) Math.ceil(fontMetrics.bottom - fontMetrics.top);

            cachedText = text;
            cachedSize = textScale;
            cachedTypeface = typeface;
            cachedWidth = size.x;
            cachedHeight = size.y;
        }
    }

    /**
     * Same as measureText but it scales the height by the number of lines in the text.
     */
    public void measureMultiLine(PointF size, String text, float textScale, Typeface typeface, ChartImpl chart) {
        measureText(size, text, textScale, typeface, chart);
        // Height is one line's height times the line count. For example, 20 for 3 lines gives 60;
        // empty text gives 0.
        size.y *= countLines(text);
    }

}
