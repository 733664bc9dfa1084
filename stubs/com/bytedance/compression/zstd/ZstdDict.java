// Stand-in for a loaded zstd dictionary of ByteDance's native compression library (not published): holds the
// dictionary bytes until closed.
package com.bytedance.compression.zstd;

public final class ZstdDict {
    private byte[] data;

    public ZstdDict(byte[] data) {
        this.data = data;
    }

    public void close() {
        this.data = null;
    }
}
