/*
 * Per-callback newest prepared timestamp, starting at 0, so timestamps of 0 or less are never
 * delivered.
 */
package app.core;

public final class UpdateState {
    public long sequence;
}
