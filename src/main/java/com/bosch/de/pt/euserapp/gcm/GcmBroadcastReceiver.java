package com.bosch.de.pt.euserapp.gcm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import b.h.b.a_2;

public class GcmBroadcastReceiver extends a_2 {

    @Override
    public void onReceive(Context context, Intent intent) {

        // Explicitly specify that GcmIntentService will handle the intent.
        ComponentName comp = new ComponentName(context.getPackageName(),
                GcmIntentService.class.getName());
        // setComponent changes the received intent and returns it, so serviceIntent is the same
        // object.
        Intent serviceIntent = intent.setComponent(comp);

        // Start the service, keeping the device awake while it is launching.
        synchronized (a_2.a) {
            int wakeLockId = a_2.b_4;
            // Once the incremented counter is zero or below after overflow, it restarts at 1, so
            // the next ids are positive again.
            if (++a_2.b_4 <= 0) {
                a_2.b_4 = 1;
            }
            serviceIntent.putExtra("androidx.contentpager.content.wakelockid", wakeLockId);
            ComponentName serviceName = context.startService(serviceIntent);
            // A wake lock is only taken when startService found the service.
            if (serviceName != null) {
                PowerManager.WakeLock wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE))
                        .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "androidx.core:wake:" + serviceName.flattenToShortString());
                wakeLock.setReferenceCounted(false);
                // The lock is not reference counted and times out after 60000 ms if nobody
                // releases it.
                wakeLock.acquire(60000L);
                a_2.a.put(wakeLockId, wakeLock);
            }
        }

        // RESULT_OK
        setResultCode(-1);
    }
}
