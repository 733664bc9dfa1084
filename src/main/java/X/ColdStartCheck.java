/*
 * A volatile static flag, false until set, that any thread can read through isColdStart.
 */
package X;

/** Whether this process is on its cold start, the first run of the start-up graph. */
public final class ColdStartCheck {
    public static volatile boolean coldStart;

    public static boolean isColdStart() {
        return coldStart;
    }
}
