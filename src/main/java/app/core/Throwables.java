/*
 * Helpers that render a throwable's stack trace as a string and attach one throwable as suppressed
 * by another.
 */
package app.core;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Throwables
{
    public static String stackTraceOf(Throwable throwable)
    {
        StringWriter result = new StringWriter();
        PrintWriter printWriter = new PrintWriter(result);
        // The writer is flushed before the StringWriter is read, so all printed output is in the
        // result.
        throwable.printStackTrace(printWriter);
        printWriter.flush();
        return result.toString();
    }

    public static void addSuppressedIfDistinct(Throwable first, Throwable second)
    {
        // Throwable.addSuppressed rejects a throwable suppressing itself, so the same instance is
        // skipped.
        if (first != second) {
            kotlin.ExceptionsKt.addSuppressed(first, second);
        }
    }
}
