// Stand-in for the TT media config center's manager (the config center is not in this build): the process-wide instance TTPlayerConfigFactory fetches.
package app.core;

public final class MediaConfigManager {
    private static final MediaConfigManager INSTANCE = new MediaConfigManager();

    public static MediaConfigManager getInstance() {
        return INSTANCE;
    }
}
