/*
 * Singleton config entry binding the key "orbuHash" to OrbuHashProvider.INSTANCE through the
 * ConfigEntry constructor.
 */
package app.core;

public final class OrbuHashConfig extends ConfigEntry {
    public static final OrbuHashConfig INSTANCE = new OrbuHashConfig();

    public OrbuHashConfig() {
        super("orbuHash", OrbuHashProvider.INSTANCE);
    }
}
