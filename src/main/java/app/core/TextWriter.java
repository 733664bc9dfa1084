package app.core;

/**
 * CharSinkLogWriter forwards every write here. ArrayCharSink hands its full buffer to writer.
 */
public abstract class TextWriter {
    public CharSink writer;

    public abstract void writeChar(char c);
    public abstract void writeInt(int n);
    public abstract void writeLong(long n);
    public abstract void writeString(String s);
    public abstract void writeChars(char[] s);
    public abstract void endValue();
}
