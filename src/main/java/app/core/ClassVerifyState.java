/*
 * A static volatile flag that stays false until it is set, so other threads see its latest write.
 */
package app.core;

/**
 * Set once class verification was switched off for this process (SDK 23 to 28).
 */
public final class ClassVerifyState {
    public static volatile boolean skipped;
}
