/*
 * A frame type with a single value, so the ordinal native code receives is always zero.
 */
package X;

/**
 * Which frame the lite recorder is asked for; the ordinal goes to native code. The app names no
 * type (its only caller never sets one), so there is the one default.
 */
public enum FrameType {
    DEFAULT
}
