/*
 * Three-value state enum: NONE, WORKING and BROKEN, in that order.
 */
package app.core;

public enum WorkState {
    NONE,
    WORKING,
    BROKEN
}
