/*
 * Resolves a string resource through the given Resources and shows it as a toast on the given
 * context. The duration is passed through unchanged, as with Toast.LENGTH_SHORT.
 */
package app.utils;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

/**
 * Helpers for user messages.
 */
public class BuilderUtils {

    /**
     * Shows the string resource as a toast for the given duration.
     */
    public static void showMessage(Resources resources, int messageResourceId, Context context, int duration) {
        Toast.makeText(context, resources.getString(messageResourceId), duration).show();
    }
}
