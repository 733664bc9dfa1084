/*
 * Opens a connection by executing a GET for the url on a copy of the base client, with a
 * TimingEventListener that records into a fresh ConnectTiming. Any failure ends the task quietly;
 * on success the response is closed at once without being read.
 */
package app.core;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PreconnectTask implements Runnable {
    public final OkHttpClient baseClient;
    public final String url;

    public PreconnectTask(OkHttpClient client, String url) {
        this.baseClient = client;
        this.url = url;
    }

    @Override
    public void run() {
        ConnectTiming timing = new ConnectTiming();
        // newBuilder shares the base client's connection pool, so a connection opened here can be
        // reused by that client.
        OkHttpClient.Builder builder = this.baseClient.newBuilder();
        builder.eventListener(new TimingEventListener(timing));
        OkHttpClient client = builder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(this.url);
        Request request = requestBuilder.build();
        Response response;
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
