/*
 * Identifies an image format from the first bytes of a buffer by testing signatures in a fixed
 * order: the HEIF family first, then the JPEG, PNG, GIF, BMP and ICO prefixes, then a search for
 * an ftyp brand, and last the two TIFF byte orders. The first match wins, and FormatInfo.UNKNOWN
 * is returned when nothing matches. The checks are guarded by the length argument, taken as the
 * count of valid bytes, rather than by the array size. getPriority reports the largest header
 * length the checks need.
 */
package app.core;

public final class ImageFormatDetector implements FormatDetector {
    public static final byte[] JPEG_SIGNATURE = new byte[]{-1, -40, -1};
    public static final int JPEG_SIGNATURE_LENGTH = JPEG_SIGNATURE.length;
    public static final byte[] PNG_SIGNATURE = new byte[]{-119, 80, 78, 71, 13, 10, 26, 10};
    public static final int PNG_SIGNATURE_LENGTH = PNG_SIGNATURE.length;
    public static final byte[] GIF87A_SIGNATURE = ByteArrays.toAsciiBytes("GIF87a");
    public static final byte[] GIF89A_SIGNATURE = ByteArrays.toAsciiBytes("GIF89a");
    public static final byte[] BMP_SIGNATURE = ByteArrays.toAsciiBytes("BM");
    public static final int BMP_SIGNATURE_LENGTH = BMP_SIGNATURE.length;
    public static final byte[] ICO_SIGNATURE = new byte[]{0, 0, 1, 0};
    public static final int ICO_SIGNATURE_LENGTH = ICO_SIGNATURE.length;
    public static final String[] HEIF_BRANDS = new String[]{"heic", "heix", "hevc", "hevx", "mif1", "msf1"};
    /**
     * "ftyp" followed by a four-letter brand, so eight bytes.
     */
    public static final int HEIF_HEADER_LENGTH = ByteArrays.toAsciiBytes("ftyp" + HEIF_BRANDS[0]).length;
    public static final byte[] TIFF_LE_SIGNATURE = new byte[]{73, 73, 42, 0};
    public static final byte[] TIFF_BE_SIGNATURE = new byte[]{77, 77, 0, 42};
    public final int maxHeaderLength;

    public ImageFormatDetector() {
        // Header sizes needed by the individual format checks; the largest one is kept.
        int[] headerSizes = new int[]{21, 20, JPEG_SIGNATURE_LENGTH, PNG_SIGNATURE_LENGTH, 6, BMP_SIGNATURE_LENGTH, ICO_SIGNATURE_LENGTH, HEIF_HEADER_LENGTH};
        // Starts from the first size and keeps the larger of each later one; with the sizes 21,
        // 20, 3, 8, 6, 2, 4 and 8 the result is 21. The loop bound 8 must match the array length.
        int max = headerSizes[0];

        for(int i = 1; i < 8; ++i) {
            int size = headerSizes[i];
            if (size > max) {
                max = size;
            }
        }

        this.maxHeaderLength = max;
    }

    public FormatInfo detect(byte[] bytes, int length) {
        if (HeifBoxChecker.isHeifFamily(bytes, length)) {
            Preconditions.checkArgument(HeifBoxChecker.isHeifFamily(bytes, length));
            // Brands are compared at byte offset 12; HEIC and HEIX are tested before mif1, so a
            // buffer matching HEIC is never reported as another HEIF kind.
            if (HeifBoxChecker.matchesBrandAt(bytes, HeifBoxChecker.HEIC_BRAND, 12)) {
                return ImageFormat.HEIC;
            } else if (HeifBoxChecker.matchesBrandAt(bytes, HeifBoxChecker.HEIX_BRAND, 12)) {
                return ImageFormat.HEIX;
            } else if (length >= 21 && HeifBoxChecker.matchesBrandAt(bytes, HeifBoxChecker.MIF1_BRAND, 12)) {
                boolean isMif1 = HeifBoxChecker.matchesBrandAt(bytes, HeifBoxChecker.MIF1_BRAND, 12);
                boolean animatedFlag = true;
                if ((bytes[20] & 2) != 2) {
                    animatedFlag = false;
                }

                if (isMif1 && animatedFlag) {
                    return ImageFormat.HEIF_ANIMATED;
                } else {
                    return HeifBoxChecker.hasSequenceBox(bytes) ? ImageFormat.HEIF_MULTI_IMAGE : ImageFormat.HEIF_STATIC;
                }
            } else {
                return FormatInfo.UNKNOWN;
            }
        } else if (length >= JPEG_SIGNATURE_LENGTH && ByteArrays.startsWith(bytes, JPEG_SIGNATURE)) {
            return ImageFormat.JPEG;
        } else if (length >= PNG_SIGNATURE_LENGTH && ByteArrays.startsWith(bytes, PNG_SIGNATURE)) {
            return ImageFormat.PNG;
        } else if (length >= 6 && (ByteArrays.startsWith(bytes, GIF87A_SIGNATURE) || ByteArrays.startsWith(bytes, GIF89A_SIGNATURE))) {
            return ImageFormat.GIF;
        } else if (length >= BMP_SIGNATURE_LENGTH && ByteArrays.startsWith(bytes, BMP_SIGNATURE)) {
            return ImageFormat.BMP;
        } else if (length >= ICO_SIGNATURE_LENGTH && ByteArrays.startsWith(bytes, ICO_SIGNATURE)) {
            return ImageFormat.ICO;
        } else {
            // Reached only when no prefix matched; it needs 8 valid bytes and a fourth byte of at
            // least 8 before searching for "ftyp" followed by each listed brand, and returns
            // HEIF_OTHER on the first brand found.
            if (length >= HEIF_HEADER_LENGTH && bytes[3] >= 8) {
                String[] brands = HEIF_BRANDS;
                int brandCount = brands.length;

                for(int i = 0; i < brandCount; ++i) {
                    String brand = brands[i];
                    int bytesLength = bytes.length;
                    byte[] pattern = ByteArrays.toAsciiBytes("ftyp" + brand);
                    if (ByteArrays.indexOf(bytesLength, HEIF_HEADER_LENGTH, bytes, pattern) > -1) {
                        return ImageFormat.HEIF_OTHER;
                    }
                }
            }

            // TIFF is returned only when at least 4 bytes are valid and the buffer starts with
            // either byte-order signature; otherwise the result is unknown.
            return length < TIFF_LE_SIGNATURE.length && length < TIFF_BE_SIGNATURE.length || !ByteArrays.startsWith(bytes, TIFF_LE_SIGNATURE) && !ByteArrays.startsWith(bytes, TIFF_BE_SIGNATURE) ? FormatInfo.UNKNOWN : ImageFormat.TIFF;
        }
    }

    /**
     * Returns the 21 computed in the constructor.
     */
    public int getPriority() {
        return this.maxHeaderLength;
    }
}
