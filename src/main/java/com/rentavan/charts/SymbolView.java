/*
 * A plain View that paints the given drawable as its background and keeps it, so callers can
 * restyle it later, such as its corner radius.
 */
package com.rentavan.charts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

public class SymbolView extends View {
    @SuppressLint({"NewApi", "ViewConstructor"})
    public SymbolView(Context context, Drawable drawable) {
        super(context);
        this.drawable = drawable;
        setBackground(drawable);
    }

    public final Drawable drawable;
    public Drawable getDrawable() {
        return drawable;
    }
}
