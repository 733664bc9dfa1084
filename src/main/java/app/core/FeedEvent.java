/*
 * Value holder for a text with a count fixed at 1. Equality, hash code and string form all come
 * from values(), so two events are equal exactly when their text and count compare equal there.
 */
package app.core;

import java.util.Objects;

public final class FeedEvent {
    public final String text;
    public final int count;

    public FeedEvent(String text) {
        this.text = text;
        this.count = 1;
    }

    /**
     * Element order here sets the order of the two placeholders in toString.
     */
    public final Object[] values() {
        return new Object[]{text, count};
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof FeedEvent)) return false;
        return X.ArrayUtils.arrayEquals(((FeedEvent) obj).values(), this.values());
    }

    @Override
    public final int hashCode() {
        return Objects.hash(values());
    }

    @Override
    public final String toString() {
        return X.ArrayUtils.format("RemindMessage:%s,%s", values());
    }
}
