/*
 * Immutable pair of two values that may be null, which findCentralDirectory uses to return the
 * signing block and its offset.
 */
package app.core;

public final class ValuePair<A, B> {
    public final A first;
    public final B second;

    @Override
    public final int hashCode() {
        A a = this.first;
        int secondHash = 0;
        int firstHash = a == null ? 0 : a.hashCode();
        B b = this.second;
        if (b != null) {
            secondHash = b.hashCode();
        }
        // A null value hashes as 0. Example: hashes 1 and 2 give (1 + 31) * 31 + 2 = 994.
        return ((firstHash + 31) * 31) + secondHash;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // The check requires the exact class, and since ValuePair is final this matches an
        // instanceof test. The fields are compared with equals, and two nulls count as equal.
        Class<?> otherClass = obj.getClass();
        Class<?> pairClass = ValuePair.class;
        if (otherClass != pairClass && otherClass != pairClass) {
            return false;
        }
        ValuePair<?, ?> other = (ValuePair) obj;
        A a = this.first;
        if (a == null) {
            if (other.first != null) {
                return false;
            }
        } else if (!a.equals(other.first)) {
            return false;
        }
        B b = this.second;
        if (b == null) {
            if (other.second != null) {
                return false;
            }
        } else if (!b.equals(other.second)) {
            return false;
        }
        return true;
    }

    public ValuePair(A first, B second) {
        this.first = first;
        this.second = second;
    }
}
