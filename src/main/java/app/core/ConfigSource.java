/*
 * Holds the application and pre-install tracker as final references fixed by the constructor; it
 * does no work itself.
 */
package app.core;

import android.app.Application;

import X.PreinstallTracker;

/**
 * Where the pre-install attribution reads its state: the application and its tracker.
 */
public final class ConfigSource {
    public final Application application;
    public final PreinstallTracker tracker;

    public ConfigSource(Application application, PreinstallTracker tracker) {
        this.application = application;
        this.tracker = tracker;
    }
}
