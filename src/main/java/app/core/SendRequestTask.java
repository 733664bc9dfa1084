package app.core;

/**
 * Preconnects url2 using a request built for url, on a client derived from the shared one.
 */
public final class SendRequestTask extends PreconnectTask {
    public final String url2;

    public SendRequestTask(HttpClient3 httpCall, String url, String url2) {
        super(httpCall, url);
        this.url2 = url2;
    }

    @Override
    public final void run() {
        HttpClient3 httpCall = this.client;
        // A fresh client is built from the shared one for this preconnect.
        HttpClient3 client = new ClientBuilder3(httpCall).build();

        RequestBuilder6 reqBuilder = new RequestBuilder6();
        reqBuilder.url(this.url);
        Request4 req4 = reqBuilder.build();

        // Failures are caught here, so run() never throws into the executor.
        try {
            CallListenable call = client.newCall(req4);
            call.preconnect(url2);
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
