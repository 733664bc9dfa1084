/*
 * Redeclares Chain's request info and headers and adds getData typed to T, so callers get the
 * subtype without casting.
 */
package app.core;

import java.util.Map;

/**
 * A Chain whose data is typed to a ConfigEntry subtype.
 */
public interface ConfigEntrySource<T extends ConfigEntry> extends Chain<T> {
    @Override
    RequestInfo2 getRequestInfo();
    @Override
    Map<String, String> getHeaders();
    T getData();
}
