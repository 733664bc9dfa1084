/*
 * Error with an empty message that only its class sets apart.
 */
package app.core;

public final class SentEventSaveException extends EmptyMessageError {}
