/*
 * Unchecked, so SDK methods can throw these without declaring them.
 */
package app.core;

/**
 * Base of the SDK's own failures; callers let these pass through unchanged.
 */
public abstract class SdkException extends RuntimeException {
    public SdkException(String message) {
        super(message);
    }
}
