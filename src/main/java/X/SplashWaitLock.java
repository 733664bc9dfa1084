/*
 * Holds only static state: a monitor object for wait and notify, plus three volatile flags that
 * any thread can read.
 */
package X;

/**
 * Lets a thread wait while the splash ad screen is up: isVisible while it shows, isWaiting while a
 * thread waits on lock (the screen's finish wakes it), isFirstRun until the first splash screen
 * was created.
 */
public final class SplashWaitLock {
    public static final Object lock = new Object();
    public static volatile boolean isVisible;
    public static volatile boolean isWaiting;
    /**
     * Starts true, while the other two flags start false.
     */
    public static volatile boolean isFirstRun = true;

    private SplashWaitLock() {
    }
}
