/*
 * Detects the format of an input stream by reading a header into a buffer sized to the largest
 * header any detector needs. It then asks each registered detector in list order and finally the
 * image fallback detector. The lazily created singleton holds the detector list and the computed
 * header length. After the detectors list changes, updateMaxHeaderLength must be called again,
 * because detect sizes its buffer from that length. Streams that support mark are reset after the
 * header read, so their position is unchanged.
 */
package app.core;

import java.io.InputStream;
import java.util.List;

public final class FormatRegistry {
    public static FormatRegistry instance;
    public final ImageFormatDetector fallbackDetector = new ImageFormatDetector();
    public List<FormatDetector> detectors;
    public int maxHeaderLength;

    public FormatRegistry() {
        updateMaxHeaderLength();
    }

    /**
     * Takes the maximum of the fallback's header length and every detector's getHeaderSize; with a
     * null list only the fallback counts.
     */
    public final void updateMaxHeaderLength() {
        maxHeaderLength = fallbackDetector.maxHeaderLength;
        if (detectors != null) {
            for (FormatDetector detector : detectors) {
                maxHeaderLength = Math.max(maxHeaderLength, detector.getHeaderSize());
            }
        }

    }

    public static FormatInfo detect(InputStream stream) {
        try {
            final FormatRegistry registry = getInstance();
            final int header_len = registry.maxHeaderLength;
            final byte[] header = new byte[header_len];

            int length;
            // Marking with the header length lets reset return the stream to its starting position
            // for the caller; without mark support the header bytes are consumed.
            if (stream.markSupported()) {
                try {
                    stream.mark(header_len);
                    // length is the count returned by readFully, and it is passed to every
                    // detector together with the buffer.
                    length = StreamUtils2.readFully(stream, header, header_len);
                } finally {
                    stream.reset();
                }
            } else {
                length = StreamUtils2.readFully(stream, header, header_len);
            }

            if (registry.detectors != null) {
                for (final FormatDetector detector : registry.detectors) {
                    final FormatInfo result = detector.detect(header, length);
                    // A null or UNKNOWN result means the header was not recognised, so the next
                    // detector is tried; the first recognised result wins.
                    if (result != null && result != FormatInfo.UNKNOWN) {
                        return result;
                    }
                }
            }

            FormatInfo fallback = registry.fallbackDetector.detect(header, length);
            return fallback != null && fallback != FormatInfo.UNKNOWN ? fallback : FormatInfo.UNKNOWN;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Synchronized so that concurrent first calls to getInstance create only one registry.
     */
    public synchronized static FormatRegistry getInstance() {
        if (instance == null) {
            instance = new FormatRegistry();
        }

        return instance;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
