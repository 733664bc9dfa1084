// Stand-in for a request of TTNet's lite-QUIC client (TTNet's QUIC client is not published): what ResponseFetcher
// builds and hands the client (addresses, URL, method, headers, the callback and its executor).
package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public final class RequestSpec {
    public final List<String> ipAddresses;
    public final String url;
    public final String method;
    public final Map<String, List<String>> headers;
    public final ResponseCallback listener;
    public final Executor executor;

    RequestSpec(Builder builder) {
        this.ipAddresses = builder.ipAddresses;
        this.url = builder.url;
        this.method = builder.method;
        this.headers = builder.headers;
        this.listener = builder.listener;
        this.executor = builder.executor;
    }

    public static final class Builder {
        List<String> ipAddresses = new ArrayList<>();
        String url;
        String method = "GET";
        Map<String, List<String>> headers = new HashMap<>();
        ResponseCallback listener;
        Executor executor;

        public void ipAddresses(List<String> ipAddresses) {
            this.ipAddresses = ipAddresses;
        }

        public void url(String url) {
            this.url = url;
        }

        public void method(String method) {
            this.method = method;
        }

        public void headers(Map<String, List<String>> headers) {
            this.headers = headers;
        }

        /** Fills what was not set: a GET with no headers and no addresses. */
        public void applyDefaults() {
            if (this.method == null) {
                this.method = "GET";
            }
            if (this.headers == null) {
                this.headers = new HashMap<>();
            }
            if (this.ipAddresses == null) {
                this.ipAddresses = new ArrayList<>();
            }
        }

        public void listener(ResponseCallback listener) {
            this.listener = listener;
        }

        public void executor(Executor executor) {
            this.executor = executor;
        }

        public RequestSpec build() {
            return new RequestSpec(this);
        }
    }
}
