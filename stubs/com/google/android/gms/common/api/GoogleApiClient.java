// Stand-in for Google Play services (common.api GoogleApiClient), not the real library. connect()
// always succeeds, reported on the main looper, unless a test asked for a failure with
// failNextConnection. Apis and scopes are accepted and ignored.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
    private static ConnectionResult nextFailure;

    /**
     * Test hook (not in the real library): the next connect() of any client reports this result
     * to its OnConnectionFailedListeners instead of connecting. Used once, then cleared.
     */
    public static synchronized void failNextConnection(ConnectionResult result) {
        nextFailure = result;
    }

    private static synchronized ConnectionResult takeNextFailure() {
        ConnectionResult result = nextFailure;
        nextFailure = null;
        return result;
    }

    private final Context context;
    private final List<ConnectionCallbacks> callbacks;
    private final List<OnConnectionFailedListener> failedListeners;
    private volatile boolean connected;
    private volatile boolean connecting;

    private GoogleApiClient(Builder builder) {
        context = builder.context;
        callbacks = builder.callbacks;
        failedListeners = builder.failedListeners;
    }

    /** The application context; the Drive stand-in keeps its app folder under its files dir. */
    public Context getContext() {
        return context;
    }

    public void connect() {
        if (connected || connecting) return;
        connecting = true;
        ConnectionResult failure = takeNextFailure();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!connecting) return; // disconnected in the meantime
            connecting = false;
            if (failure != null) {
                for (OnConnectionFailedListener listener : failedListeners) listener.onConnectionFailed(failure);
                return;
            }
            connected = true;
            for (ConnectionCallbacks callback : callbacks) callback.onConnected(null);
        });
    }

    public void disconnect() {
        connected = false;
        connecting = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isConnecting() {
        return connecting;
    }

    public interface ConnectionCallbacks {
        int CAUSE_SERVICE_DISCONNECTED = 1;
        int CAUSE_NETWORK_LOST = 2;

        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final Context context;
        private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();

        public Builder(Context context) {
            Context app = context.getApplicationContext();
            this.context = app != null ? app : context;
        }

        public Builder addApi(Api api) {
            return this;
        }

        public Builder addScope(Scope scope) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callback) {
            callbacks.add(callback);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListeners.add(listener);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }
}
