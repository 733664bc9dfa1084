/*
 * Holds a version code and name. equals, hashCode and toString all work from the two-element array
 * that toArray builds.
 */
package app.core;

import java.util.Objects;

public final class VersionInfo {
    public volatile long versionCode;
    public volatile String versionName;

    public VersionInfo() {
        // The unset state is code -1 with an empty name.
        this(-1, "");
    }

    public VersionInfo(long versionCode, String versionName) {
        this.versionCode = versionCode;
        this.versionName = versionName;
    }

    public final Object[] toArray() {
        return new Object[]{Long.valueOf(this.versionCode), this.versionName};
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VersionInfo)) {
            return false;
        }
        return Constants.arrayEquals(((VersionInfo) obj).toArray(), toArray());
    }

    @Override
    public final int hashCode() {
        // Objects.hash receives the array as its varargs, so it hashes the code and the name.
        return Objects.hash(toArray());
    }

    @Override
    public final String toString() {
        return Constants.format("AppContextManager$VersionInfo:%s,%s", toArray());
    }
}
