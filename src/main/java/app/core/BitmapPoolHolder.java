/*
 * Computes bitmap pool limits once at class load from the heap ceiling, which is clamped to int
 * range, and sets a fixed 384 maximum dimension.
 */
package app.core;

public final class BitmapPoolHolder {

    public static final int maxPoolSize;
    public static final int maxBitmapDimension;

    public static volatile BitmapCounter sharedPool;

    static {
        int maxMemory = (int) Math.min(Runtime.getRuntime().maxMemory(), 2147483647L);
        int suggestedPoolSize;
        if (maxMemory > 16777216L) {
            // Above 16 MiB the pool gets three quarters of the heap, so a 256 MiB heap gives 192
            // MiB; otherwise it gets half.
            suggestedPoolSize = maxMemory / 4 * 3;
        } else {
            suggestedPoolSize = maxMemory / 2;
        }

        maxPoolSize = suggestedPoolSize;

        maxBitmapDimension = 384;
    }

}
