/*
 * Pairs a URL list with a timestamp in final fields. equals, hashCode and toString all work on the
 * two-element array from toArray, so two instances compare equal when ArrayFormatUtils.arrayEquals
 * accepts both arrays.
 */
package app.core;

import java.util.List;
import java.util.Objects;

public final class UrlData {

    public final List<String> urls;

    public final long timestamp;

    public UrlData(List<String> urls, long timestamp) {
        this.urls = urls;
        this.timestamp = timestamp;
    }

    public final Object[] toArray() {
        return new Object[]{this.urls, Long.valueOf(this.timestamp)};
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof UrlData) && ArrayFormatUtils.arrayEquals(((UrlData) obj).toArray(), toArray());
        }
        return true;
    }

    public final int hashCode() {
        return Objects.hash(toArray());
    }

    public final String toString() {
        return ArrayFormatUtils.format2("UrlData:%s,%s", toArray());
    }
}
