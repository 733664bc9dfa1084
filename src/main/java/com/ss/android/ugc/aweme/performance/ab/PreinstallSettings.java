/*
 * Holds the pre-install config type and one shared default, whose openTrimDexMap starts false as
 * Java booleans do.
 */
package com.ss.android.ugc.aweme.performance.ab;

/**
 * The pre-install settings (settings key preinstall_settings_ul, an object): the config read at start, and the
 * default used when the setting is unset or unreadable (all switches off).
 */
public final class PreinstallSettings {
    /**
     * DEFAULT is a single instance with a public field, so a write to it reaches every reader.
     */
    public static final PreinstallConfig DEFAULT = new PreinstallConfig();

    private PreinstallSettings() {
    }

    public static final class PreinstallConfig {
        /** Whether the dex map is trimmed once the start has settled. */
        public boolean openTrimDexMap;
    }
}
