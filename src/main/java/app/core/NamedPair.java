package app.core;

/**
 *  A pair of strings.
 *
 */

public abstract class NamedPair
{
    /**
     *  The first string.
     */

    public final String first;

    /**
     *  The second string.
     */

    public final String second;

    /**
     *  Initialize a new pair with the specified strings.
     *
     *  @param  first       the first string
     *  @param  second      the second string
     */

    public NamedPair(String first, String second)
    {
        super();
        // Both strings are stored as given, and null is not rejected.
        this.first = first;
        this.second = second;
    }
}
