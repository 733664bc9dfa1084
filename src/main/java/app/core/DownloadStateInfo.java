/*
 * Immutable value holding a download's total bytes, downloaded bytes and duration in milliseconds.
 */
package app.core;

import java.util.Objects;

public final class DownloadStateInfo {
    public final long totalBytes;
    public final long downloadedBytes;
    public final long durationMillis;

    public DownloadStateInfo(long totalBytes, long downloadedBytes, long durationMillis) {
        this.totalBytes = totalBytes;
        this.downloadedBytes = downloadedBytes;
        this.durationMillis = durationMillis;
    }

    /**
     * The order is total, downloaded, duration. equals, hashCode and toString all work on this
     * array, so changing it changes all three.
     */
    public final Object[] toArray() {
        return new Object[]{totalBytes, downloadedBytes, durationMillis};
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal = false;
        if (DownloadStateInfo.this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadStateInfo)) {
            return false;
        }
        DownloadStateInfo otherInfo = (DownloadStateInfo) obj;
        // Two instances are equal when ArrayFormatUtils.arrayEquals reports their field arrays
        // equal.
        if (ArrayFormatUtils.arrayEquals(otherInfo.toArray(), toArray())) {
            equal = true;
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        // The array is passed as the varargs array itself, so the hash covers the three boxed
        // longs.
        return Objects.hash(toArray());
    }

    @Override
    public final String toString() {
        return ArrayFormatUtils.format2("DownloadStateInfo:%s,%s,%s", toArray());
    }
}
