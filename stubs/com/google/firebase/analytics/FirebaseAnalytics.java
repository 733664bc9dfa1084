// Stand-in for Google's Firebase Analytics SDK (not on Maven Central): events stay on the device and go to the
// registered event listeners. L() is the measurement handle the host reaches under the SDK's obfuscated name.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FirebaseAnalytics {
    private static volatile FirebaseAnalytics instance;
    private final Measurement measurement = new Measurement();

    public interface OnEventListener {
        void onEvent(String name, Bundle params);
    }

    public static final class Measurement {
        final List<OnEventListener> listeners = new CopyOnWriteArrayList<>();

        /** Registers an event listener. */
        public void LCCII(OnEventListener listener) {
            listeners.add(listener);
        }
    }

    public static FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            synchronized (FirebaseAnalytics.class) {
                if (instance == null) {
                    instance = new FirebaseAnalytics();
                }
            }
        }
        return instance;
    }

    public Measurement L() {
        return measurement;
    }

    /**
     * Events go only to the registered listeners, at once and on the calling thread, with no check
     * of the event name or parameters, unlike Firebase Analytics, which validates them and queues
     * events for upload.
     */
    public void logEvent(String name, Bundle params) {
        for (OnEventListener listener : measurement.listeners) {
            listener.onEvent(name, params);
        }
    }
}
