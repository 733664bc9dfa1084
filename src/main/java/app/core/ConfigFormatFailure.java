/*
 * A MarkerBase kind that callers share through INSTANCE; it declares no constructor of its own.
 */
package app.core;

/**
 * Stateless marker used through its single INSTANCE, with no fields.
 */
public final class ConfigFormatFailure extends MarkerBase {
    public static final ConfigFormatFailure INSTANCE = new ConfigFormatFailure();
}
