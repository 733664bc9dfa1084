/*
 * Key that names a service connection by name, package, type and exported flag, used to look up
 * pooled connections. Both strings must be non-empty at construction. equals and hashCode cover
 * the same four fields, so keys that are equal also hash alike.
 */
package app.core;

import android.net.Uri;

import java.util.Arrays;

public final class ConnectionKey {
    /**
     * Content URI with the chimera authority, built once when the class loads.
     */
    public static final Uri CHIMERA_URI = new Uri.Builder().scheme("content").authority("com.google.android.gms.chimera")
            .build();
    public final String name;
    public final String packageName;
    public final int type;
    public final boolean exported;

    public ConnectionKey(int type, String name, boolean exported, String packageName) {
        Preconditions2.checkNotEmpty(name);
        this.name = name;
        Preconditions2.checkNotEmpty(packageName);
        this.packageName = packageName;
        this.type = type;
        this.exported = exported;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ConnectionKey)) {
            return false;
        }
        ConnectionKey other = (ConnectionKey) o;
        return ResultUtils.equal(name, other.name) && ResultUtils.equal(packageName, other.packageName)
                && type == other.type && exported == other.exported;
    }

    @Override
    public final int hashCode() {
        // The fixed null slot adds the same amount to every hash and has no effect on equality.
        return Arrays.hashCode(new Object[]{name, packageName, null, Integer.valueOf(type), Boolean.valueOf(exported)});
    }

    @Override
    public final String toString() {
        // The key's text form is just its name, so two keys that differ only in package or type
        // print the same.
        String value = name;
        if (value == null) {
            Preconditions2.checkNotNull(null);
            throw null;
        }
        return value;
    }
}
