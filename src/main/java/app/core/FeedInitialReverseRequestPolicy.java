/*
 * Immutable value holding a scene tag, sub tag, level and enabled flag; equality, hash code and
 * text form all go through toArray.
 */
package app.core;

import java.util.Objects;

public final class FeedInitialReverseRequestPolicy {

    public final String sceneTag;

    public final String subTag;

    public final int level;

    public final boolean enabled;

    /**
     * Argument order differs from field order: level comes first and subTag last.
     */
    public FeedInitialReverseRequestPolicy(int level, String sceneTag, boolean enabled, String subTag) {
        this.sceneTag = sceneTag;
        this.subTag = subTag;
        this.level = level;
        this.enabled = enabled;
    }

    public final Object[] toArray() {
        return new Object[]{this.sceneTag, this.subTag, Integer.valueOf(this.level), Boolean.valueOf(this.enabled)};
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FeedInitialReverseRequestPolicy)) {
            return false;
        }
        return ArrayFormatUtils.arrayEquals(((FeedInitialReverseRequestPolicy) o).toArray(), toArray());
    }

    @Override
    public final int hashCode() {
        // The array is passed as the varargs array itself, so the hash equals Arrays.hashCode over
        // the four fields in toArray order.
        return Objects.hash(toArray());
    }

    @Override
    public final String toString() {
        return ArrayFormatUtils.format2("FeedInitialReverseRequestPolicy:%s,%s,%s,%s", toArray());
    }
}
