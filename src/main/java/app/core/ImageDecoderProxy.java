/*
 * Sends an encoded image to a decoder chosen by its parsed format, after merging the caller's
 * options with the entry. JPEG is decoded by region through the platform decoder and wrapped with
 * the entry's size, crop and rotation. WEBP goes to the custom decoder unless the options skip it,
 * and PNG and animated HEIF go to their own decoders. An unknown format raises
 * UnsupportedImageException, and any other format falls back to decodeBitmap.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.facebook.imageutils.HeifFormatUtil;

import java.io.InputStream;

public final class ImageDecoderProxy implements Decoder {
    public final MultiFormatImageDecoder decoder;

    public ImageDecoderProxy(MultiFormatImageDecoder decoder2) {
        this.decoder = decoder2;
    }

    @Override
    public final CloseableImage decode(CacheEntry entry, int sample, QualityInfo quality, DecodeParams options) {
        DecodeParams merg = MultiFormatImageDecoder.mergeOptions(options, entry);
        // parseHeader must run before format, width, height and crop are read from the entry, and
        // it is called again before each read below.
        entry.parseHeader();
        ImageFormat format = entry.format;
        if (format == ImageFormatChecker.JPEG) {
            MultiFormatImageDecoder decodedImpl = this.decoder;
            Rect region = entry.cropRect;
            // The entry's crop applies only when it exists and the merged options enable it;
            // otherwise the full rectangle from those options is decoded.
            if (region != null) {
                if (!merg.useCropRect) {
                    region = merg.fullRect;
                }
            } else {
                region = merg.fullRect;
            }
            CloseableReference<Bitmap> result = decodedImpl.platformDecoder.decodeRegion(entry, merg.config, region, sample, merg.forceDefault);
            try {
                entry.parseHeader();
                int width = entry.width;
                entry.parseHeader();
                int height = entry.height;
                Rect cropRect = entry.cropRect;
                int rotation = entry.rotation;
                entry.parseHeader();
                ImageFormat imageFormat = entry.format;
                return new CloseableBitmap(result, quality, width, height, region, cropRect, rotation, imageFormat);
            } finally {
                // The local bitmap reference is closed whether or not building the image throws.
                result.close();
            }
        } else if (format == ImageFormatChecker.WEBP) {
            MultiFormatImageDecoder decodedImpl2 = this.decoder;
            // skipCustom bypasses the custom decoder, and without a custom decoder decodeBitmap
            // handles the image.
            if (!merg.skipCustom) {
                Decoder customDecoder = decodedImpl2.jpegDecoder;
                if (customDecoder != null) {
                    return customDecoder.decode(entry, sample, quality, merg);
                }
            }
            return decodedImpl2.decodeBitmap(merg, entry);
        } else if (format == ImageFormatChecker.PNG) {
            return this.decoder.pngDecoder.decode(entry, sample, quality, merg);
        } else if (format == HeifFormatUtil.getHeifFormatAnimated()) {
            // Unlike the other branches, the animated decoder receives the caller's original
            // options rather than the merged ones.
            return this.decoder.animatedDecoder.decode(entry, sample, quality, options);
        } else if (format == ImageFormat.UNKNOWN) {
            try {
                // Builds a hex dump of the first header bytes; the result is not used.
                InputStream openStream = entry.openStream();
                byte[] bArr = new byte[22];
                StreamUtils2.readFully(openStream, bArr, 22);
                StringBuilder stringBuilder = new StringBuilder(44);
                int i = 0;
                do {
                    String toHexString = Integer.toHexString(bArr[i] & 255);
                    if (toHexString.length() < 2) {
                        stringBuilder.append('0');
                    }
                    stringBuilder.append(toHexString.toLowerCase());
                    i++;
                } while (i < 22);
            } catch (Throwable th) {
            }
            // Reached whether or not the header read succeeded, because any Throwable from it is
            // caught above.
            throw new UnsupportedImageException(entry);
        }
        // Formats matched by none of the branches above use the generic bitmap path with the
        // merged options.
        return this.decoder.decodeBitmap(merg, entry);
    }
}
