/*
 * Supplies the current time as a long, which UriExpiryChecker reads for expiry checks.
 */
package app.core;

public interface TimeProvider {
    long getCurrentTime();

}
