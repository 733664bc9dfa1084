/*
 * Recognises a format by comparing the start of a byte buffer with two fixed four-byte headers,
 * and returns one shared DNG FormatInfo on a match.
 */
package app.core;

// 检查图片格式是否为 DNG 格式
public final class DngFormatChecker implements FormatDetector {
    public static final FormatInfo dngFormat = new FormatInfo("DNG", "dng");
    // TIFF 小端字节序文件头
    public static final byte[] tiffLittleEndianHeader = {73, 73, 42, 0};
    // TIFF 大端字节序文件头
    public static final byte[] tiffBigEndianHeader = {77, 77, 0, 42};

    // 检查图片格式是否为 DNG 格式
    @Override
    public final FormatInfo detect(byte[] bytes, int i) {
        // When i is below the header length, for example 3, null is returned before any
        // comparison.
        if (i < tiffLittleEndianHeader.length) {
            return null;
        }
        if (ByteArrays.startsWith(bytes, tiffLittleEndianHeader) || ByteArrays.startsWith(bytes, tiffBigEndianHeader)) {
            return dngFormat;
        }
        return null;
    }

    // 检测所需的文件头长度
    @Override
    public final int getHeaderSize() {
        return tiffLittleEndianHeader.length;
    }
}
