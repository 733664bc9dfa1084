package app.core;

/**
 * Immutable pair. Either element may be null, and equality compares both elements by value.
 */
public final class ValuePair<A, B> {
    public final A first;
    public final B second;

    @Override
    public final int hashCode() {
        A a = this.first;
        int i2 = 0;
        int hashCode = a == null ? 0 : a.hashCode();
        B b = this.second;
        if (b != null) {
            i2 = b.hashCode();
        }
        // Null elements hash as 0, so a pair of two nulls hashes to (0+31)*31+0 = 961.
        return ((hashCode + 31) * 31) + i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        Class<?> cls = obj.getClass();
        Class<?> cls2 = ValuePair.class;
        // Only an object whose class is exactly ValuePair can be equal.
        if (cls != cls2 && cls != cls2) {
            return false;
        }
        ValuePair<?, ?> bVar = (ValuePair) obj;
        A a = this.first;
        if (a == null) {
            if (bVar.first != null) {
                return false;
            }
        } else if (!a.equals(bVar.first)) {
            return false;
        }
        B b = this.second;
        if (b == null) {
            if (bVar.second != null) {
                return false;
            }
        } else if (!b.equals(bVar.second)) {
            return false;
        }
        return true;
    }

    public ValuePair(A a, B b) {
        this.first = a;
        this.second = b;
    }
}
