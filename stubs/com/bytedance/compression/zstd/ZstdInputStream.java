// Stand-in for the zstd stream of ByteDance's native compression library (not published): only the input buffer size
// TTNet's config sets is kept.
package com.bytedance.compression.zstd;

public final class ZstdInputStream {
    private static volatile int inputBufferSize;

    private ZstdInputStream() {
    }

    public static void setInputBufferSize(int size) {
        inputBufferSize = size;
    }
}
