/*
 * Writes a throwable, its suppressed throwables and its cause chain to a StackTraceSink in
 * printStackTrace layout. writeThrowable drops the frames its throwable shares with the enclosing
 * throwable's trace and prints them as a count. It then recurses, placing suppressed entries one
 * tab deeper and the cause at the same depth. writeElements prints the frames that remain.
 */
package app.core;

/**
 * Prints throwables in the format of Throwable#printStackTrace, eliding the middle of very long traces.
 */
public final class StackTracePrinter {
    public static final char[] AT = "\tat ".toCharArray();
    public static final char[] ELLIPSIS = "\t... ".toCharArray();
    public static final char[] CAUSED_BY = "Caused by: ".toCharArray();
    public static final char[] SUPPRESSED = "Suppressed: ".toCharArray();

    public static final char[] MORE = " more\n".toCharArray();
    public static final char[] SKIP = " skip\n".toCharArray();

    /**
     * Above 256 frames, it writes the first 128 and the last 128 with a skip count between. For
     * example, 300 frames give frames 0-127, then '... 44 skip', then 172-299. length must not
     * exceed elements.length.
     */
    public static void writeElements(StackTraceSink to, StackTraceElement[] elements, int length) {
        int index;
        if (length > 256) {
            index = 0;
            do {
                to.writeChars(AT);
                to.writeElement(elements[index]);
                to.writeChar('\n');
                ++index;
            } while (index < 128);

            to.writeChars(ELLIPSIS);
            to.log.writeInt(length - 256);
            to.writeChars(SKIP);
            for (index = length - 128; index < length; ++index) {
                to.writeChars(AT);
                to.writeElement(elements[index]);
                to.writeChar('\n');
            }
        } else {
            index = 0;
            while (index < length) {
                to.writeChars(AT);
                to.writeElement(elements[index]);
                to.writeChar('\n');
                ++index;
            }
        }
    }

    /**
     * parent must be non-null, since its trace is compared from the end against throwable's trace.
     */
    public static void writeThrowable(StackTraceSink to, char[] label, int depth, Throwable throwable, Throwable parent) {
        StackTraceElement[] parentTrace = parent.getStackTrace();
        StackTraceElement[] currentTrace = throwable.getStackTrace();
        int index = currentTrace.length - 1;
        int parentIndex = parentTrace.length - 1;
        // Walks both traces backwards while frames match. Traces of 10 and 8 frames whose last 3
        // match leave index 6, so commonFrames is 3 and 7 frames are printed.
        while (index >= 0 && parentIndex >= 0 && currentTrace[index].equals(parentTrace[parentIndex])) {
            --index;
            --parentIndex;
        }

        int commonFrames = (currentTrace.length - 1) - index;

        // Indentation goes only before the label line and the '... more' line; frame lines get
        // just the tab inside AT.
        for (int i = 0; i < depth; ++i) {
            to.log.writeChar('\t');
        }

        to.writeChars(label);
        to.log.writeThrowable(throwable);
        to.writeChar('\n');
        writeElements(to, currentTrace, currentTrace.length - commonFrames);
        if (commonFrames != 0) {
            for (int i = 0; i < depth; ++i) {
                to.log.writeChar('\t');
            }
            to.writeChars(ELLIPSIS);
            to.log.writeInt(commonFrames);
            to.writeChars(MORE);
        }

        Throwable[] suppressed = throwable.getSuppressed();
        for (Throwable it : suppressed) {
            // Suppressed throwables are written before the cause, each compared against this
            // throwable's trace.
            writeThrowable(to, SUPPRESSED, depth + 1, it, throwable);
        }

        Throwable cause = throwable.getCause();
        if (cause != null) {
            writeThrowable(to, CAUSED_BY, depth, cause, throwable);
        }
    }

}
