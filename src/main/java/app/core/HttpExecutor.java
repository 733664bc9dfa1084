/*
 * Contract for HTTP calls: a GET with headers, a call with a byte body, and a multipart request
 * builder.
 */
package app.core;

import android.util.Pair;

import java.util.Map;

public interface HttpExecutor {
    Pair<Integer, byte[]> doGet(String str, Map<String, String> map);

    Pair execute(String str, Map map, byte[] bArr);

    MultipartRequestBuilder newRequest(String str, boolean z);
}
