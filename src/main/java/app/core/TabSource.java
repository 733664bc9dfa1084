/*
 * A single-value enum: MAIN_ROOT is the only source a profile can be tagged with.
 */
package app.core;

/**
 * The page an author profile was opened from.
 */
public enum TabSource {
    MAIN_ROOT
}
