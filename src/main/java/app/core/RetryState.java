/*
 * Mutable retry counter that HttpException carries as its status.
 */
package app.core;

public final class RetryState {
    public int retryCount;
}
