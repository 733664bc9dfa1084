/*
 * Adapts an asynchronous HTTP call's outcome for a completion listener. A transport failure
 * becomes a null result with the exception text. A response body is parsed as one JSON object and
 * closed before the listener is called.
 */
package com.ss.mediakit.net;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.Callback;
import okhttp3.ResponseBody;

import java.io.IOException;

import org.json.JSONObject;

public class AVMDLHTTPNetwork$2 implements Callback {
    public final AVMDLHTTPNetwork this$0;
    public final AVMDLNetClient.CompletionListener val$listener;
    public AVMDLHTTPNetwork$2(AVMDLHTTPNetwork network, AVMDLNetClient.CompletionListener listener) {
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
        String errorMessage;
        try {
            try {
                json = new JSONObject(responseBody.string());
                errorMessage = null;
            } catch (Exception e) {
                errorMessage = e.toString();
                e.printStackTrace();
            }
            // A non-success status replaces any parse error with the response's status message.
            // That text wins even when the body was valid JSON, and the parsed object is still
            // passed along.
            if (!response.isSuccessful()) {
                errorMessage = response.message();
            }
        } finally {
            if (responseBody != null) {
                try {
                    responseBody.close();
                } catch (Exception ignored) {
                }
            }
        }
        // A null message means parsing worked and the status was a success.
        if (errorMessage == null) {
            this.val$listener.onCompletion(json, null);
        } else {
            this.val$listener.onCompletion(json, new AVMDLNetClient.Error(0, null, null, errorMessage));
        }
    }
}
