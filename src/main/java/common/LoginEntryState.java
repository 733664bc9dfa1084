/*
 * Both fields are static and volatile, and start as empty strings rather than null until a flow
 * sets them.
 */
package common;

/**
 * Where the current login flow was entered from (enter_from / enter_method of its events).
 */
public final class LoginEntryState {
    public static volatile String enterFrom = "";
    public static volatile String enterMethod = "";

    private LoginEntryState() {
    }
}
