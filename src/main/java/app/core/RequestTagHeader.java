/*
 * Puts an x-tt-request-tag header whose n value is 1 when anti is true and 0 otherwise.
 */
package app.core;

import java.util.Map;

public final class RequestTagHeader {
    public static void addTagHeader(Map<String, String> header, boolean anti) {
        header.put("x-tt-request-tag", "t=0;n=" + (anti ? 1 : 0));
    }
}
