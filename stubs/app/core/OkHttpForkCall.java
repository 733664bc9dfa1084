// Stand-in for the call members that TTNet's fork of OkHttp adds to Call (the fork is not published): preconnect opens
// a connection to another URL for the call's client, allocation is the call's metrics record, overrideHost runs the
// call against another host. okhttp3 has no call-level preconnect, so nothing is opened; its calls keep no such
// metrics, so allocation is null; it has no per-call host override, so overrideHost runs the call as it is.
package app.core;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public final class OkHttpForkCall {
    private OkHttpForkCall() {
    }

    /** The fork's per-call metrics record (its call's "allocation" field). */
    public static final class Allocation {
        public MetricsBundle metricsBundle;
    }

    public static void preconnect(Call call, String url) {
    }

    public static void overrideHost(Call call, String host) throws IOException {
        try (Response response = call.execute()) {
        }
    }

    public static Allocation allocation(Call call) {
        return null;
    }
}
