/*
 * A MarkerBase kind whose single INSTANCE is built when the class is initialized.
 */
package app.core;

/**
 * Stateless marker used through its single INSTANCE, with no fields.
 */
public final class ConfigPersistFailure extends MarkerBase {
    public static final ConfigPersistFailure INSTANCE = new ConfigPersistFailure();
}
