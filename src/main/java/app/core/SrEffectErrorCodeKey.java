/*
 * Integer-typed PlayerStatKey built from 0 and "sr_effect_error_code", exposed as INSTANCE.
 */
package app.core;

public final class SrEffectErrorCodeKey extends PlayerStatKey<Integer> {
    public static final SrEffectErrorCodeKey INSTANCE = new SrEffectErrorCodeKey();

    public SrEffectErrorCodeKey() {
        super(0, "sr_effect_error_code");
    }
}
