package app.core;

/** Represents an active or revoked state. */
public enum KeyRevocationState {
    /**
     * Each value is the lowercase form of its constant's name.
     */
    Active("active"),
    Revoked("revoked");

    /** String value of the state. */
    public final String value;

    KeyRevocationState(String value) {
        this.value = value;
    }
}
