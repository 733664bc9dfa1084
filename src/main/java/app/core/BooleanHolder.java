package app.core;

/**
 * Simple mutable boolean holder.
 */
public final class BooleanHolder {
    /**
     * Starts false, like any boolean field.
     */
    public boolean value;

    @Override
    public String toString() {
        return Boolean.toString(this.value);
    }
}
