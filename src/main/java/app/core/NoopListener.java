/*
 * Listener with no members, relying entirely on CallbackListener interface defaults.
 */
package app.core;

public final class NoopListener implements CallbackListener {
}
