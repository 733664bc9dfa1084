/*
 * Holds one PlayerSettingsManager, created when the class first initializes.
 */
package app.core;

public final class Registry {
    public static final PlayerSettingsManager instance;

    static {
        instance = new PlayerSettingsManager();
    }
}
