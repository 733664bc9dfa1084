package app.core;

/**
 *  A no-operation value.
 *
 */

public final class NoOp
{
    /**
     * Shared instance of a stateless marker value.
     */
    public static final NoOp INSTANCE = new NoOp();
}
