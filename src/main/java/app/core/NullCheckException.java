package app.core;

/**
 *  A `null` check failure.
 *
 */

public final class NullCheckException extends NullPointerException
{
    /**
     *  Initialize a new {@code NullCheckException} with the default property
     *  values.
     */

    public NullCheckException()
    {
        super();
    }

    /**
     *  Initialize a new {@code NullCheckException} with an empty message.
     *
     *  @param  marker      ignored
     */

    public NullCheckException(int marker)
    {
        // The marker only selects this overload, and its value is never read.
        super("");
    }
}
