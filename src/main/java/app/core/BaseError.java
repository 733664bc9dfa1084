package app.core;

/**
 * Base of the error results; Kotlin data classes extend it too.
 */
public abstract class BaseError {
}
