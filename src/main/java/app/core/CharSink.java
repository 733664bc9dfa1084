package app.core;

/**
 * Destination that buffered writers flush into.
 */
public interface CharSink {
    void writeInt(int n);
    void writeLong(long n);
    void writeString(String s);

    /**
     * Writes the first n characters of the array.
     */
    void writeChars(char[] s, int n);
    /**
     * Ends the use of buffered data; release is separate.
     */
    void flush();
    void release();
}
