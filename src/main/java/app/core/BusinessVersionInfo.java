/*
 * Holds a version code, a version name and a minimum version code. equals, hashCode and toString
 * all go through toArray, so they use the same three values in the same order.
 */
package app.core;

import java.util.Objects;

public final class BusinessVersionInfo {
    public volatile long versionCode;
    public volatile String versionName;
    public volatile long minVersionCode;

    public BusinessVersionInfo() {
        // The defaults are -1 for both codes and an empty name.
        this(-1, -1, "");
    }

    public BusinessVersionInfo(long versionCode, long minVersionCode, String versionName) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.minVersionCode = minVersionCode;
    }

    public final Object[] toArray() {
        return new Object[]{Long.valueOf(this.versionCode), this.versionName, Long.valueOf(this.minVersionCode)};
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BusinessVersionInfo)) {
            return false;
        }
        return Constants.arrayEquals(((BusinessVersionInfo) obj).toArray(), toArray());
    }

    @Override
    public final int hashCode() {
        // The array fills the varargs parameter directly, so the hash covers the three elements
        // rather than the array's identity.
        return Objects.hash(toArray());
    }

    @Override
    public final String toString() {
        return Constants.format("AppContextManager$BussinessVersionInfo:%s,%s,%s", toArray());
    }
}
