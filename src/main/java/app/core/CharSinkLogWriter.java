/*
 * Formats log values as characters onto one TextWriter picked when the writer is built. Each write
 * method hands its value to that sink. writeThrowable builds its text from writeString and
 * writeChar, writeBoolean passes the shared literal arrays, and finish calls endValue.
 */
package app.core;

public class CharSinkLogWriter {

    /**
     * Final and set once in the constructor, so the sink chosen there stays in use for the
     * writer's whole life.
     */
    public final TextWriter sink;

    public static final char[] TRUE_CHARS = "true".toCharArray();
    public static final char[] FALSE_CHARS = "false".toCharArray();

    /**
     * Prefers ArrayCharSink. Anything thrown while building it, including Errors, falls back to
     * StringCharSink for the same path.
     */
    public CharSinkLogWriter(final String path) {
        TextWriter variable = null;
        try {
            variable = new ArrayCharSink(path);
        } catch (Throwable e) {
            // A failure inside the StringCharSink constructor is not caught and leaves this
            // constructor.
            variable = new StringCharSink(path);
        }
        this.sink = variable;
    }

    public final void writeChar(char n) {
        this.sink.writeChar(n);
    }

    public final void writeInt(int n) {
        this.sink.writeInt(n);
    }

    /**
     * Writes a long value.
     */
    public final void writeLong(long n) {
        this.sink.writeLong(n);
    }

    /**
     * Writes the string if it is not null.
     */
    public final void writeString(final String s) {
        if (s != null) {
            this.sink.writeString(s);
        }
    }

    /**
     * Writes the class name, then ": message" when a localized message exists, with no newline and
     * no stack.
     */
    public final void writeThrowable(Throwable throwable) {
        // A null throwable throws NullPointerException here, before anything is written.
        writeString(throwable.getClass().getName());
        String message = throwable.getLocalizedMessage();
        if (message != null) {
            sink.writeChar(':');
            sink.writeChar(' ');
            writeString(message);
        }
    }

    /**
     * Writes true or false.
     */
    public final void writeBoolean(boolean n) {
        if (n) {
            // Shared arrays: sinks must not modify them.
            sink.writeChars(CharSinkLogWriter.TRUE_CHARS);
        } else {
            sink.writeChars(CharSinkLogWriter.FALSE_CHARS);
        }
    }

    /**
     * Ends the current value on the sink.
     */
    public final void finish() {
        sink.endValue();
    }
}
