// Stand-in for TTNet's lite QUIC engine settings (native library, not published): keeps what init hands it; no QUIC
// engine is loaded here, so there are no engine timings.
package app.core;

import android.content.Context;

import okhttp3.OkHttpClient;

public final class NetSettings {
    private static final NetSettings instance = new NetSettings();
    public volatile Context context;
    public volatile OkHttpClient client;
    public volatile RequestLogReporter requestLogReporter;
    public volatile EngineTimings engineTimings;
    /** The running engine's config; null while no engine was loaded. */
    public volatile Object activeConfig;
    /** The engine's request client; null while no engine was loaded. */
    public volatile RequestClient config;

    public static NetSettings getInstance() {
        return instance;
    }

    public void init(Context context, OkHttpClient client, RequestLogReporter requestLogReporter) {
        this.context = context;
        this.client = client;
        this.requestLogReporter = requestLogReporter;
    }

    /** The load/create/start marks of the native engine; null while no engine was loaded. */
    public EngineTimings getEngineTimings() {
        return engineTimings;
    }
}
