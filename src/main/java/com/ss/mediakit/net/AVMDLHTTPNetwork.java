/*
 * Runs HTTP requests through one process-wide OkHttp client with 10-second connect, write and read
 * timeouts, built lazily the first time either startTask runs. Each startTask builds a request
 * from the URL and headers, stores it as the instance's current call and queues it. A callback
 * parses the reply as JSON for the listener. The client build and the enqueue both go through
 * static wrappers that first ask HeliosApiHook whether to intercept. cancel acts only on the call
 * most recently started by this instance.
 */
package com.ss.mediakit.net;

import okhttp3.RequestBody;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.OkHttpClient;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class AVMDLHTTPNetwork extends AVMDLNetClient {
    /**
     * Shared by all instances and created under the class lock, so concurrent first calls build it
     * only once.
     */
    public static OkHttpClient mClient = null;
    /**
     * Replaced on every startTask, so an earlier call still running on this instance can no longer
     * be cancelled through this field.
     */
    public Call mCall = null;

    public AVMDLHTTPNetwork() {
    }

    @Override
    public void cancel() {
        // Does nothing before any task has started or when the call is already cancelled.
        if (mCall != null) {
            if (!mCall.isCanceled()) {
                mCall.cancel();
            }
        }
    }

    @Override
    public void startTask(String url, Map<String, String> headers, CompletionListener listener) {
        synchronized (AVMDLHTTPNetwork.class){
            if (mClient == null) {
                OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
                builder.connectTimeout(10, TimeUnit.SECONDS);
                builder.writeTimeout(10, TimeUnit.SECONDS);
                builder.readTimeout(10, TimeUnit.SECONDS);
                mClient = com_ss_mediakit_net_AVMDLHTTPNetwork_okhttp3_OkHttpClient$Builder_build(builder, "dzBzEhEpEcfZUV4gThuQKJLVr0WKQK1kAWQuwvdmNYMWwyiT");
            }
        }
        Request.Builder reqBuilder = new Request.Builder();
        reqBuilder.url(url);
        if (headers != null) {
            for (String key: headers.keySet()) {
                reqBuilder.addHeader(key, headers.get(key));
            }
        }
        mCall = mClient.newCall(reqBuilder.build());
        // OkHttp runs the callback's onResponse or onFailure on its own dispatcher threads, not on
        // the caller's thread, and the result reaches listener from there.
        com_ss_mediakit_net_AVMDLHTTPNetwork_okhttp3_Call_enqueue(mCall, new AVMDLHTTPNetwork$1(this, listener), "dzBzEhEpEcfZUV4gThuQKJLVr0WKQK1kAWQuwvdmNYMWwyiT");
    }

    public static final MediaType JSON = MediaType.parse("application/json");
    @Override
    public void startTask(String url, Map<String, String> headers, JSONObject body, int method, CompletionListener listener) {
        synchronized (AVMDLHTTPNetwork.class){
            if (mClient == null) {
                OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
                builder.connectTimeout(10, TimeUnit.SECONDS);
                builder.writeTimeout(10, TimeUnit.SECONDS);
                builder.readTimeout(10, TimeUnit.SECONDS);
                mClient = com_ss_mediakit_net_AVMDLHTTPNetwork_okhttp3_OkHttpClient$Builder_build(builder, "dzBzEhEpEcfZUV4gThuQKJLVr0WKQK1kAWQuwvdmNYMWwyiT");
            }
        }
        Request.Builder reqBuilder = new Request.Builder();
        reqBuilder.url(url);
        if (headers != null && headers.size() > 0) {
            for (String key: headers.keySet()) {
                // header replaces any value already set for that name, whereas the other startTask
                // uses addHeader.
                reqBuilder.header(key, headers.get(key));
            }
        }


        // Only method 1 sends a body, as a POST of body's string form, and a null body becomes the
        // text "null". Any other value keeps the builder's default method and ignores body.
        if (method == 1) {
            reqBuilder.method("POST", RequestBody.create(JSON, String.valueOf(body)));
        }
        mCall = mClient.newCall(reqBuilder.build());
        com_ss_mediakit_net_AVMDLHTTPNetwork_okhttp3_Call_enqueue(mCall, new AVMDLHTTPNetwork$2(this, listener), "dzBzEhEpEcfZUV4gThuQKJLVr0WKQK1kAWQuwvdmNYMWwyiT");
    }

    public static void com_ss_mediakit_net_AVMDLHTTPNetwork_okhttp3_Call_enqueue(Call call, Callback responseCallback, String extraStr) {
        ExtraInfo extraInfo = new ExtraInfo(false, "(Lokhttp3/Callback;)V", extraStr);
        Result result = new HeliosApiHook().preInvoke(400103, "okhttp3/Call", "enqueue", call, new Object[]{responseCallback}, "void", extraInfo);
        // When intercepted, the call is never queued, so neither callback method runs and the
        // listener is not called.
        if (result.intercept) {
            return;
        }
        call.enqueue(responseCallback);
    }

    public static OkHttpClient com_ss_mediakit_net_AVMDLHTTPNetwork_okhttp3_OkHttpClient$Builder_build(OkHttpClient.Builder builder, String extraStr) {
        ExtraInfo extraInfo = new ExtraInfo(false, "()Lokhttp3/OkHttpClient;", extraStr);
        Result result = new HeliosApiHook().preInvoke(400100, "okhttp3/OkHttpClient$Builder", "build", builder, new Object[0], "okhttp3.OkHttpClient", extraInfo);
        // An intercepted build returns the hook's value cast to OkHttpClient, and that value
        // becomes the shared client.
        if (result.intercept) {
            return (OkHttpClient) result.returnValue;
        }
        return builder.build();
    }
}
