package app.core;

/**
 *  An exception failure.
 *
 */

public final class ExecutionFailure extends RuntimeException
{
}
