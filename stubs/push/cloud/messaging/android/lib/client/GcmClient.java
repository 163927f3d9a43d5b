/*
 * Stand-in for the push service's client library, which can't be had here. It hands out a
 * registration id for this installation instead of asking the push service for one.
 */
package cloud.messaging.android.lib.client;

import android.content.Context;

import java.util.UUID;

public class GcmClient {

    private static GcmClient instance;

    public final Context context;

    private String registrationId;

    private GcmClient(Context context) {
        this.context = context;
    }

    public static synchronized GcmClient getInstance(Context context) {
        if (instance == null) {
            instance = new GcmClient(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Registers this installation for the given target and senders and returns its registration
     * id; the same client keeps handing out the same id.
     */
    public String register(String target, String[] senderIds) {
        if (target == null || senderIds == null || senderIds.length == 0) {
            throw new IllegalArgumentException("no target or sender id");
        }
        if (registrationId == null) {
            registrationId = UUID.randomUUID().toString();
        }
        return registrationId;
    }
}
