package app.core;

import kotlinx.coroutines.CompletedExceptionally;

/**
 *  An aid for completion wrapping.
 *
 */

public final class CompletionWrapper
{
    /**
     *  Wrap the state if it represents a completion exception.
     *
     *  @param  state           the state
     *
     *  @return the wrapped or unwrapped state
     */

    public static Object wrapCompleted(Object state)
    {
        // An exceptional completion becomes a FailureResult carrying the cause, which
        // throwOnFailure rethrows. All other states pass through.
        return !(state instanceof CompletedExceptionally) ? state
            : kotlin.ResultKt.createFailure(((CompletedExceptionally) state).cause);
    }
}
