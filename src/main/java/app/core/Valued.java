package app.core;

/**
 *  An object with an integer value.
 *
 */

public interface Valued
{
    /**
     *  The integer value.
     *
     *  @return the integer value
     */

    int getValue();
}
