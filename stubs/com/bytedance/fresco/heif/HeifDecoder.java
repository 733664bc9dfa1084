// Stand-in for ByteDance's native HEIF decoder plug-in of its Fresco fork: the format it registers
// and a decoder that has no native codec behind it (the renderer is not rebuilt).
package com.bytedance.fresco.heif;

import app.core.BufferFactory;
import app.core.CacheEntry;
import app.core.CloseableImage;
import app.core.DecodeOptions;
import app.core.EncodedImageDecoder;
import app.core.FormatInfo;
import app.core.QualityInfo;

public final class HeifDecoder {
    public static final FormatInfo HEIF_FORMAT = new FormatInfo("HEIF_FORMAT", "heic");

    public static final class HeifFormatDecoder implements EncodedImageDecoder {
        public final BufferFactory bufferFactory;

        public HeifFormatDecoder(BufferFactory bufferFactory) {
            this.bufferFactory = bufferFactory;
        }

        /** No native HEIF codec is in this build. */
        @Override
        public CloseableImage decode(CacheEntry encodedImage, int length, QualityInfo qualityInfo, DecodeOptions options) {
            throw new UnsupportedOperationException("no HEIF codec in this build");
        }
    }
}
