/*
 * No explicit codes are set, so the numbers 0, 1 and 2 are the constants' ordinals and depend on
 * their order.
 */
package app.core;

/** When dictionaries are loaded: at once (0), after a delay (1), or on first use (2). */
public enum DictInitMode {
    IMMEDIATE,
    DELAY,
    LAZY
}
