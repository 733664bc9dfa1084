// Stand-in for TTNet's UrlUtils (ByteDance baselib, not published): host patterns with '*' wildcards, a check that
// a string is an http(s) URL, and the split of a URL into base, path and query parameters (single or all values).
package com.bytedance.frameworks.baselib.network.http.util;

import android.util.Pair;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;

public final class UrlUtils {
    private UrlUtils() {
    }

    /** Whether host matches pattern; '*' in the pattern stands for any run of characters, case is ignored. */
    public static boolean matchPattern(String host, String pattern) {
        if (host == null || host.isEmpty() || pattern == null || pattern.isEmpty()) {
            return false;
        }
        String h = host.toLowerCase(Locale.ROOT);
        String p = pattern.toLowerCase(Locale.ROOT);
        if (p.indexOf('*') < 0) {
            return h.equals(p);
        }
        StringBuilder regex = new StringBuilder();
        String[] parts = p.split("\\*", -1);
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                regex.append(".*");
            }
            regex.append(Pattern.quote(parts[i]));
        }
        return Pattern.matches(regex.toString(), h);
    }

    public static boolean isValidUrl(String url) {
        return url != null && HttpUrl.parse(url) != null;
    }

    /**
     * Splits url into (scheme://host[:port], path); its query parameters go into params. Null when url is no
     * http(s) URL.
     */
    public static Pair<String, String> parseUrl(String url, Map<String, String> params) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (parsed == null) {
            return null;
        }
        if (params != null) {
            for (int i = 0; i < parsed.querySize(); i++) {
                params.put(parsed.queryParameterName(i), parsed.queryParameterValue(i));
            }
        }
        String base = parsed.scheme() + "://" + parsed.host()
                + (parsed.port() == HttpUrl.defaultPort(parsed.scheme()) ? "" : ":" + parsed.port());
        return new Pair<>(base, parsed.encodedPath());
    }

    /** As parseUrl, but every value of a repeated query parameter is kept, in order. */
    public static Pair<String, String> parseUrlWithValueList(String url, LinkedHashMap<String, List<String>> params) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (parsed == null) {
            return null;
        }
        if (params != null) {
            for (int i = 0; i < parsed.querySize(); i++) {
                List<String> values = params.get(parsed.queryParameterName(i));
                if (values == null) {
                    values = new ArrayList<>();
                    params.put(parsed.queryParameterName(i), values);
                }
                values.add(parsed.queryParameterValue(i));
            }
        }
        String base = parsed.scheme() + "://" + parsed.host()
                + (parsed.port() == HttpUrl.defaultPort(parsed.scheme()) ? "" : ":" + parsed.port());
        return new Pair<>(base, parsed.encodedPath());
    }
}
