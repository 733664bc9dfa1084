/*
 * Holds a battery level in a lazily created, volatile shared instance.
 */
package app.core;

public final class BatteryState {

    public static volatile BatteryState INSTANCE = null;
    public int level;

}
