package app.core;

/**
 *  An object with a version.
 *
 */

public interface Holder
{
    /**
     *  The version.
     *
     *  @return the version
     */
    int getVersion();
}
