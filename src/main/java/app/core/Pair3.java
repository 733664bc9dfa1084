/*
 * Immutable pair of two nullable values with value-based equality, hash and text form.
 */
package app.core;

import java.util.Objects;

public final class Pair3<F, S> {
    public final F first;
    public final S second;

    public Pair3(F first, S second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Equal to any Pair3 whose components match under Objects.equals, whatever its generic types.
     */
    public final boolean equals(Object obj) {
        if (!(obj instanceof Pair3)) {
            return false;
        }
        Pair3<?, ?> other = (Pair3<?, ?>) obj;
        return Objects.equals(other.first, first) && Objects.equals(other.second, second);
    }

    public final int hashCode() {
        int firstHash = (first == null) ? 0 : first.hashCode();
        int secondHash = (second == null) ? 0 : second.hashCode();
        // XOR of the component hashes, so a pair of two equal components hashes to 0 and swapped
        // pairs share a hash.
        return firstHash ^ secondHash;
    }

    public final String toString() {
        return "Pair{" + first + " " + second + "}";
    }
}
