/*
 * Singleton observer storing each emitted value in a volatile field that any thread can read; it
 * is null until the first onChanged.
 */
package X;

import androidx.lifecycle.Observer;

/**
 * Watches the settings updates that feature gates read; keeps the last value seen.
 */
public final class FeatureGateObserver implements Observer<Object> {
    public static final FeatureGateObserver INSTANCE = new FeatureGateObserver();
    public volatile Object lastSettings;

    @Override
    public void onChanged(Object settings) {
        lastSettings = settings;
    }
}
