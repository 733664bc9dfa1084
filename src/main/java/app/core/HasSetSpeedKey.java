/*
 * Integer-typed PlayerStatKey built from 0 and "has_set_speed", exposed as INSTANCE.
 */
package app.core;

public final class HasSetSpeedKey extends PlayerStatKey<Integer> {
    public static final HasSetSpeedKey INSTANCE = new HasSetSpeedKey();

    public HasSetSpeedKey() {
        super(0, "has_set_speed");
    }
}
