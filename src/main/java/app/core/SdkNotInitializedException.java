/*
 * Raised by SdkContextHolder when no application info, or no context at all, is set.
 */
package app.core;

/**
 * Subtype of SdkException whose superclass message is always empty.
 */
public final class SdkNotInitializedException extends SdkException {
    public SdkNotInitializedException(String str) {
        super("");
    }
}
