/*
 * Seven outcome constants, from INVALID to SUCCESS, in ordinal order.
 */
package app.core;

public enum SyncResult {
    INVALID,
    EMPTY_COOKIE_DB,
    WEBVIEW_DB_NOT_EXIST,
    WEBVIEW_DB_COPY_FAILED,
    TEMP_DB_NOT_EXIST,
    QUERY_DB_FAILED,
    SUCCESS
}
