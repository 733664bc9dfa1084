/*
 * Detects a format from header bytes and reports the header size it needs.
 */
package app.core;

public interface FormatDetector {
    FormatInfo detect(byte[] bytes, int length);

    int getHeaderSize();
}
