// Stand-in for ByteDance push SDK's configuration builder: the fields the app sets, built into an
// PushEngineConfig.
package app.core;

import android.app.Application;

public final class EngineBuilder {
    public final Application application;
    public final EngineOptions options;
    public boolean debug;
    public boolean enabled;
    public DeviceFeatures deviceFeatures;
    public EngineUserAgent userAgent;
    public DeferredTask taskRunner;
    public DefaultMessageCache cache;
    public EventLogger eventForwarder;
    public DefaultListener listener;

    public EngineBuilder(Application application, EngineOptions options) {
        this.application = application;
        this.options = options;
    }

    public PushEngineConfig build() {
        return new PushEngineConfig(this);
    }
}
