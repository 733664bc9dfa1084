/*
 * Four outcomes of a select attempt, from SUCCESSFUL to ALREADY_SELECTED.
 */
package app.core;

public enum SelectResult {
    SUCCESSFUL,
    REREGISTER,
    CANCELLED,
    ALREADY_SELECTED
}
