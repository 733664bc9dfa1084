/*
 * A volatile static flag, false until set, whose value is seen across threads.
 */
package X;

/**
 * Set once the Keva builder has been given its start-up options.
 */
public final class KevaLoadFlags {
    public static volatile boolean configured;
}
