/*
 * Two static volatile flags, both false at start; only ffmpegLoaded has an accessor method.
 */
package common;

/**
 * Which optional native modules of the lite video editor SDK are loaded: the FFmpeg module (soft
 * decoding, metadata, frame extraction) and the video effect module. Until a module is loaded the
 * SDK takes the Android system paths.
 */
public final class ModuleLoader {
    public static volatile boolean ffmpegLoaded;
    public static volatile boolean videoEffectLoaded;

    public static boolean isFFmpegLoaded() {
        return ffmpegLoaded;
    }
}
