/*
 * Long-typed PlayerStatKey built from 0L and "total_user_pause_time", exposed as INSTANCE.
 */
package app.core;

public final class TotalUserPauseTimeKey extends PlayerStatKey<Long> {
    public static final TotalUserPauseTimeKey INSTANCE = new TotalUserPauseTimeKey();

    public TotalUserPauseTimeKey() {
        super(0L, "total_user_pause_time");
    }
}
