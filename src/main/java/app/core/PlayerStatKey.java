/*
 * Immutable pairing of a report name and a typed fallback value; subclasses fix T, and both fields
 * are set once in the constructor.
 */
package app.core;

/**
 * Key of a player statistic: the name it is reported under and the value used when the player
 * has none.
 */
public abstract class PlayerStatKey<T> {
    public final T defaultValue;
    public final String key;

    public PlayerStatKey(T defaultValue, String key) {
        this.defaultValue = defaultValue;
        this.key = key;
    }
}
