/*
 * VALUES caches values() once, because each values() call copies the array; VALUES[ordinal] maps a
 * native ordinal back to a constant.
 */
package X;

/**
 * Whether a frame taken from the lite recorder carries the effects. The ordinal is what native
 * code sends and receives.
 */
public enum EffectMode {
    NO_EFFECT;

    public static final EffectMode[] VALUES = values();
}
