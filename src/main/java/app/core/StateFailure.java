package app.core;

/**
 *  A runtime failure.
 *
 */

public final class StateFailure extends RuntimeException
{
}
