/*
 * Labels a byte count as one of four size ranges with inclusive upper bounds. Exactly 50 MB
 * (52428800 bytes) gives 0 - 50M, and anything above 1 GB gives 1G - .
 */
package app.core;

/**
 * 存储大小分桶
 */
public final class StorageBuckets {

    /**
     * 磁盘大小分桶
     */
    public static String getStorageBucket(long size) {
        if (size <= 50 * 1024 * 1024) {
            return "0 - 50M";
        } else if (size <= 100 * 1024 * 1024) {
            return "50M - 100M";
        } else if (size <= 1024 * 1024 * 1024) {
            return "100M - 1G";
        } else {
            return "1G - ";
        }
    }

}
