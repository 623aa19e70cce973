// Stand-in for Google Play services' GoogleApiClient (not on Maven Central): connecting calls back on
// the main thread, with success unless a test has set a `failure` result.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public final class GoogleApiClient {

    /** The result every connect fails with while set. */
    public static volatile ConnectionResult failure;

    public interface ConnectionCallbacks {
        /** Connected. */
        void onConnected(Bundle connectionHint);

        /** Connection suspended. */
        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        /** Connection failed. */
        void onConnectionFailed(ConnectionResult result);
    }

    public final List<Api> apis;
    private final ConnectionCallbacks callbacks;
    private final OnConnectionFailedListener failedListener;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private volatile boolean connected;

    private GoogleApiClient(Builder builder) {
        apis = new ArrayList<>(builder.apis);
        callbacks = builder.callbacks;
        failedListener = builder.failedListener;
    }

    /** Connect; the outcome is called back on the main thread. */
    public void connect() {
        mainThread.post(() -> {
            ConnectionResult result = failure;
            connected = result == null;
            if (connected) {
                callbacks.onConnected(null);
            } else {
                failedListener.onConnectionFailed(result);
            }
        });
    }

    /** Whether connected. */
    public boolean isConnected() {
        return connected;
    }

    public static final class Builder {

        private final List<Api> apis = new ArrayList<>();
        private ConnectionCallbacks callbacks;
        private OnConnectionFailedListener failedListener;

        public Builder(Context context) {
        }

        /** Adds an API. */
        public Builder addApi(Api api) {
            apis.add(api);
            return this;
        }

        /** Sets the connection callbacks. */
        public Builder addConnectionCallbacks(ConnectionCallbacks connectionCallbacks) {
            callbacks = connectionCallbacks;
            return this;
        }

        /** Sets the connection failure listener. */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListener = listener;
            return this;
        }

        /** Uses the default account; there is only one here. */
        public Builder useDefaultAccount() {
            return this;
        }

        /** Builds the client. */
        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }
}
