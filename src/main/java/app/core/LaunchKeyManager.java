/*
 * Checks launch keys against a lazily built set and reports unknown ones. Also removes keys from
 * the secondary preference store.
 */
package app.core;

import java.util.HashSet;

import ensure.EnsureHelper;

public final class LaunchKeyManager {
    public final SecondaryPreferenceStore store = SecondaryPreferenceStore.INSTANCE;

    public final void clearLaunchKey(String key) {
        SecondaryPreferenceStore secondaryPreferenceStore = this.store;
        AbMockClient appState = AppStateHolder.getInstance().service;
        // Both branches remove the key. When the service is ready, the removal is skipped if the
        // key is absent.
        if (appState != null && appState.isReady()) {
            if (secondaryPreferenceStore.getPrefs().contains(key)) {
                secondaryPreferenceStore.getPrefs().remove(key);
            }
            return;
        }
        secondaryPreferenceStore.getPrefs().remove(key);
    }

    public final boolean hasLaunchKey(String key) {
        boolean contains = ((HashSet) LaunchKeyConfig.launchKeys.getValue()).contains(key);
        // A missing key is reported through EnsureHelper unless logging is disabled.
        if (!contains && !LaunchKeyConfig.loggingDisabled) {
            EnsureHelper.report("launch_key:" + key);
        }
        return contains;
    }
}
