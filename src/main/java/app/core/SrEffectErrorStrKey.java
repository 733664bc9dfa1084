/*
 * String-typed PlayerStatKey constructed with the literal "sr_effect_error_str", exposed as
 * INSTANCE.
 */
package app.core;

public final class SrEffectErrorStrKey extends PlayerStatKey<String> {
    public static final SrEffectErrorStrKey INSTANCE = new SrEffectErrorStrKey();

    public SrEffectErrorStrKey() {
        super("", "sr_effect_error_str");
    }
}
