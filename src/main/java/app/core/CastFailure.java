package app.core;

/**
 *  A cast failure.
 *
 */

public final class CastFailure extends ClassCastException
{
    /**
     *  Initialize a new {@code CastFailure} with the default property values.
     */

    public CastFailure()
    {
        super();
    }

    /**
     *  Initialize a new {@code CastFailure} with an empty message.
     *
     *  @param  marker          ignored
     */

    public CastFailure(int marker)
    {
        // The marker only picks this overload and is otherwise ignored.
        super("");
    }
}
