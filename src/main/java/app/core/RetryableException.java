/*
 * Checked exception that carries a wrapped exception and a retry count.
 */
package app.core;

public final class RetryableException extends Exception {
    public Exception e;
    public int retryCount;

}
