/*
 * Each constant holds a fixed lowercase string, so renaming or reordering the constants leaves the
 * reported values unchanged; PRELOAD reports "preload".
 */
package X;

/**
 * How the auto login got its token: its type is the events' enter_type.
 */
public enum LoginStatus {
    NORMAL("normal"),
    PRELOAD("preload"),
    OBSERVING("observing"),
    UNKNOWN_ERROR("unknown_error");

    public final String type;

    LoginStatus(String type) {
        this.type = type;
    }
}
