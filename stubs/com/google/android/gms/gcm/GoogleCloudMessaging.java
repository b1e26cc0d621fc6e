package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

/**
 * Stand-in for Google Cloud Messaging's push sign-up, which is not served on Maven Central: it
 * hands out a new registration token for each register call and sends no push messages.
 */
public class GoogleCloudMessaging {
    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context;
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context);
    }

    public String register(String... senderIds) throws IOException {
        if (senderIds.length == 0) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        // The token is made up here, whereas real GCM asks Google's servers.
        return "gcm-" + context.getPackageName() + "-" + UUID.randomUUID();
    }
}
