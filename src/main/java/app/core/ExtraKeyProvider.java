/*
 * On each invoke, builds a fresh AbSyncSet over a string-array setting whose key is "__extra_for_"
 * followed by the registry's name.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class ExtraKeyProvider extends Lambda implements Function0 {
    public final SettingsRegistry settingsRegistry;

    public ExtraKeyProvider(SettingsRegistry settingsRegistry) {
        super(0);
        this.settingsRegistry = settingsRegistry;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        SettingsRegistry settingsRegistry = this.settingsRegistry;
        // For a registry named "feed", the key becomes "__extra_for_feed".
        SettingsStringArray setting = new SettingsStringArray("__extra_for_" + settingsRegistry.name);
        return new AbSyncSet(setting);
    }
}
