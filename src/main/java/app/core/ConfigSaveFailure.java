/*
 * Declares a MarkerBase subtype exposed through one shared instance that is built eagerly.
 */
package app.core;

/**
 * Stateless marker used through its single INSTANCE, with no fields.
 */
public final class ConfigSaveFailure extends MarkerBase {
    public static final ConfigSaveFailure INSTANCE = new ConfigSaveFailure();
}
