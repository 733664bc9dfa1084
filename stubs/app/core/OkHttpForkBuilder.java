// Stand-in for the client-builder members that TTNet's fork of OkHttp adds to OkHttpClient.Builder (the fork is not
// published): okhttp3 makes no QUIC attempts, so quicEventListener leaves the builder as it is.
package app.core;

import okhttp3.OkHttpClient;

public final class OkHttpForkBuilder {
    private OkHttpForkBuilder() {
    }

    public static OkHttpClient.Builder quicEventListener(OkHttpClient.Builder builder, NetworkEventListener listener) {
        return builder;
    }
}
