/*
 * Integer-typed PlayerStatKey built from 0 and "user_pause_count", exposed as INSTANCE.
 */
package app.core;

public final class UserPauseCountKey extends PlayerStatKey<Integer> {
    public static final UserPauseCountKey INSTANCE = new UserPauseCountKey();

    public UserPauseCountKey() {
        super(0, "user_pause_count");
    }
}
