/*
 * Lays out legend items as a horizontal row of LegendEntryView columns. populate rebuilds the
 * columns and deals items across them in turn, and applyStyle then styles each column and spaces
 * neighbours apart. applyStyle only touches columns that already exist, so it must follow populate
 * to take effect.
 */
package com.rentavan.charts;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

public class LegendContainer extends LinearLayout {
    public final float density;
    public LegendContainer(Context context) {
        super(context);
        this.density = getResources().getDisplayMetrics().density;
        setOrientation(HORIZONTAL);
    }

    private void addEntries(int columns) {
        for (int i = 0; i < columns; i++) {
            LegendEntryView legendEntryView = new LegendEntryView(getContext());
            legendEntryView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            addView(legendEntryView);
        }
    }

    private void setEntryMargins(LegendEntryView legendEntryView, int left, int right) {
        LayoutParams layoutParams = (LayoutParams) legendEntryView.getLayoutParams();
        layoutParams.leftMargin = left;
        layoutParams.rightMargin = right;
    }

    public void applyStyle(LegendStyle style) {
        int scaledValue = LayoutUtils.scaleToInt(density, style.getSymbolLabelGap() / 2f);

        int columns = getChildCount();
        for (int i = 0; i < columns; i++) {
            View view = getChildAt(i);
            if (view instanceof LegendEntryView) {
                LegendEntryView legendEntryView = (LegendEntryView) view;
                legendEntryView.applyStyle(style);
                // Half the symbol-label gap goes on each inner side, so neighbours sit a full gap
                // apart and the outer edges get none; three columns get margins (0, g/2), (g/2,
                // g/2), (g/2, 0).
                setEntryMargins(legendEntryView, i > 0 ? scaledValue : 0, i < columns - 1 ? scaledValue : 0);
            }
        }
    }

    public void populate(List<LegendItem> legendItems, int columns) {
        removeAllViews();

        // Zero columns leaves the container empty.
        if (columns == 0) return;

        columns = Math.min(legendItems.size(), columns);
        addEntries(columns);

        for (int i = 0; i < legendItems.size(); i++) {
            LegendItem item = legendItems.get(i);
            // Item i goes to column i mod columns; with 5 items and 2 columns, column 0 gets items
            // 0, 2, 4 and column 1 gets 1, 3.
            View view = getChildAt(i % columns);
            if (view instanceof LegendEntryView) {
                ((LegendEntryView) view).addItem(item);
            }
        }
    }
}
