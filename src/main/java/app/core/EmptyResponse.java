/*
 * Subclass of ConfigError that adds no fields or behavior of its own.
 */
package app.core;

public final class EmptyResponse extends ConfigError {
}
