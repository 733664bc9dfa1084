/*
 * Static hooks that take a FrameMetadataListener together with info text, a raw buffer, or frame
 * type, time, duration and a map. All three methods have empty bodies, so calling them has no
 * effect and the listener is not invoked.
 */
package app.core;

import com.ss.ttm.player.FrameMetadataListener;

import java.nio.ByteBuffer;
import java.util.Map;

public final class FrameMetadataNotifier {
    public static void notifyInfo(FrameMetadataListener frameMetadataListener, long time, String info) {
    }

    public static void notifyBuffer(FrameMetadataListener frameMetadataListener, ByteBuffer byteBuffer) {
    }

    public static void notifyFrame(FrameMetadataListener frameMetadataListener, int type, long time, long duration, Map map) {
    }
}
