/*
 * Carries no data; the effect of each mode lives in the code that switches on it.
 */
package app.core;

/**
 * How a refreshed page is written into the data source: replace the items, append them, or append
 * only for requests from source 1.
 */
public enum LoadMode {
    SET,
    APPEND,
    APPEND_IF_SOURCE_OPEN
}
