package app.core;

/**
 * The type FeedPlayerListener hands AbTestSyncManager.requestAbTestIfAllowed as its lock (null there); no member
 * of it is called.
 */
public interface BaseApiCallback1 {
}
