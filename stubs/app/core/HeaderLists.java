// Stand-in for TTNet's header-list helpers (TTNet is not published): a header map as a HttpHeaderField list, and okhttp3
// headers as a name -> last value map.
package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;

public final class HeaderLists {
    private HeaderLists() {
    }

    public static List<HttpHeaderField> fromMap(Map<String, List<String>> headers) {
        List<HttpHeaderField> list = new ArrayList<>();
        if (headers != null) {
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    for (String value : entry.getValue()) {
                        list.add(new HttpHeaderField(entry.getKey(), value));
                    }
                }
            }
        }
        return list;
    }

    public static Map<String, String> toMap(Headers headers) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < headers.size(); i++) {
            map.put(headers.name(i), headers.value(i));
        }
        return map;
    }
}
