/*
 * Image format detector for HEIF: it returns the HEIF format for a recognised header, otherwise
 * null.
 */
package shared;

import app.core.FormatDetector;
import app.core.FormatInfo;

import com.bytedance.fresco.heif.HeifDecoder;

/**
 * Recognises HEIF images: an "ftyp" box at offset 4 with a HEIF brand.
 */
public final class HeifDetector implements FormatDetector {
    public static final String[] BRANDS = {"heic", "heix", "hevc", "hevx", "mif1", "msf1"};

    @Override
    public FormatInfo detect(byte[] bytes, int length) {
        // The 12-byte minimum ensures bytes 4 to 11 exist before they are indexed; getHeaderSize
        // asks the caller for the same 12 bytes.
        if (length < 12 || bytes[4] != 'f' || bytes[5] != 't' || bytes[6] != 'y' || bytes[7] != 'p') {
            return null;
        }
        // The four brand bytes at offsets 8 to 11 are compared exactly and case-sensitively, so
        // "heic" matches and "HEIC" does not.
        String brand = new String(bytes, 8, 4, java.nio.charset.StandardCharsets.US_ASCII);
        for (String heifBrand : BRANDS) {
            if (heifBrand.equals(brand)) {
                return HeifDecoder.HEIF_FORMAT;
            }
        }
        return null;
    }

    @Override
    public int getHeaderSize() {
        return 12;
    }
}
