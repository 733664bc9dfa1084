/*
 * Holds a request's URL, single-valued header map, body bytes and method, and exposes them through
 * HttpRequestSpec. getHeaders builds the list-valued header form anew on each call.
 */
package app.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CachedResponse implements HttpRequestSpec {
    public final String url;
    public final HashMap<String, String> headers;
    public final byte[] body;
    public final String method;
    
    public CachedResponse(String url, HashMap<String, String> headers, byte[] body, String method) {
        this.url = url;
        this.headers = headers;
        this.body = body;
        this.method = method;
    }
    
    @Override public String getUrl() { return url; }
    @Override public byte[] getBody() { return body; }
    
    @Override 
    public Map<String, List<String>> getHeaders() {
        // A null header map gives null, not an empty map.
        if (headers == null) return null;
        Set<Map.Entry<String, String>> entries = headers.entrySet();
        // The map is sized from the entry count through Kotlin's mapCapacity, with a floor of 16.
        int capacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(entries, 10));
        Map<String, List<String>> listHeaders = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (Map.Entry<String, String> entry : entries) {
            // Null keys or values become empty strings, and each value is wrapped in an immutable
            // one-element list. The order of the result follows the HashMap's iteration order.
            String key = entry.getKey() != null ? entry.getKey() : "";
            String value = entry.getValue() != null ? entry.getValue() : "";
            listHeaders.put(key, Collections.singletonList(value));
        }
        return listHeaders;
    }
    
    @Override public String method() { return method; }
}
