/*
 * Two plain constants that carry no data of their own.
 */
package X;

/**
 * What an effect takes from the album: images (its "pl" extra) or videos (its "vl" extra).
 */
public enum EffectKind {
    IMAGE, VIDEO
}
