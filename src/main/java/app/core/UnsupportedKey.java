/*
 * Options key whose equals and hashCode both throw NoSuchMethodError, so it can be neither
 * compared nor hashed.
 */
package app.core;

public final class UnsupportedKey implements ApiOptions {
    @Override
    public final boolean equals(Object obj) {
        throw new NoSuchMethodError();
    }

    @Override
    public final int hashCode() {
        throw new NoSuchMethodError();
    }
}
