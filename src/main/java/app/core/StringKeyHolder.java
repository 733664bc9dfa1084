package app.core;

/** Base type wrapping a string value. */
public abstract class StringKeyHolder {
    public final String value;

    /**
     * The string is kept as passed, including null; it cannot change afterwards.
     */
    public StringKeyHolder(String value) {
        this.value = value;
    }
}
