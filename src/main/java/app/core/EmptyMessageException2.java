package app.core;

/**
 * Subtype of SdkException whose superclass message is always empty.
 */
public final class EmptyMessageException2 extends SdkException {
    public EmptyMessageException2(String str) {
        super("");
    }
}
