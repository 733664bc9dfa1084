/*
 * Two constants tag which of the two token reads a result belongs to.
 */
package X;

/**
 * Where a preloaded login token was read from: another app's content provider or the blob store.
 */
public enum ReadSource {
    READ_TOKEN_FROM_PROVIDER,
    READ_TOKEN_FROM_BLOB
}
