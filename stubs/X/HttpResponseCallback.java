// Stand-in for the Lynx bridge's HTTP response callback (the Lynx engine is not in this build): the whole answer of a
// request, or why it failed.
package X;

import java.util.Map;

public interface HttpResponseCallback {
    void onResponse(int statusCode, Map<String, String> headers, byte[] body);

    void onFailure(String reason);
}
