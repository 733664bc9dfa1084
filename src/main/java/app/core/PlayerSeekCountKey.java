/*
 * Integer-typed PlayerStatKey built from 0 and "player_seek_count", exposed as INSTANCE.
 */
package app.core;

public final class PlayerSeekCountKey extends PlayerStatKey<Integer> {
    public static final PlayerSeekCountKey INSTANCE = new PlayerSeekCountKey();

    public PlayerSeekCountKey() {
        super(0, "player_seek_count");
    }
}
