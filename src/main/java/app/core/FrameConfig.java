/*
 * Non-final volatile statics, so an update made on one thread is seen by readers on others;
 * 1000/60 is about 16.67 ms.
 */
package app.core;

/**
 * The frame timing performance scenes measure against: scale is one frame interval (ms) and
 * bucketCount the frames per second, at the 60 Hz the app assumes.
 */
public final class FrameConfig {
    public static volatile int bucketCount = 60;
    public static volatile float scale = 1000.0f / 60;

    private FrameConfig() {
    }
}
