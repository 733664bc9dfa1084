package com.ss.mediakit.net;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.Callback;
import okhttp3.ResponseBody;

import java.io.IOException;

import org.json.JSONObject;

/**
 * Callback for the JSON startTask. Unlike the plain callback, it checks the status even when the
 * body did not parse.
 */
public class AVMDLHTTPNetwork$2 implements Callback {
    public final AVMDLHTTPNetwork this$0;
    public final AVMDLNetClient.CompletionListener val$listener;
    public AVMDLHTTPNetwork$2(AVMDLHTTPNetwork aVMDLHTTPNetwork, AVMDLNetClient.CompletionListener completionListener) {
        this.this$0 = aVMDLHTTPNetwork;
        this.val$listener = completionListener;
    }

    @Override // okhttp3.Callback
    public void onFailure(Call call, IOException iOException) {
        this.val$listener.onCompletion(null, new AVMDLNetClient.Error(0, null, null, iOException.toString()));
    }

    @Override // okhttp3.Callback
    public void onResponse(Call call, Response response) {
        ResponseBody responseBody = response.body();
        JSONObject jSONObject = null;
        String errorMessage;
        try {
            try {
                jSONObject = new JSONObject(responseBody.string());
                errorMessage = null;
            } catch (Exception e) {
                errorMessage = e.toString();
                e.printStackTrace();
            }
            if (!response.isSuccessful()) {
                // The response message replaces any parse error text. A body that parsed is still
                // passed along with the error.
                errorMessage = response.message();
            }
        } finally {
            if (responseBody != null) {
                try {
                    responseBody.close();
                } catch (Exception e2) {
                }
            }
        }
        // Errors are reported with code 0 and only the message text filled in.
        if (errorMessage == null) {
            this.val$listener.onCompletion(jSONObject, null);
        } else {
            this.val$listener.onCompletion(jSONObject, new AVMDLNetClient.Error(0, null, null, errorMessage));
        }
    }
}
