/*
 * Callback that lets callers adjust the OkHttp builder before ClientHolder builds its client.
 */
package app.core;

import okhttp3.OkHttpClient;

public interface ClientCustomizer {
    void customize(final OkHttpClient.Builder clientBuilder);
}
