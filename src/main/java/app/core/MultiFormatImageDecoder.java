/*
 * Decodes a CacheEntry into an image. decode detects and stores the entry's format when it is
 * missing, then hands the entry either to a per-format decoder with options merged by mergeOptions
 * or to the ImageDecoderProxy, which keeps a reference back to this object. decodeBitmap turns an
 * entry into a CloseableBitmap through the platform decoder. It takes size, crop and rotation from
 * the entry, and reads them only after parseHeader calls.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Map;

/**
 * Decoding tries the custom decoder from the params first, then the per-format map, then the
 * built-in dispatcher.
 */
public final class MultiFormatImageDecoder implements Decoder {
    /**
     * A hit in this map bypasses the proxy completely.
     */
    public final Map<ImageFormat, Decoder> decoderMap;
    /**
     * No method of this class calls the decoder fields below, except platformDecoder. They are
     * kept for the proxy, which reads them from this object.
     */
    public final Decoder animatedDecoder;
    public final Decoder jpegDecoder;
    /**
     * decodeBitmap uses it to decode a region with the chosen config and rect.
     */
    public final ImageDecoder platformDecoder;
    public final Decoder pngDecoder;
    public final Decoder unknownDecoder;
    /**
     * The proxy reads this object's decoder fields only when decoding. It can therefore be created
     * before the constructor assigns them.
     */
    public final ImageDecoderProxy  dispatcher = new ImageDecoderProxy(this);

    /**
     * Copies the options. If the caller set no config, one is chosen from the entry's rotation
     * flag.
     */
    public static DecodeParams mergeOptions(DecodeParams options, CacheEntry entry) {
        // The builder starts as a copy of every option, so the config is the only value replaced.
        DecodeParamsBuilder builder = new DecodeParamsBuilder();
        builder.copyFrom(options);
        entry.parseHeader();
        entry.parseHeader();
        boolean rotated = entry.rotated;
        entry.parseHeader();
        // An explicit config always wins. For example, with hasConfig false and rotated true,
        // ConfigDefaults.configFor(true) supplies the config.
        builder.setConfig(options.hasConfig ? options.config : ConfigDefaults.INSTANCE.configFor(rotated));
        return new DecodeParams(builder);
    }

    /**
     * A single read may fill fewer than 64 bytes, and any unfilled bytes stay zero. Read errors
     * are swallowed, and the stream is always closed.
     */
    public static void readHeader(CacheEntry entry) {
        InputStream inputStream = entry.openStream();
        byte[] buffer = new byte[64];
        try {
            inputStream.read(buffer);
        } catch (IOException e) {
            Object[] args = new Object[0];
            if (LogConfig.handler.isLoggable(5)) {
                String.format(null, "read encode Image 64 byte", args);
            }
        } finally {
            try {
                StreamCloser.close(inputStream);
            } catch (IOException e2) {
            }
        }
        entry.parseHeader();
        Arrays.toString(buffer);
    }

    /**
     * A custom decoder receives the params unmerged and skips format detection.
     */
    @Override
    public final CloseableImage decode(CacheEntry entry, int i, QualityInfo qualityInfo, DecodeParams decodeParams) {
        ImageFormat imageFormat;
        Decoder decoder = decodeParams.customDecoder;
        if (decoder != null) {
            return decoder.decode(entry, i, qualityInfo, decodeParams);
        }
        entry.parseHeader();
        // Detection runs only for a missing or unknown format, and its result is stored on the
        // entry for the steps after it.
        if (entry.format == null || entry.format == ImageFormat.UNKNOWN) {
            // Detection reads from a stream freshly opened on the entry.
            InputStream openStream = entry.openStream();
            try {
                entry.format = FormatRegistry.detect(openStream);
            } catch (IOException e) {
               ErrorReporter.report(e);
                throw null;
            }
        }
        imageFormat = entry.format;
        // The map may be null. Map decoders get merged options, while the dispatcher merges its
        // own.
        if (this.decoderMap != null) {
            Decoder formatDecoder = this.decoderMap.get(imageFormat);
            if (formatDecoder != null) {
                // mergeOptions builds a new DecodeParams on each call, so the caller's params
                // object is passed on unchanged.
                return formatDecoder.decode(entry, i, qualityInfo, MultiFormatImageDecoder.mergeOptions(decodeParams, entry));
            }
        }
        // Reached when the map is null, has no decoder for the format, or maps it to null. The
        // original params go through unmerged.
        return this.dispatcher.decode(entry, i, qualityInfo, decodeParams);
    }

    public final CloseableBitmap decodeBitmap(DecodeParams decodeParams, CacheEntry entry) {
        Rect region;
        // The entry's crop rect is used only when the options allow it. Otherwise the full rect is
        // used.
        Rect chosen = entry.cropRect != null ? decodeParams.useCropRect ? entry.cropRect : decodeParams.fullRect : decodeParams.fullRect;
        // For example, an entry with a crop rect and useCropRect false still decodes fullRect, and
        // an entry with a null crop rect always does.
        region = chosen;
        // Config and forceDefault come straight from the params, because this path never runs
        // mergeOptions.
        CloseableReference<Bitmap> bitmapRef = this.platformDecoder.decodeRegionDefault(entry, decodeParams.config, region, decodeParams.forceDefault);
        try {
            ImageExtra imageExtra = ImageExtra.DEFAULT;
            entry.parseHeader();
            int i = entry.width;
            entry.parseHeader();
            int i2 = entry.height;
            Rect rect = entry.cropRect;
            int i3 = entry.rotation;
            entry.parseHeader();
            // The result carries both the decoded region and the entry's own crop rect, along with
            // width, height and rotation read after the header was parsed.
            return new CloseableBitmap(bitmapRef, imageExtra, i, i2, region, rect, i3, entry.format);
        } finally {
            // Closed whether or not building the result succeeds.
            bitmapRef.close();
        }
    }

    /**
     * When decoderMap is null, every decode without a custom decoder goes to the proxy.
     */
    public MultiFormatImageDecoder(Decoder jpegDecoder, Decoder pngDecoder, Decoder animatedDecoder, Decoder unknownDecoder, ImageDecoder platformDecoder, Map<ImageFormat, Decoder> decoderMap) {
        this.jpegDecoder = jpegDecoder;
        this.pngDecoder = pngDecoder;
        this.animatedDecoder = animatedDecoder;
        this.unknownDecoder = unknownDecoder;
        this.platformDecoder = platformDecoder;
        this.decoderMap = decoderMap;
    }
}
