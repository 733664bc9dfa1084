package app.core;

/**
 * Each value string matches its constant name.
 */
public enum ConfigSource5 {
    CONFIG("CONFIG"),
    GECKO("GECKO");

    public final String value;

    ConfigSource5(String value) {
        this.value = value;
    }
}
