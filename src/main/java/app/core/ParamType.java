/*
 * No fields or methods: URL_QUERY has ordinal 0 and HEADER_COOKIE ordinal 1.
 */
package app.core;

/**
 * Where a request parameter is carried: the URL query or the cookie header.
 */
public enum ParamType {
    URL_QUERY,
    HEADER_COOKIE
}
