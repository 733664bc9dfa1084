package app.core;

/**
 *  Constants for job states.
 *
 */

public final class JobStates
{
    /**
     *  Unwrap the job state, if applicable.
     *
     *  @param  state                   the job state
     *
     *  @return the state
     */

    public static Object unwrapState(Object state)
    {
        // Returns the holder's handle when it has one. Any other state, or a holder whose handle
        // is null, comes back unchanged.
        StateHolder holder  = (StateHolder) ((state instanceof StateHolder) ? state : null);
        Handle      handle  = (holder != null) ? holder.handle : null;

        return (handle != null) ? handle : state;
    }

    /**
     *  The completing-already job symbol.
     */

    public static final Symbol completingAlready;

    /**
     *  The completing-waiting job symbol.
     */

    public static final Symbol completingWaitingChildren;

    /**
     *  The completing-retry job symbol.
     */

    public static final Symbol completingRetry;

    /**
     *  The too-late latch symbol.
     */

    public static final Symbol tooLateToCancel;

    /**
     *  The sealed job symbol.
     */

    public static final Symbol sealed;

    /**
     *  The false-valued job symbol.
     */

    public static final BooleanSymbol falseValue;

    /**
     *  The true-valued job symbol.
     */

    public static final BooleanSymbol trueValue;

    /**
     *  Initialize the shared symbols.
     */

    static
    {
        // Each symbol is created once here, so states can be compared against these shared
        // instances.
        completingAlready           = new Symbol("COMPLETING_ALREADY");
        completingWaitingChildren   = new Symbol("COMPLETING_WAITING_CHILDREN");
        completingRetry             = new Symbol("COMPLETING_RETRY");
        tooLateToCancel             = new Symbol("TOO_LATE_TO_CANCEL");
        sealed                      = new Symbol("SEALED");
        // There is one BooleanSymbol per value, shared by all callers.
        falseValue                  = new BooleanSymbol(false);
        trueValue                   = new BooleanSymbol(true);
    }
}
