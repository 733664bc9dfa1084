// Stand-in for the client-builder members that TTNet's fork of OkHttp adds to OkHttpClient.Builder (the fork is not
// published): ttnetDns hands the resolver to okhttp3's dns(); okhttp3 has no delayed-task dispatcher and makes no
// QUIC attempts, so delayTaskDispatcher and quicEventListener leave the builder as it is.
package app.core;

import okhttp3.Dns;
import okhttp3.OkHttpClient;

public final class OkHttpForkBuilder {
    private OkHttpForkBuilder() {
    }

    public static OkHttpClient.Builder ttnetDns(OkHttpClient.Builder builder, Dns dns) {
        return builder.dns(dns);
    }

    public static OkHttpClient.Builder quicEventListener(OkHttpClient.Builder builder, NetworkEventListener listener) {
        return builder;
    }

    public static OkHttpClient.Builder delayTaskDispatcher(OkHttpClient.Builder builder, DelayedTaskDispatcher dispatcher) {
        return builder;
    }
}
