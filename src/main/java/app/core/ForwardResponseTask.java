/*
 * Hands a config JSON and its source string to TncConfigUpdater.applyConfig from the network
 * executor, tagging the cache source as TTOTHERPROCESS.
 */
package app.core;

import org.json.JSONObject;

public final class ForwardResponseTask extends NetworkDelayedTask {
    public final TncConfigUpdater fetcher;
    public final JSONObject json;
    public final String source;

    public ForwardResponseTask(TncConfigUpdater f, JSONObject j, String s) {
        fetcher = f;
        json = j;
        source = s;
    }

    @Override
    public final void run() {
        fetcher.applyConfig(json, source, CacheSource.TTOTHERPROCESS);
    }
}
