/*
 * Turns a throwable's printed trace into a String by printing it into an in-memory writer.
 */
package app.core;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class ThrowableUtil {
    /**
     * The full stack trace, causes included, as printStackTrace writes it.
     */
    public static String stackTraceOf(Throwable throwable) {
        StringWriter writer = new StringWriter();
        // A null throwable throws NullPointerException here.
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
