// Stand-in for ByteDance's native HEIF decoder plug-in of its Fresco fork: the format it registers
// and a decoder that has no native codec behind it (the renderer is not rebuilt).
package com.bytedance.fresco.heif;

import app.core.BufferFactory;
import app.core.EncodedImageDecoder;
import app.core.FormatInfo;

public final class HeifDecoder {
    public static final FormatInfo HEIF_FORMAT = new FormatInfo("HEIF_FORMAT", "heic");

    public static final class HeifFormatDecoder implements EncodedImageDecoder {
        public final BufferFactory bufferFactory;

        public HeifFormatDecoder(BufferFactory bufferFactory) {
            this.bufferFactory = bufferFactory;
        }
    }
}
