/*
 * Reads the enabled flag from a Config, treating a null config as disabled.
 */
package app.core;

public final class ConfigUtils {
    public static final boolean isEnabled(Config config) {
        if (config != null) {
            return config.enabled;
        }
        return false;
    }
}
