/*
 * Listener list specialized to DownloadEvent; it declares no members of its own.
 */
package app.core;

public final class ItemRegistry extends ListenerList<DownloadEvent> {
}
