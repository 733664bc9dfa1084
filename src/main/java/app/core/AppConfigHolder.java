/*
 * Keeps the current OrbuCodeConfig and its hash in static volatile fields shared by every
 * instance, loaded from ValidationConfigs when the class initializes and again on clear(). get
 * returns the config and set replaces it.
 */
package app.core;

public final class AppConfigHolder implements CurrentConfigHolder {

    public static final ConfigLock lock = new ConfigLock();

    public static volatile OrbuCodeConfig config;

    public static volatile String configVersion;

    static {
        // A missing CONFIG entry throws NullPointerException here, so the class itself fails to
        // initialize.
        Holder config3 = ValidationConfigs.INSTANCE.getConfig(ErrorCategory.CONFIG);
        if (config3 == null) {
            throw new NullPointerException();
        }
        config = (OrbuCodeConfig) config3;
        configVersion = config.orbuHash;
    }

    // Reloads the config and its hash from the validation configs.
    @Override
    public void clear() {
        Holder config3 = ValidationConfigs.INSTANCE.getConfig(ErrorCategory.CONFIG);
        if (config3 == null) {
            throw new NullPointerException();
        }
        config = (OrbuCodeConfig) config3;
        configVersion = config.orbuHash;
    }

    @Override
    public Holder get() {
        return config;
    }

    @Override
    public void set(Holder cfg) {
        // Only the config changes here; configVersion keeps the hash from the last load.
        config = (OrbuCodeConfig) cfg;
    }
}
