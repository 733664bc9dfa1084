/*
 * A one-constant enum. THIRD is the only value it can hold.
 */
package X;

/**
 * Whether a reported page is the app's own or a third party's.
 */
public enum InteriorType {
    THIRD
}
