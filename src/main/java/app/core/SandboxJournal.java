/*
 * Value object of four numbers; equals, hashCode and toString all go through toArray, so each
 * field takes part.
 */
package app.core;

import java.util.Objects;

public final class SandboxJournal {
    public final long activatedAt;
    public long lastActiveAt;
    public long expiresAt;
    public int activationCount;

    public SandboxJournal() {
        // Mask 15 includes masks 1 and 2, so every field starts at 0.
        this(0L, 0L, 15);
    }

    /** Bits 1 and 2 of {@code defaultsMask} reset the matching argument to 0. */
    public SandboxJournal(long activatedAt, long lastActiveAt,
                          int defaultsMask) {
        // Example: arguments 5 and 7 with mask 2 give activatedAt 5 and lastActiveAt 0.
        this.activatedAt = (defaultsMask & 1) != 0 ? 0L : activatedAt;
        this.lastActiveAt = (defaultsMask & 2) != 0 ? 0L : lastActiveAt;
        // These two always start at 0 whatever the arguments.
        this.expiresAt = 0L;
        this.activationCount = 0;
    }

    public final Object[] toArray() {
        return new Object[]{activatedAt, lastActiveAt, expiresAt,
                activationCount};
    }

    @Override public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SandboxJournal)) return false;
        return ArrayFormatUtils.arrayEquals(((SandboxJournal) o).toArray(), toArray());
    }

    @Override public final int hashCode() {
        // Hashes the array's elements, matching the element-wise equals.
        return Objects.hash(toArray());
    }

    @Override public final String toString() {
        return ArrayFormatUtils.format2("SandboxActivationJournal:%s,%s,%s,%s",
                toArray());
    }
}
