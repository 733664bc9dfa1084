/*
 * Long-typed PlayerStatKey built from 0L and "player_total_seek_time", exposed as INSTANCE.
 */
package app.core;

public final class PlayerTotalSeekTimeKey extends PlayerStatKey<Long> {
    public static final PlayerTotalSeekTimeKey INSTANCE = new PlayerTotalSeekTimeKey();

    public PlayerTotalSeekTimeKey() {
        super(0L, "player_total_seek_time");
    }
}
