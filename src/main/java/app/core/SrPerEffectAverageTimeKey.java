/*
 * Float-typed PlayerStatKey built from 0.0f and "sr_per_effect_average_time", exposed as the
 * static INSTANCE.
 */
package app.core;

public final class SrPerEffectAverageTimeKey extends PlayerStatKey<Float> {
    public static final SrPerEffectAverageTimeKey INSTANCE = new SrPerEffectAverageTimeKey();

    public SrPerEffectAverageTimeKey() {
        super(Float.valueOf(0.0f), "sr_per_effect_average_time");
    }
}
