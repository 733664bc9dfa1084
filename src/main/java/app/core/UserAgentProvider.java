/*
 * Supplies a user agent string.
 */
package app.core;

public interface UserAgentProvider {

    String getUserAgent();
}
