/*
 * Marker interface for per-API options, with one shared no-options instance.
 */
package app.core;

public interface ApiOptions {
    public static final NoOptionsImpl NO_OPTIONS = new NoOptionsImpl();
}
