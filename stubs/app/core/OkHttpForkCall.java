// Stand-in for the call members that TTNet's fork of OkHttp adds to Call (the fork is not published): allocation is
// the call's metrics record, overrideHost runs the call against another host. okhttp3 calls keep no such metrics, so
// allocation is null; okhttp3 has no per-call host override, so overrideHost runs the call as it is.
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

    public static void overrideHost(Call call, String host) throws IOException {
        try (Response response = call.execute()) {
        }
    }

    public static Allocation allocation(Call call) {
        return null;
    }
}
