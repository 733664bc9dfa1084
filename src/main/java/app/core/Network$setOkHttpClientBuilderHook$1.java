/*
 * A single shared instance is kept in L. The class has no fields, so one instance can serve every
 * caller and thread.
 */
package app.core;

import okhttp3.OkHttpClient;

/**
 * The OkHttp client-builder hook that NetworkInitializer installs as ClientHolder.clientCustomizer: ClientHolder runs
 * it on each new client builder after its own setup. Nothing in the app names a change it makes, so it leaves the
 * builder as it is.
 */
public final class Network$setOkHttpClientBuilderHook$1 implements ClientCustomizer {
    public static final Network$setOkHttpClientBuilderHook$1 L = new Network$setOkHttpClientBuilderHook$1();

    @Override
    public final void customize(final OkHttpClient.Builder clientBuilder) {
    }
}
