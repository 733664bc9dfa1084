/*
 * Singleton config entry binding the key "orbuculum" to OrbuculumProvider.INSTANCE through the
 * ConfigEntry constructor.
 */
package app.core;

public final class OrbuculumConfig extends ConfigEntry {
    public static final OrbuculumConfig INSTANCE = new OrbuculumConfig();

    public OrbuculumConfig() {
        super("orbuculum", OrbuculumProvider.INSTANCE);
    }
}
