/*
 * Stand-in for the push service's configuration, which can't be had here. It names the target
 * that registrations are made for.
 */
package cloud.messaging.android.lib.config;

import android.content.Context;

public class GcmConfig {

    public static GcmConfig instance;

    public static String registrationTarget;

    public static void init(Context context) {
        registrationTarget = context.getPackageName();
        instance = new GcmConfig();
    }
}
