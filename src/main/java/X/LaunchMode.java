/*
 * Two constants. Their ordinals are 0 for STANDARD and 1 for SINGLE_TASK.
 */
package X;

/**
 * How a creation page is opened: on top of the stack, or reusing an open instance.
 */
public enum LaunchMode {
    STANDARD, SINGLE_TASK
}
