package app.core;

import java.util.List;
import java.util.Map;

/**
 * Hands one TNC response to the manager: the body is the config, the response headers carry its etag ("etag"), its
 * config id ("x-tt-tnc-config", the header the request sends it in), the log id ("x-tt-logid") and the control type
 * ("x-tt-tnc-control"). A response to a request sent before the store-region version moved on is dropped.
 */
public final class ConfigResponseRunnable extends NetworkDelayedTask {
    public final TncConfigManager2 manager;
    public final String body;
    public final int configVersion;
    public final String hostPath;
    public final Map<String, List<String>> headers;
    public final boolean hasLocalConfig;
    public final CacheSource source;

    public ConfigResponseRunnable(TncConfigManager2 manager, String body, int configVersion, String hostPath,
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
        if (this.configVersion != ConfigReporter.getInstance().tncVersion.get()) {
            return;
        }
        boolean updated = this.manager.updateConfig(this.body,
                TncConfigManager2.getFirstValue("etag", this.headers),
                TncConfigManager2.getFirstValue("x-tt-tnc-config", this.headers),
                this.manager.configId,
                TncConfigManager2.getFirstValue("x-tt-logid", this.headers),
                TncConfigManager2.getFirstValue("x-tt-tnc-control", this.headers),
                true, this.source);
        this.manager.probeState.state = updated ? ResultState.SUCCESS : ResultState.DATA_FAILED;
    }
}
