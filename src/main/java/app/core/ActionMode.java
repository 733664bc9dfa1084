/*
 * Two-value mode selector, either PRIMARY or SECONDARY.
 */
package app.core;

public enum ActionMode {
    PRIMARY,
    SECONDARY,
}
