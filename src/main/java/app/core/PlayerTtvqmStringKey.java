/*
 * String-typed PlayerStatKey constructed with the literal "player_ttvqm_string", exposed as the
 * static INSTANCE.
 */
package app.core;

public final class PlayerTtvqmStringKey extends PlayerStatKey<String> {
    public static final PlayerTtvqmStringKey INSTANCE = new PlayerTtvqmStringKey();

    public PlayerTtvqmStringKey() {
        super("", "player_ttvqm_string");
    }
}
