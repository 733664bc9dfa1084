/*
 * Immutable map key pairing a host with a DirectionType. Equality and hash use exactly those two
 * fields, so equal keys built separately find the same ThrottleRegistry limit.
 */
package app.core;

import java.util.Objects;

public final class ThrottleKey {
    public final String host;
    public final DirectionType direction;

    public ThrottleKey(String host, DirectionType direction) {
        this.host = host;
        this.direction = direction;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // This compares exact classes rather than using instanceof; Objects.equals lets a null
        // host match only another null host.
        if (o == null || this.getClass() != o.getClass()) return false;
        ThrottleKey key = (ThrottleKey) o;
        return Objects.equals(host, key.host)
                && direction == key.direction;
    }

    @Override
    public int hashCode() {
        return Objects.hash(host, direction);
    }

    public String toString() {
        return "ThrottleKey{"
                + "host='" + this.host + '\''
                + ", direction=" + this.direction + '}';
    }
}
