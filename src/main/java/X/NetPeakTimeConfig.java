/*
 * isPeakTime ignores the scene and always returns false. INSTANCE is the only instance, because
 * the constructor is private.
 */
package X;

/**
 * The network peak-time windows per scene (e.g. "socket_time_out"). No file names a setting that holds the windows,
 * so no time is a peak time.
 */
public final class NetPeakTimeConfig {
    public static final NetPeakTimeConfig INSTANCE = new NetPeakTimeConfig();

    private NetPeakTimeConfig() {
    }

    public static boolean isPeakTime(String scene) {
        return false;
    }
}
