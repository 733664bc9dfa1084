/*
 * Serializable token made of an id, a key, a list of parts and a version; toArray feeds equals,
 * hashCode and toString, so all four values take part in each.
 */
package app.core;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public final class VidToken implements Serializable {
    public final String tokenId;
    public final String tokenKey;
    public final List<String> tokenParts;
    public final int tokenVersion;

    public VidToken(String id, String key, List<String> parts, int version) {
        tokenId = id;
        tokenKey = key;
        tokenParts = parts;
        tokenVersion = version;
    }

    public final Object[] toArray() {
        return new Object[]{tokenId, tokenKey, tokenParts, tokenVersion};
    }

    public final boolean isValid() {
        // Valid only with a non-empty id, a non-empty key and at least one part; the version is
        // not checked.
        return !TextUtils.isEmpty(tokenId) && !TextUtils.isEmpty(tokenKey) && !tokenParts.isEmpty();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VidToken)) return false;
        Object[] otherArr = ((VidToken) other).toArray();
        Object[] selfArr = this.toArray();
        return ArrayFormatUtils.arrayEquals(otherArr, selfArr);
    }

    @Override
    public final int hashCode() {
        // The array is passed as the varargs array, so the hash covers the four elements rather
        // than the array object.
        return Objects.hash(toArray());
    }

    @Override
    public final String toString() {
        return ArrayFormatUtils.format2("VidToken:%s,%s,%s,%s", toArray());
    }
}
