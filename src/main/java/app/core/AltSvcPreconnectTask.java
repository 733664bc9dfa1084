/*
 * Runnable that opens a connection ahead of use. It builds a request for url on a client derived
 * from the shared OkHttp client and hands the call, together with url2, to
 * OkHttpForkCall.preconnect.
 */
package app.core;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Preconnects url2 using a request built for url, on a client derived from the shared one.
 */
public final class AltSvcPreconnectTask extends PreconnectTask {
    /**
     * The address given to preconnect alongside the call; url only feeds the request.
     */
    public final String url2;

    public AltSvcPreconnectTask(OkHttpClient baseClient, String url, String preconnectUrl) {
        super(baseClient, url);
        this.url2 = preconnectUrl;
    }

    @Override
    public final void run() {
        // A fresh client is built from the shared one for this preconnect.
        OkHttpClient client = this.baseClient.newBuilder().build();

        Request.Builder reqBuilder = new Request.Builder();
        reqBuilder.url(this.url);
        Request request = reqBuilder.build();

        // Failures are caught here, so run() never throws into the executor.
        try {
            OkHttpForkCall.preconnect(client.newCall(request), url2);
        } catch (Throwable error) {
            boolean networkError;
            if (error instanceof NetworkException) {
                networkError = true;
            } else {
                networkError = false;
            }
        }
    }
}
