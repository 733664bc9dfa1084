/*
 * Singleton fan-out for lifecycle events: getInstance lazily creates one shared dispatcher, and
 * each dispatch method loops over mListeners, skipping the loop when the list is null. Create,
 * release, config, attach and intent events are forwarded in the list's iteration order, while
 * dispatchIdle forwards nothing.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Dispatches lifecycle callbacks to every registered listener, ignoring their failures.
 */
public final class LifecycleDispatcher implements LifecycleListener {

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile LifecycleDispatcher sInstance;
    public List<LifecycleListener> mListeners;

    public LifecycleDispatcher() {
        // Starts as an immutable empty list, so nothing is dispatched until the field is replaced;
        // adding to this list directly would throw UnsupportedOperationException.
        mListeners = Collections.emptyList();
    }

    public static LifecycleDispatcher getInstance() {
        // The unsynchronized check keeps later calls lock-free, and the second check inside the
        // lock stops two threads from each creating an instance.
        if (sInstance == null) {
            synchronized (LifecycleDispatcher.class) {
                if (sInstance == null) {
                    sInstance = new LifecycleDispatcher();
                }
            }
        }
        return sInstance;
    }

    @Override
    public final void dispatchCreate(Context context, CreateConfig config) {
        new LifecycleGuard();
        if (mListeners != null) {
            for (LifecycleListener listener : mListeners) {
                // Catching Throwable, Errors included, keeps one failing listener from stopping
                // the rest; the failure is dropped without logging.
                try {
                    listener.dispatchCreate(context, config);
                } catch (Throwable ignored) {
                }
            }
        }
    }

    @Override
    public final void dispatchRelease() {
        if (mListeners != null) {
            for (LifecycleListener listener : mListeners) {
                try {
                    listener.dispatchRelease();
                } catch (Throwable ignored) {
                }
            }
        }
    }

    @Override
    public final void dispatchConfig(Context context, Map<String, String> map) {
        if (mListeners != null) {
            for (LifecycleListener listener : mListeners) {
                try {
                    listener.dispatchConfig(context, map);
                } catch (Throwable ignored) {
                }
            }
        }
    }

    @Override
    public final void dispatchAttach(Context context) {
        if (mListeners != null) {
            for (LifecycleListener listener : mListeners) {
                try {
                    listener.dispatchAttach(context);
                } catch (Throwable ignored) {
                }
            }
        }
    }

    @Override
    public final void dispatchIntent(Intent intent) {
        if (mListeners != null) {
            for (LifecycleListener listener : mListeners) {
                try {
                    listener.dispatchIntent(intent);
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /**
     * Idle is not forwarded to any listener.
     */
    @Override
    public final void dispatchIdle() {
    }
}
