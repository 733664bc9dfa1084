// Stand-in for the TT media config center's manager (the config center is not in this build): the process-wide instance TTPlayerConfigFactory fetches.
package app.core;

public final class ConfigManager2 {
    private static final ConfigManager2 INSTANCE = new ConfigManager2();

    public static ConfigManager2 getInstance() {
        return INSTANCE;
    }
}
