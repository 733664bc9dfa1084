package app.core;

/**
 * Tags the AppLog SDK's network monitor (NetworkWatcher); it declares no members.
 */
public interface NetworkListener {
}
