/*
 * Delivers the result of an asynchronous HTTP request to a completion listener and keeps the
 * network object and the listener it was built with. A transport failure gives a null object and
 * an error holding the exception text. A response has its body read as one JSON object, and the
 * body is closed before the listener is called once. The listener gets the parsed object, or null,
 * plus an error when parsing failed or the status was not a success.
 */
package com.ss.mediakit.net;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.Callback;
import okhttp3.ResponseBody;

import java.io.IOException;

import org.json.JSONObject;

public class AVMDLHTTPNetwork$1 implements Callback {
    public final AVMDLHTTPNetwork this$0;
    public final AVMDLNetClient.CompletionListener val$listener;
    public AVMDLHTTPNetwork$1(AVMDLHTTPNetwork network, AVMDLNetClient.CompletionListener listener) {
        this.this$0 = network;
        this.val$listener = listener;
    }

    @Override // okhttp3.Callback
    public void onFailure(Call call, IOException e) {
        this.val$listener.onCompletion(null, new AVMDLNetClient.Error(0, null, null, e.toString()));
    }

    @Override // okhttp3.Callback
    public void onResponse(Call call, Response response) {
        ResponseBody responseBody = response.body();
        JSONObject json = null;
        Exception e = null;
        boolean parsed = false;
        try {
            try {
                json = new JSONObject(responseBody.string());
                parsed = true;
            } catch (Exception parseError) {
                e = parseError;
                parseError.printStackTrace();
            }
            // the status is only checked when the body was parsed
            if (parsed && !response.isSuccessful()) {
                // Throwable.toString turns this into the text "java.lang.Exception: ". A
                // non-success status with valid JSON therefore passes both the object and that
                // error.
                e = new Exception("");
            }
        } finally {
            if (responseBody != null) {
                try {
                    responseBody.close();
                } catch (Exception closeError) {
                }
            }
        }
        if (e == null) {
            this.val$listener.onCompletion(json, null);
        } else {
            this.val$listener.onCompletion(json, new AVMDLNetClient.Error(0, null, null, e.toString()));
        }
    }
}
