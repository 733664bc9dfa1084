/*
 * Registry of pluggable image formats, kept in two collections that register always fills
 * together.
 */
package shared;

import app.core.EncodedImageDecoder;
import app.core.FormatDetector;
import app.core.FormatInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Extra image formats: the detector that recognises each and the decoder that decodes it.
 */
public final class DecoderRegistry {
    /**
     * Kept in registration order; registering the same detector again appends it again.
     */
    public final List<FormatDetector> detectors = new ArrayList<>();
    /**
     * LinkedHashMap keeps insertion order; registering a format twice replaces its decoder but
     * keeps the format's first position.
     */
    public final Map<FormatInfo, EncodedImageDecoder> decoders = new LinkedHashMap<>();

    public void register(FormatInfo format, FormatDetector detector, EncodedImageDecoder decoder) {
        detectors.add(detector);
        decoders.put(format, decoder);
    }
}
