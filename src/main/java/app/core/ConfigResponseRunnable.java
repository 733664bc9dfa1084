/*
 * A task that applies one fetched TNC config response unless the version it was sent under is
 * stale. run reads the etag, config, log id and control headers with
 * TncConfigUpdater.getFirstValue, passes them with the body and source to updateConfig, and stores
 * the outcome in the manager's probeState.
 */
package app.core;

import java.util.List;
import java.util.Map;

/**
 * Hands one TNC response to the manager: the body is the config, the response headers carry its etag ("etag"), its
 * config id ("x-tt-tnc-config", the header the request sends it in), the log id ("x-tt-logid") and the control type
 * ("x-tt-tnc-control"). A response to a request sent before the store-region version moved on is dropped.
 */
public final class ConfigResponseRunnable extends NetworkDelayedTask {
    public final TncConfigUpdater manager;
    public final String body;
    /**
     * Compared with ConfigReporter's tncVersion when run starts; any difference makes run return
     * without touching the manager.
     */
    public final int configVersion;
    public final String hostPath;
    public final Map<String, List<String>> headers;
    public final boolean hasLocalConfig;
    public final CacheSource source;

    public ConfigResponseRunnable(TncConfigUpdater manager, String body, int configVersion, String hostPath,
            Map<String, List<String>> headers, boolean hasLocalConfig, CacheSource source) {
        this.manager = manager;
        this.body = body;
        this.configVersion = configVersion;
        this.hostPath = hostPath;
        this.headers = headers;
        this.hasLocalConfig = hasLocalConfig;
        this.source = source;
    }

    @Override
    public final void run() {
        // Example: a task built with configVersion 3 that runs after tncVersion became 4 returns
        // here, and probeState keeps its previous value.
        if (this.configVersion != ConfigReporter.getInstance().tncVersion.get()) {
            return;
        }
        boolean updated = this.manager.updateConfig(this.body,
                TncConfigUpdater.getFirstValue("etag", this.headers),
                TncConfigUpdater.getFirstValue("x-tt-tnc-config", this.headers),
                this.manager.configId,
                TncConfigUpdater.getFirstValue("x-tt-logid", this.headers),
                TncConfigUpdater.getFirstValue("x-tt-tnc-control", this.headers),
                true, this.source);
        // Only a response that passed the version check changes probeState, so a stale one never
        // reports SUCCESS or DATA_FAILED.
        this.manager.probeState.state = updated ? ResultState.SUCCESS : ResultState.DATA_FAILED;
    }
}
