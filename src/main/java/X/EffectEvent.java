package X;

/**
 * An effect applied on the edit preview.
 */
public final class EffectEvent {
}
