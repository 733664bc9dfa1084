package app.core;

import com.ss.ttm.player.IMediaDataSource;

import java.nio.ByteBuffer;

/**
 * Fallback data source behavior. Reads, opens and size queries return -1, close returns 0, and the
 * path is always the same fixed name.
 */
public final class MediaDataSourceDefaults {
    public static int readBuffer(IMediaDataSource iMediaDataSource, int index, long position, ByteBuffer byteBuffer, int offset, int size) {
        return -1;
    }

    public static String getDefaultPath(IMediaDataSource iMediaDataSource) {
        return "/mds_default_file";
    }

    public static int openFile(IMediaDataSource iMediaDataSource, String path) {
        return -1;
    }

    public static int close(IMediaDataSource iMediaDataSource) {
        return 0;
    }

    public static int readAt(IMediaDataSource iMediaDataSource, int index) {
        return -1;
    }

    public static long getSizeAt(IMediaDataSource iMediaDataSource, int index) {
        return -1;
    }
}
