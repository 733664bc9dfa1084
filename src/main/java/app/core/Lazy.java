package app.core;

/**
 *  A value that is calculated and stored on first access.
 *
 *  @param  <T>             the value type
 */

public interface Lazy<T>
{
    /**
     *  Obtain a value for the lazy context.
     *
     *  @return the value
     */

    T getValue();

    /**
     *  Determine if the value has been instantiated.
     *
     *  @return `true` if instantiated, `false` otherwise
     */

    boolean isInitialized();
}
