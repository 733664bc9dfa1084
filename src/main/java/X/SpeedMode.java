/*
 * Five constants; their ordinals follow declaration order, from EPIC first to LAPSE last.
 */
package X;

/**
 * Recording speed picked on the record page.
 */
public enum SpeedMode {
    EPIC, SLOW, NORMAL, FAST, LAPSE
}
