// Stand-in for TTNet's UrlUtils (ByteDance baselib, not published): host patterns with '*' wildcards and a check that
// a string is an http(s) URL.
package com.bytedance.frameworks.baselib.network.http.util;

import java.util.Locale;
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
}
