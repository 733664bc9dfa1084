// Stand-in for the TTP sandbox SDK's data-flow request: what a request is checked by (URL, method, headers, the
// sandbox body and the data-flow headers taken off the request).
package app.core;

import java.util.List;
import java.util.Map;

public final class DataFlowRequest {
    public final String url;
    public final String method;
    public final Map<String, List<String>> headers;
    public final byte[] body;
    public final Map<String, String> dataFlowHeaders;

    public DataFlowRequest(String url, String method, Map<String, List<String>> headers, byte[] body,
                           Map<String, String> dataFlowHeaders) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.body = body;
        this.dataFlowHeaders = dataFlowHeaders;
    }
}
