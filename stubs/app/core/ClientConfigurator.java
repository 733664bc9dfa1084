// Stand-in for TTNet's client configurator (TTNet is not published): the settings it applies to a new OkHttp client
// builder come from TTNet's server config, which is not reached here, so the builder keeps its setup.
package app.core;

import okhttp3.OkHttpClient;

public final class ClientConfigurator {
    private static final ClientConfigurator instance = new ClientConfigurator();

    public static ClientConfigurator getInstance() {
        return instance;
    }

    public OkHttpClient.Builder configure(OkHttpClient.Builder builder) {
        return builder;
    }
}
