/*
 * A volatile static field that stays null until a source is first assigned.
 */
package common;

/**
 * The source the current login was started from, as the account service was last told.
 */
public final class LoginSourceHolder {
    public static volatile String source;

    private LoginSourceHolder() {
    }
}
