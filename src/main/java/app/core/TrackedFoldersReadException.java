/*
 * Named event type that adds no members, so only its class distinguishes it.
 */
package app.core;

public final class TrackedFoldersReadException extends EmptyNamedEvent {}
