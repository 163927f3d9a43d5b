/*
 * Applies one of a few bundled Roboto typefaces to every TextView beneath a view by walking the
 * view tree recursively. Font type names map to asset paths in a static table, and each Typeface
 * is loaded from assets once and then reused from a static cache keyed by the same name.
 */
package com.bosch.de.pt.euserapp.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class FontUtils {

    public interface FontTypes {}

    public static Map<String, String> fontPaths;

    public static Map<String, Typeface> typefaceCache;

    static {
        fontPaths = new HashMap<>();

        fontPaths.put("Regular", "fonts/Roboto-Regular.ttf");
        fontPaths.put("Medium", "fonts/Roboto-Medium.ttf");
        fontPaths.put("Bold", "fonts/Roboto-Bold.ttf");

        typefaceCache = new HashMap<>();
    }

    /**
     * Recurses depth-first through ViewGroup children; views that are neither groups nor TextViews
     * are left unchanged.
     */
    public static void applyFont(Context context, View root, String fontType) {
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View child =  ((ViewGroup) root).getChildAt(i);
                applyFont(context, child, fontType);
            }
        }
        else if(root instanceof TextView) {
            String fontPath = fontPaths.get(fontType);

            // The cache is keyed by font type, so a second call with "Bold" reuses the typeface
            // created by the first.
            if(!typefaceCache.containsKey(fontType)) {
                typefaceCache.put(fontType, Typeface.createFromAsset(context.getAssets(), fontPath));
            }
            ((TextView) root).setTypeface(typefaceCache.get(fontType));
        }
    }
}
