package app.core;

/**
 *  A wrapped exception.
 *
 */

public final class WrappedException extends RuntimeException
{
    /**
     *  Initialize a new {@code WrappedException} with the specified properties.
     *
     *  @param  message         the message
     *  @param  cause           the causal exception
     */

    public WrappedException(String message, Throwable cause)
    {
        // Keeps the cause so its stack trace is reported with this one.
        super(message, cause);
    }
}
