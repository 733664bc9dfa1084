package app.core;

/**
 *  A class with a single shared instance.
 *
 */

public final class EmptyMarker
{
    /**
     * The class has no state, so this shared instance serves every use.
     */
    public static final EmptyMarker INSTANCE = new EmptyMarker();
}
