/*
 * Turns the main-looper handler into an Rx Scheduler by posting each task to it. Work scheduled on
 * it runs on the main thread in posting order, and get always returns the same scheduler.
 */
package X;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The Rx scheduler of the main thread.
 */
public final class MainThreadScheduler {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Scheduler SCHEDULER = Schedulers.from(MAIN::post);

    private MainThreadScheduler() {
    }

    public static Scheduler get() {
        return SCHEDULER;
    }
}
