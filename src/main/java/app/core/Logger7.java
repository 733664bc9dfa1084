package app.core;

/**
 * Logging sink; error carries a Throwable, and i takes two strings.
 */
public interface Logger7 {
    void error(String str, Throwable th);

    void debug(String str);

    void warn(String str);

    void i(String str1, String str2);
}
