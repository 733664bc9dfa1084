package X;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Stack trace text of a throwable.
 */
public final class StackTraceUtils {
    private StackTraceUtils() {
    }

    public static String getStackTraceString(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
