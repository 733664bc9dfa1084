/*
 * Static token and its timestamp, volatile so each thread sees the latest write.
 */
package app.core;

public final class TokenCache {
  public static volatile String cachedToken;
  public static volatile long cachedTimestamp;
}
