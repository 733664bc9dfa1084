/*
 * Applies a single option from a PlayerConfig2 to the MediaPlayer held by the shared instance,
 * choosing the setter from the config's value type.
 */
package app.core;

import com.ss.ttm.player.MediaPlayer;

public final class PlayerConfigExecutor {
    public static final PlayerConfigExecutor instance = new PlayerConfigExecutor();
    public MediaPlayer player;

    public final void execute(PlayerConfig2 config) {
        // Only category 2 configs are applied, and nothing happens while no player is set. Value
        // types 1, 2, 3 and 4 map to int, long, float and string; the value must have the matching
        // type or the cast throws ClassCastException, and any other type is only logged.
        if (config != null && config.category == 2) {
            int valueType = config.valueType;
            int key = config.key;
            Object value = config.value;
            MediaPlayer currentPlayer = player;
            if (currentPlayer != null) {
                if (valueType == 1) {
                    currentPlayer.setIntOption(key, (Integer) value);
                } else if (valueType == 2) {
                    currentPlayer.setLongOption(key, (Long) value);
                } else if (valueType == 3) {
                    currentPlayer.setFloatOption(key, (Float) value);
                } else if (valueType == 4) {
                    currentPlayer.setStringOption(key, (String) value);
                } else {
                    Logger9.log("PlayerConfigExecutor", "unknown value type");
                }
            }
        }
    }
}
