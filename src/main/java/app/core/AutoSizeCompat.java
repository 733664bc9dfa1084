/*
 * Single-method hook for turning on uniform text auto-sizing with default settings.
 */
package app.core;

public interface AutoSizeCompat {
    void setAutoSizeTextTypeWithDefaults(int typeUniform);
}
