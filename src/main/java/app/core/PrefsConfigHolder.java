/*
 * A single holder, created eagerly, of the store name "default_config". The private constructor
 * means getInstance always returns that same object.
 */
package app.core;

/**
 * The preferences the start-up trace keeps its release version in ("log_release_build_version_v4"):
 * the same "default_config" store AppStartupTracer reads through Keva.
 */
public final class PrefsConfigHolder {
    private static final PrefsConfigHolder INSTANCE = new PrefsConfigHolder("default_config");

    public final String configName;

    private PrefsConfigHolder(String configName) {
        this.configName = configName;
    }

    public static PrefsConfigHolder getInstance() {
        return INSTANCE;
    }
}
