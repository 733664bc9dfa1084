// Stand-in for ByteDance push SDK's built engine configuration: what EngineBuilder.build hands to the
// SDK (app versions and channel, switches, device facts, user agent, task runner, cache, event
// forwarder and listener), read by the SDK only.
package app.core;

import android.app.Application;

public final class PushEngineConfig {
    public final Application application;
    public final EngineOptions options;
    public final boolean debug;
    public final boolean enabled;
    public final DeviceFeatures deviceFeatures;
    public final EngineUserAgent userAgent;
    public final DeferredTask taskRunner;
    public final DefaultMessageCache cache;
    public final EventLogger eventForwarder;
    public final DefaultListener listener;

    PushEngineConfig(EngineBuilder builder) {
        this.application = builder.application;
        this.options = builder.options;
        this.debug = builder.debug;
        this.enabled = builder.enabled;
        this.deviceFeatures = builder.deviceFeatures;
        this.userAgent = builder.userAgent;
        this.taskRunner = builder.taskRunner;
        this.cache = builder.cache;
        this.eventForwarder = builder.eventForwarder;
        this.listener = builder.listener;
    }
}
