/*
 * A Callable that, when run, writes two values into the store held by PushPermissionHelper, so the
 * write can be submitted to an executor or task API.
 */
package app.core;

import com.bytedance.keva.Keva;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Records one more showing of the system notification sheet: stores the new count (read by
 * PushPermissionHelper's two-sheet cap) and the time it was shown.
 */
public final class SystemSheetShowEvent implements Callable<Unit> {
    /**
     * The caller's new total; call stores it exactly as given and adds nothing.
     */
    public final long count;
    public final long showTime;

    public SystemSheetShowEvent(long count, long showTime) {
        this.count = count;
        this.showTime = showTime;
    }

    @Override
    public final Unit call() {
        // The store is fetched from the holder when the event runs, not when it is constructed.
        Keva keva = (Keva) PushPermissionHelper.INSTANCE.getKevaHolder().getValue();
        keva.storeLong("count_system", count);
        keva.storeLong("time_system", showTime);
        return Unit.INSTANCE;
    }
}
