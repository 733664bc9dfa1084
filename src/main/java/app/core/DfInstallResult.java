/*
 * Each outcome's value is its name lower-cased with Locale.ROOT, so SUCCESS gives "success"
 * whatever the device locale is.
 */
package app.core;

/**
 * Final result of a module install; value is sent as the df_action "result".
 */
public enum DfInstallResult {
    SUCCESS,
    FAIL,
    CANCEL,
    UNKNOWN;

    public final String value = name().toLowerCase(java.util.Locale.ROOT);
}
