package app.core;

/**
 * Declares logging calls for errors with a throwable, debug, warn and i.
 */
public interface Logger7 {
    void error(String message, Throwable throwable);

    void debug(String message);

    void warn(String message);

    void i(String str1, String str2);
}
