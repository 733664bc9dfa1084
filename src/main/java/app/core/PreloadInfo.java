/*
 * Immutable pair of offset and size whose equality, hash and text form all derive from values().
 */
package app.core;

import java.util.Objects;

public final class PreloadInfo {
    public final long offset;
    public final long size;

    public PreloadInfo(long offset, long size) {
        this.offset = offset;
        this.size = size;
    }

    /**
     * Boxes both fields into a fresh array on each call; equals, hashCode and toString all build
     * on it, so a new field must be added here to take part.
     */
    public final Object[] values() {
        return new Object[]{
                offset, size
        };
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PreloadInfo)) {
            return false;
        }
        return ArrayFormatUtils.arrayEquals(((PreloadInfo) o).values(), this.values());
    }

    @Override
    public int hashCode() {
        // Objects.hash spreads the array as varargs, so two PreloadInfo(0, 1024) instances hash
        // alike.
        return Objects.hash(values());
    }

    @Override
    public String toString() {
        return ArrayFormatUtils.format2("PreloadInfo:%s,%s", values());
    }
}
