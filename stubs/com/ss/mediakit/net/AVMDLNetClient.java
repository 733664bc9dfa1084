// Stand-in for the media data loader SDK's (AVMDL) network client type: the plug-in the loader sends its HTTP requests through.
package com.ss.mediakit.net;

import java.util.Map;

import org.json.JSONObject;

public abstract class AVMDLNetClient {
    public abstract void cancel();

    public abstract void startTask(String url, Map<String, String> headers, CompletionListener listener);

    public abstract void startTask(String url, Map<String, String> headers, JSONObject body, int method, CompletionListener listener);

    /** Gets the parsed JSON body of a finished request, or the error it failed with (or both). */
    public interface CompletionListener {
        void onCompletion(JSONObject response, Error error);
    }

    public static class Error {
        public final int code;
        public final String domain;
        public final String parameter;
        public final String description;

        public Error(int code, String domain, String parameter, String description) {
            this.code = code;
            this.domain = domain;
            this.parameter = parameter;
            this.description = description;
        }
    }
}
