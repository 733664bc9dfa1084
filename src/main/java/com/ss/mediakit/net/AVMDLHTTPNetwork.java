package com.ss.mediakit.net;

import app.core.BaseRequestBody;
import app.core.Call2;
import app.core.MediaType3;
import app.core.ClientBuilder3;
import app.core.RequestBuilder6;
import app.core.Request4;
import app.core.HttpClient3;
import app.core.ResponseCallback;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Sends one HTTP request per startTask call and reports the JSON-parsed response body, or an
 * error, to the given CompletionListener.
 */
public class AVMDLHTTPNetwork extends AVMDLNetClient {
    /**
     * Shared by every instance. It is built once, under the class lock, by whichever startTask
     * runs first, so all requests use the same 10-second connect, write and read timeouts.
     */
    public static HttpClient3 mClient = null;
    /**
     * Holds only the latest call. A second startTask on the same instance replaces it, so cancel
     * reaches only that one.
     */
    public Call2 mCall = null;

    public AVMDLHTTPNetwork() {
    }

    @Override
    public void cancel() {
        // Calling cancel before any startTask does nothing.
        if (mCall != null) {
            if (!mCall.isCanceled()) {
                mCall.cancel();
            }
        }
    }

    @Override
    public void startTask(String url, Map<String, String> headers, CompletionListener listener) {
        // The class lock stops two first callers from each building and publishing a client.
        synchronized (AVMDLHTTPNetwork.class){
            if (mClient == null) {
                HttpClient3 baseClient = new HttpClient3();
                ClientBuilder3 builder = new ClientBuilder3(baseClient);
                builder.connectTimeout(10, TimeUnit.SECONDS);
                builder.writeTimeout(10, TimeUnit.SECONDS);
                builder.readTimeout(10, TimeUnit.SECONDS);
                mClient = com_ss_mediakit_net_AVMDLHTTPNetwork_okhttp3_OkHttpClient$Builder_build(builder, "dzBzEhEpEcfZUV4gThuQKJLVr0WKQK1kAWQuwvdmNYMWwyiT");
            }
        }
        RequestBuilder6 reqBuilder = new RequestBuilder6();
        reqBuilder.url(url);
        if (headers != null) {
            for (String key: headers.keySet()) {
                // addHeader keeps an existing value under the same name, whereas the JSON variant
                // uses header, which replaces it.
                reqBuilder.addHeader(key, headers.get(key));
            }
        }
        Request4 request = reqBuilder.build();
        mCall = mClient.newCall(request);
        com_ss_mediakit_net_AVMDLHTTPNetwork_okhttp3_Call_enqueue(mCall, new AVMDLHTTPNetwork$1(this, listener), "dzBzEhEpEcfZUV4gThuQKJLVr0WKQK1kAWQuwvdmNYMWwyiT");
    }

    public static final MediaType3 JSON = MediaType3.parse("application/json");
    @Override
    public void startTask(String strUrl, Map<String, String> headers, JSONObject obj, int method, CompletionListener listener) {
        synchronized (AVMDLHTTPNetwork.class){
            if (mClient == null) {
                HttpClient3 baseClient = new HttpClient3();
                ClientBuilder3 builder = new ClientBuilder3(baseClient);
                builder.connectTimeout(10, TimeUnit.SECONDS);
                builder.writeTimeout(10, TimeUnit.SECONDS);
                builder.readTimeout(10, TimeUnit.SECONDS);
                mClient = com_ss_mediakit_net_AVMDLHTTPNetwork_okhttp3_OkHttpClient$Builder_build(builder, "dzBzEhEpEcfZUV4gThuQKJLVr0WKQK1kAWQuwvdmNYMWwyiT");
            }
        }
        RequestBuilder6 reqBuilder = new RequestBuilder6();
        reqBuilder.url(strUrl);
        if (headers != null && headers.size() > 0) {
            for (String key: headers.keySet()) {
                reqBuilder.header(key, headers.get(key));
            }
        }


        // Only method 1 sends a body, as a POST of obj's string form, and a null obj becomes the
        // text "null". Any other value keeps the builder's default method and ignores obj.
        if (method == 1) {
            BaseRequestBody requestBody = BaseRequestBody.create(JSON, String.valueOf(obj));
            reqBuilder.method("POST", requestBody);
        }
        mCall = mClient.newCall(reqBuilder.build());
        com_ss_mediakit_net_AVMDLHTTPNetwork_okhttp3_Call_enqueue(mCall, new AVMDLHTTPNetwork$2(this, listener), "dzBzEhEpEcfZUV4gThuQKJLVr0WKQK1kAWQuwvdmNYMWwyiT");
    }

    /**
     * The hook is asked first. If it intercepts, the call is never enqueued, so neither callback
     * method runs and the listener is never completed.
     */
    public static void com_ss_mediakit_net_AVMDLHTTPNetwork_okhttp3_Call_enqueue(Call2 call, ResponseCallback responseCallback, String str) {
        ExtraInfo extraInfo = new ExtraInfo(false, "(Lokhttp3/Callback;)V", str);
        Result preInvoke = new HeliosApiHook().preInvoke(400103, "okhttp3/Call", "enqueue", call, new Object[]{responseCallback}, "void", extraInfo);
        if (preInvoke.intercept) {
            return;
        }
        call.enqueue(responseCallback);
    }

    /**
     * If the hook intercepts, its returnValue becomes the shared client as is, without the
     * timeouts set on builder.
     */
    public static HttpClient3 com_ss_mediakit_net_AVMDLHTTPNetwork_okhttp3_OkHttpClient$Builder_build(ClientBuilder3 builder, String str) {
        ExtraInfo extraInfo = new ExtraInfo(false, "()Lokhttp3/OkHttpClient;", str);
        Result preInvoke = new HeliosApiHook().preInvoke(400100, "okhttp3/OkHttpClient$Builder", "build", builder, new Object[0], "okhttp3.OkHttpClient", extraInfo);
        if (preInvoke.intercept) {
            return (HttpClient3) preInvoke.returnValue;
        }
        return builder.build();
    }
}
