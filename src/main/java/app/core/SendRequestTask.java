package app.core;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Preconnects url2 using a request built for url, on a client derived from the shared one.
 */
public final class SendRequestTask extends PreconnectTask {
    public final String url2;

    public SendRequestTask(OkHttpClient httpCall, String url, String url2) {
        super(httpCall, url);
        this.url2 = url2;
    }

    @Override
    public final void run() {
        OkHttpClient httpCall = this.baseClient;
        // A fresh client is built from the shared one for this preconnect.
        OkHttpClient client = httpCall.newBuilder().build();

        Request.Builder reqBuilder = new Request.Builder();
        reqBuilder.url(this.url);
        Request req4 = reqBuilder.build();

        // Failures are caught here, so run() never throws into the executor.
        try {
            Call call = client.newCall(req4);
            OkHttpForkCall.preconnect(call, url2);
        } catch (Throwable th) {
            boolean z;
            if (th instanceof NetworkException) {
                z = true;
            } else {
                z = false;
            }
        }
    }
}
