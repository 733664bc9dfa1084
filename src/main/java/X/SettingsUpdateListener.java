/*
 * A single shared watcher whose only reaction to a settings update is clearing the experiment
 * cache.
 */
package X;

import app.core.ExperimentSettings;

import com.bytedance.ies.abmock.SettingsManager;

/**
 * Registered before the AB common request: a new settings response drops the values
 * ExperimentSettings cached, so they are read again.
 */
public final class SettingsUpdateListener implements SettingsManager.SettingsWatcher {
    public static final SettingsUpdateListener instance = new SettingsUpdateListener();

    @Override
    public void onSettingsUpdated() {
        // The whole cache is cleared, not just the changed keys, so even unchanged values are
        // recomputed on their next read.
        ExperimentSettings.getInstance().cache.clear();
    }
}
