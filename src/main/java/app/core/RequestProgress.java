/*
 * The declared order gives the ordinals IS_READY 0, IS_SENT 1 and IS_COMPLETE 2.
 */
package app.core;

/**
 * Keep these in ascending order, because isSent and isComplete compare ordinals.
 */
public enum RequestProgress {
    IS_READY,
    IS_SENT,
    IS_COMPLETE
}
