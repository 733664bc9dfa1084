/*
 * Immutable holder of one isInitialized flag, with equality, hash and string form all derived from
 * that flag alone.
 */
package app.core;

public final class CleanUpSystemParams {
    public final boolean isInitialized;

    public CleanUpSystemParams(boolean isInitialized) {
        this.isInitialized = isInitialized;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CleanUpSystemParams)) {
            return false;
        }
        return this.isInitialized == ((CleanUpSystemParams) obj).isInitialized;
    }

    /**
     * Returns 1 for true and 0 for false, so equal instances hash equally.
     */
    public int hashCode() {
        boolean initialized = this.isInitialized;
        if (initialized) {
            return 1;
        }
        return initialized ? 1 : 0;
    }

    public String toString() {
        return "CleanUpSystemParams(isInitialized=" + this.isInitialized + ')';
    }
}
