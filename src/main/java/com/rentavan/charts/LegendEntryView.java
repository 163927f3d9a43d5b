/*
 * Shows one legend column as two vertical lists side by side: symbol views in one LinearLayout and
 * their labels in another, added in pairs by addItem. applyStyle sets visibility, gaps, sizes and
 * text styling on the children, then attaches the two lists in the order the symbol alignment asks
 * for. The lists are built in the constructor but only attached to this view by applyStyle.
 * onMeasure sizes each symbol to the height of one line of label text and centers it against its
 * label's measured height, so symbols line up with padded or multi-line labels.
 */
package com.rentavan.charts;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LegendEntryView extends LinearLayout {
    public final float density;
    public final LinearLayout symbolColumn;
    public final LinearLayout labelColumn;

    public LegendEntryView(Context context) {
        super(context);
        this.density = getResources().getDisplayMetrics().density;

        setOrientation(HORIZONTAL);

        symbolColumn = new LinearLayout(context);
        symbolColumn.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        symbolColumn.setOrientation(VERTICAL);

        labelColumn = new LinearLayout(context);
        labelColumn.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        labelColumn.setOrientation(VERTICAL);
    }

    /**
     * Only symbol views backed by a GradientDrawable get the radius; any other view or drawable is
     * left as it is.
     */
    private void applyCornerRadius(View view, float radius) {
        if (view instanceof SymbolView) {
            SymbolView symbolView = (SymbolView) view;
            Drawable drawable = symbolView.getDrawable();
            if (drawable instanceof GradientDrawable) {
                ((GradientDrawable) drawable).setCornerRadius(radius);
            }
        }
    }

    private void styleLabel(View view, Typeface typeface, float textSize, int textColor, int gravity) {
        if (view instanceof TextView) {
            TextView label = (TextView) view;
            label.setTypeface(typeface);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            label.setTextColor(textColor);
            label.setGravity(gravity);
        }
    }

    /**
     * A visible symbol column goes left for LEFT alignment and right for any other alignment; when
     * symbols are hidden only the label column is attached.
     */
    private void arrangeColumns(Legend.SymbolAlignment alignment) {
        // Columns attached by an earlier call are taken off first.
        removeAllViews();
        LinearLayout lastColumn;
        if (symbolColumn.getVisibility() == VISIBLE) {
            if (alignment != Legend.SymbolAlignment.LEFT) {
                addView(labelColumn);
                lastColumn = symbolColumn;
            } else {
                addView(symbolColumn);
                lastColumn = labelColumn;
            }
        } else {
            lastColumn = labelColumn;
        }
        addView(lastColumn);
    }

    private void applySymbolLabelGap(Legend.SymbolAlignment alignment, float symbolLabelGap) {
        // Each column takes half the gap on its inner side, so the two inner margins add up to the
        // full gap.
        int scaledValue = LayoutUtils.scaleToInt(density, symbolLabelGap / 2);

        LinearLayout[] columns = {symbolColumn, labelColumn};
        if (alignment != Legend.SymbolAlignment.LEFT) {
            columns = new LinearLayout[]{labelColumn, symbolColumn};
        }
        LayoutParams leftParams = (LayoutParams) columns[0].getLayoutParams();
        leftParams.setMargins(0, 0, scaledValue, 0);
        LayoutParams rightParams = (LayoutParams) columns[1].getLayoutParams();
        rightParams.setMargins(scaledValue, 0, 0, 0);
    }

    private void setSymbolsVisible(boolean isSymbolsShown) {
        int visibility = isSymbolsShown ? VISIBLE : GONE;
        symbolColumn.setVisibility(visibility);
    }

    public void applyStyle(LegendStyle style) {
        // Apply all legend style attributes to the children it contains.
        setSymbolsVisible(style.areSymbolsShown());

        // Half the row margin goes above and below each row, with none at the very top and bottom,
        // so rows sit a full margin apart.
        int rowMargins = LayoutUtils.scaleToInt(density, style.getRowVerticalMargin() / 2f);

        // With the symbols hidden there is no gap to leave beside the labels.
        applySymbolLabelGap(style.getSymbolAlignment(), style.areSymbolsShown() ? style.getSymbolLabelGap() : 0);

        int scaledSymbolSize = LayoutUtils.scaleToInt(density, style.getSymbolWidth());

        int symbols = symbolColumn.getChildCount();
        for (int i = 0; i < symbols; i++) {
            View view = symbolColumn.getChildAt(i);

            applyCornerRadius(view, style.getSymbolCornerRadius());

            LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
            // Only the width is set here; the height stays zero from addItem until onMeasure sets
            // it from the label text height.
            layoutParams.width = scaledSymbolSize;
            layoutParams.topMargin = i > 0 ? rowMargins : 0;
            layoutParams.bottomMargin = i < symbols - 1 ? rowMargins : 0;
        }

        int entries = labelColumn.getChildCount();
        for (int i = 0; i < entries; i++) {
            View view = labelColumn.getChildAt(i);

            styleLabel(
			        view,
			        style.getTypeface(),
			        style.getTextSize(),
			        style.getTextColor(),
			        style.getTextAlignment()
            );

            LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
            // Text gravity and layout gravity both take the style's alignment, aligning the text
            // inside the label and the label inside the column.
            layoutParams.gravity = style.getTextAlignment();
            layoutParams.topMargin = i > 0 ? rowMargins : 0;
            layoutParams.bottomMargin = i < entries - 1 ? rowMargins : 0;
        }

        // Runs after setSymbolsVisible, because it decides the layout from the symbol column's
        // current visibility.
        arrangeColumns(style.getSymbolAlignment());
    }

    public void addItem(LegendItem legendItem) {
        View symbolView = legendItem.getSymbolView();
        // Zero size until applyStyle sets the width and onMeasure sets the height.
        symbolView.setLayoutParams(new LayoutParams(0, 0));
        symbolColumn.addView(symbolView);

        TextView labelView = legendItem.getLabelView();
        labelView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        labelColumn.addView(labelView);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measure with given specs to capture measured text height before we begin
        labelColumn.measure(widthMeasureSpec, heightMeasureSpec);
        if (labelColumn.getChildAt(0) == null) {
            return;
        }

        Paint.FontMetrics fontMetrics = ((TextView) labelColumn.getChildAt(0)).getPaint().getFontMetrics();
        // Height of one line of text is the font's top-to-bottom extent rounded up, plus the first
        // label's vertical padding; an extent of 18.4 px and padding of 5 each side gives 19 + 10
        // = 29.
        int textHeight = (int) Math.ceil(fontMetrics.bottom - fontMetrics.top) + ((TextView) labelColumn.getChildAt(0)).getPaddingTop() + ((TextView) labelColumn.getChildAt(0)).getPaddingBottom();

        int symbolColumnWidth = 0;
        if (symbolColumn.getVisibility() == VISIBLE) {
            for (int i = 0; i < symbolColumn.getChildCount(); i++) {
                MarginLayoutParams layoutParams = (MarginLayoutParams) symbolColumn.getChildAt(i).getLayoutParams();
                layoutParams.height = textHeight;
                // Relies on addItem having paired each symbol with a label at the same index.
                MarginLayoutParams labelParams = (MarginLayoutParams) labelColumn.getChildAt(i).getLayoutParams();
                // Half the label's extra height goes above the symbol and half below, floor on top
                // and ceil below so odd surpluses still add up; a label measured at 46 with text
                // height 29 gives 8 above and 9 below, plus the label's row margins. Negative
                // results, for labels shorter than one line, clamp to zero.
                double sizeDiff = ((double) labelColumn.getChildAt(i).getMeasuredHeight() - textHeight) / 2.0;
                int topMargin = (int) Math.floor(sizeDiff) + labelParams.topMargin;
                int bottomMargin = (int) Math.ceil(sizeDiff) + labelParams.bottomMargin;
                layoutParams.topMargin = topMargin >= 0 ? topMargin : 0;
                layoutParams.bottomMargin = bottomMargin >= 0 ? bottomMargin : 0;
            }

            // Measured after its children's heights and margins are updated above.
            symbolColumn.measure(widthMeasureSpec, heightMeasureSpec);

            symbolColumnWidth = LayoutUtils.getMeasuredWidthWithMargins(symbolColumn);
        }

        int labelColumnWidth = LayoutUtils.getMeasuredWidthWithMargins(labelColumn);

        // Width is both columns side by side with their gap margins; height follows the label
        // column alone, since each symbol is fitted inside its label's row.
        int finalWidth = resolveSize(symbolColumnWidth + labelColumnWidth, widthMeasureSpec);
        int finalHeight = resolveSize(LayoutUtils.getMeasuredHeightWithMargins(labelColumn), heightMeasureSpec);

        setMeasuredDimension(finalWidth, finalHeight);
    }
}
