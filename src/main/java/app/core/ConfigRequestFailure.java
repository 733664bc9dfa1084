/*
 * Defines a MarkerBase subtype whose only instance is created eagerly when the class loads.
 */
package app.core;

/**
 * Stateless marker used through its single INSTANCE, with no fields.
 */
public final class ConfigRequestFailure extends MarkerBase {
    public static final ConfigRequestFailure INSTANCE = new ConfigRequestFailure();
}
