/*
 * Two placement choices for a dialog, with no data attached to either.
 */
package app.core;

/**
 * Where a StyledDialog sits: a centred alert, or an intro card at the bottom of the screen.
 */
public enum DialogStyle {
    CENTER_ALERT,
    BOTTOM_INTRO
}
