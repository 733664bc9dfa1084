/*
 * Abstract error base that adds only a public, assignable cause field.
 */
package app.core;

public abstract class ConfigError extends EmptyMessage {
    public Throwable cause;
}
