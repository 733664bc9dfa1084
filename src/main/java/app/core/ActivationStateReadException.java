/*
 * Failure with an empty message that adds no data of its own.
 */
package app.core;

public final class ActivationStateReadException extends EmptyMessageFailure {}
