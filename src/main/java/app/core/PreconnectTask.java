package app.core;

public class PreconnectTask implements Runnable {
    public final HttpClient3 baseClient;
    public final String url;

    public PreconnectTask(HttpClient3 client, String url) {
        this.baseClient = client;
        this.url = url;
    }

    @Override
    public void run() {
        // Each run gets its own timing record, which the attached listener fills in.
        ConnectTiming timing = new ConnectTiming();
        ClientBuilder3 builder = new ClientBuilder3(this.baseClient);
        builder.eventListener(new TimingEventListener(timing));
        HttpClient3 client = builder.build();
        RequestBuilder6 requestBuilder = new RequestBuilder6();
        requestBuilder.url(this.url);
        Request4 request = requestBuilder.build();
        Response4 response;
        // Any failure during the call ends the run silently, with nothing to close.
        try {
            response = client.newCall(request).execute();
        } catch (Throwable th) {
            return;
        }
        response.close();
        if (timing.callStart != -1 && timing.connectStart == -1) {
            return;
        }
    }
}
