/*
 * Runnable posted by LooperPrinter that calls every listener of the owning AppLifecycleHook with
 * startTime minus the offset held in offsetHolder.
 */
package app.core;

import java.util.ArrayList;
import kotlin.jvm.internal.Ref;

public final class FrameTimeDispatchTask implements Runnable {
    public final AppLifecycleHook owner;
    public final long startTime;
    public final Ref.LongRef offsetHolder;

    public FrameTimeDispatchTask(AppLifecycleHook owner, long startTime, Ref.LongRef offsetHolder) {
        this.owner = owner;
        this.startTime = startTime;
        this.offsetHolder = offsetHolder;
    }

    @Override public final void run() {
        ArrayList<FrameListener> listeners = owner.listeners;
        long time = startTime;
        Ref.LongRef offset = offsetHolder;

        for (FrameListener listener : listeners) {
            // Every listener gets the same value. For example, startTime 5000 and offset 1200 give
            // 3800.
            listener.onFrame(time - offset.element);
        }
    }
}
