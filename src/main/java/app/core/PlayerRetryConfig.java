/*
 * Mutable retry and timeout settings, defaulting to 1–2 retries and 5000/10000 for connect and
 * read timeouts.
 */
package app.core;

public final class PlayerRetryConfig {

    public int minRetry = 1;
    public int maxRetry = 2;
    public int retryBase;
    public int connectTimeoutMs = 5000;
    public int readTimeoutMs = 10000;

    public PlayerRetryConfig() {
    }
}
