// Stand-in for Google Cloud Messaging (not on Maven Central): registering issues a fresh id for the
// sender ids; like the real one it refuses to run on the main thread.
package com.google.android.gms.gcm;

import android.content.Context;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class GoogleCloudMessaging {

    /** The ids this client issued. */
    public final List<String> issued = new CopyOnWriteArrayList<>();

    private GoogleCloudMessaging() {
    }

    /** A client for the context. */
    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging();
    }

    public String register(String... senderIds) throws IOException {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IOException("MAIN_THREAD");
        }
        String id = String.join(",", senderIds) + ":" + UUID.randomUUID();
        issued.add(id);
        return id;
    }
}
