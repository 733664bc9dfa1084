/*
 * Mutable static settings shared across the process. sizeLimitBytes defaults to 2097152 (2 × 1024
 * × 1024); every other field starts false or null.
 */
package app.core;

import java.util.Map;

public final class ImageConfig {
    public static boolean enabled;
    public static boolean debug;
    public static long sizeLimitBytes = 2097152L;
    public static boolean verboseLogging;
    public static boolean useFallback;
    public static boolean strictMode;
    public static Map<String, String> extraParams;
    public static boolean experimental;
    public static DecodeOptions decodeOptions;
}
