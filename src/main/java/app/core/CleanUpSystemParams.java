package app.core;

public final class CleanUpSystemParams {
    public final boolean isInitialized;

    public CleanUpSystemParams(boolean z) {
        this.isInitialized = z;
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
     * Returns 1 for true and 0 for false, which matches equals.
     */
    public int hashCode() {
        boolean z = this.isInitialized;
        if (z) {
            return 1;
        }
        return z ? 1 : 0;
    }

    public String toString() {
        return "CleanUpSystemParams(isInitialized=" + this.isInitialized + ')';
    }
}
