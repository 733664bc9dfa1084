/*
 * Maps a memory size in kilobytes to a fixed text label for a range. The range is either absolute
 * gigabytes or a percentage of a ceiling chosen by bitness. Both methods convert kilobytes to
 * bytes, then test thresholds from the top down and return the label of the first one that is
 * exceeded.
 */
package app.core;

/**
 * 内存大小与使用率分桶
 */
public final class MemoryBuckets {

    /**
     * 内存大小分桶
     */
    public static String getMemoryBucket(long memorySizeKb) {
        // Converts kilobytes to bytes. For example, 6291456 KB becomes 6442450944 bytes, exactly 6
        // GB; that is not above 6 GB, so it falls in (5GB - 6GB].
        long memorySize = memorySizeKb * 1024;
        // The L suffix makes the last multiplication a long; 24*1024*1024 on its own still fits in
        // an int.
        if (memorySize > 24 * 1024 * 1024 * 1024L) {
            return "(24GB - MAX)";
        } else if (memorySize > 20 * 1024 * 1024 * 1024L) {
            return "(20GB - 24GB]";
        } else if (memorySize > 16 * 1024 * 1024 * 1024L) {
            return "(16GB - 20GB]";
        } else if (memorySize > 12 * 1024 * 1024 * 1024L) {
            return "(12GB - 16GB]";
        } else if (memorySize > 10 * 1024 * 1024 * 1024L) {
            return "(10GB - 12GB]";
        } else if (memorySize > 9 * 1024 * 1024 * 1024L) {
            return "(9GB - 10GB]";
        } else if (memorySize > 8 * 1024 * 1024 * 1024L) {
            return "(8GB - 9GB]";
        } else if (memorySize > 7 * 1024 * 1024 * 1024L) {
            return "(7GB - 8GB]";
        } else if (memorySize > 6 * 1024 * 1024 * 1024L) {
            return "(6GB - 7GB]";
        } else if (memorySize > 5 * 1024 * 1024 * 1024L) {
            return "(5GB - 6GB]";
        } else if (memorySize > 4 * 1024 * 1024 * 1024L) {
            return "(4GB - 5GB]";
        }
        // Anything at or below 4 GB lands here, including zero or negative input.
        return "[0GB - 4GB]";
    }

    /**
     * 内存使用率分桶
     */
    public static String getMemoryUsageBucket(long memorySizeKb, boolean is64Bt) {
        // The product is computed as a long and then widened to float, so very large values lose
        // low-order precision.
        float memorySize = memorySizeKb * 1024;
        float max;
        // The ceiling is 4 GB when the flag is set and 3 GB otherwise. For example, 2621440 KB is
        // 2.5 GB; against 3 GB that is about 83%, which passes the 0.8 test but not the 0.85 test,
        // so it gives (80% - 85%].
        if (is64Bt) {
            max = 4 * 1024 * 1024 * 1024L;
        } else {
            max = 3 * 1024 * 1024 * 1024L;
        }

        if (memorySize > max * 0.95F) {
            return "(95% - 100%]";
        } else if (memorySize > max * 0.9F) {
            return "(90% - 95%]";
        } else if (memorySize > max * 0.85F) {
            return "(85% - 90%]";
        } else if (memorySize > max * 0.8F) {
            return "(80% - 85%]";
        } else if (memorySize > max * 0.7F) {
            return "(70% - 80%]";
        } else if (memorySize > max * 0.6F) {
            return "(60% - 70%]";
        } else if (memorySize > max * 0.5F) {
            return "(50% - 60%]";
        }
        // Sizes at or below half the ceiling land here, including zero.
        return "[0% - 50%]";
    }

}
