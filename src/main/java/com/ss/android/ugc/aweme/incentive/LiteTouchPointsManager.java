/*
 * Touch-point manager used when no other implementation is registered. initialize launches warmup
 * and flush blocks on the IO dispatcher, starts the task event manager and the task center, then
 * launches a cleanup block. postTouchPoint hands each event to a block on the main dispatcher.
 * checkPending flushes and pauses the shared queue, then uses the saved time, the expiry check,
 * the global flag and the remaining limit to set the holder's state or start a TouchPointJob.
 * reset zeroes the shared counter.
 */
package com.ss.android.ugc.aweme.incentive;

import X.CleanupTouchPointsBlock;
import X.Coroutines;
import X.CoroutineScope;
import X.CoroutineScopes;
import X.FlushTouchPointsBlock;
import X.IncentiveFlags;
import X.IoDispatcher;
import X.Job;
import kotlin.Lazy;
import kotlin.LazyKt;
import X.MainDispatcher;
import X.PostTouchPointBlock;
import X.ServiceLocator;
import X.ServiceRegistry;
import X.TimeUtils;
import X.TouchPointCounter;
import X.TouchPointEvent;
import X.TouchPointJob;
import X.TouchPointLimit;
import X.TouchPointQueue;
import X.TouchPointRuntime;
import X.TouchPointState;
import X.TouchPointStateHolder;
import X.WarmupTouchPointsBlock;

import Y.DelayedRunnable;

import android.os.Handler;

import com.ss.android.ugc.incentive.core.TouchPointsManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LiteTouchPointsManager
        implements TouchPointsManager {

    public final Lazy lazyHolder;

    {
        // Built from ServiceLocator entry 462 only when its value is first requested.
        lazyHolder = LazyKt.lazy(ServiceLocator.get(462));
    }

    public LiteTouchPointsManager() {
    }

    // Prefers a registered implementation, otherwise lazily creates a shared local one.
    public static TouchPointsManager getInstance() {
        Object service = ServiceRegistry.getService(TouchPointsManager.class, false);
        if (service != null) {
            return (TouchPointsManager) service;
        }
        if (ServiceRegistry.touchPointsManager == null) {
            synchronized (TouchPointsManager.class) {
                if (ServiceRegistry.touchPointsManager == null) {
                    ServiceRegistry.touchPointsManager = new LiteTouchPointsManager();
                }
            }
        }
        return (LiteTouchPointsManager) ServiceRegistry.touchPointsManager;
    }

    @Override
    public final void checkPending() {
        // Without a TouchPointRuntime instance, the whole check is skipped.
        if (TouchPointRuntime.instance != null) {
            if (!TouchPointQueue.queue.isEmpty()) {
                Handler handler = TouchPointQueue.handler;
                Function0<Unit> removeAction = TouchPointQueue.removeAction;
                // Cancels the delayed removeAction run (with 225) before the queue is flushed,
                // then marks the queue paused.
                handler.removeCallbacks(new DelayedRunnable(removeAction, 225));
                TouchPointQueue.flush();
                TouchPointQueue.paused = true;
            }
            TouchPointState holder = TouchPointStateHolder.get();
            long savedTime = holder.prefs.getLong(holder.key, 0L);
            // A saved time of 0, the default when the key is missing, leaves the state unchanged.
            if (savedTime != 0L) {
                boolean isExpired = TimeUtils.isExpired(savedTime);
                // Example: saved time present, flag clear, not expired, remaining limit 0 gives
                // state 2 and a return. With a remaining limit of 1, a TouchPointJob starts unless
                // holder.job is still active.
                if (!IncentiveFlags.disabled && !isExpired) {
                    LiteTaskManagerCenter.getInstance().processTasks();
                    if (TouchPointLimit.remaining() <= 0) {
                        holder.setState(2);
                        return;
                    }
                    Job job = holder.job;
                    // Keeps at most one TouchPointJob active per holder. The new job is stored so
                    // the next check sees it.
                    if (job == null || !job.isActive()) {
                        holder.job = Coroutines.launch((CoroutineScope) holder.scope.getValue(), null, null, new TouchPointJob(holder, null), 3, null);
                        return;
                    }
                } else if (!holder.pending) {
                    holder.setState(9);
                    return;
                }
            }
        }
    }

    @Override
    public final void initialize() {
        // Each block is launched on its own IO scope and runs asynchronously. The order below
        // fixes when each one starts, not when it finishes.
        CoroutineScope coroutineScope = CoroutineScopes.of(IoDispatcher.dispatcher);
        Coroutines.launch(coroutineScope, null, null, new WarmupTouchPointsBlock(null), 3, null);
        CoroutineScope coroutineScope1 = CoroutineScopes.of(IoDispatcher.dispatcher);
        Coroutines.launch(coroutineScope1, null, null, new FlushTouchPointsBlock(null), 3, null);
        LiteTaskEventManager.getInstance().start();
        LiteTaskManagerCenter.getInstance().startTasks();
        CoroutineScope coroutineScope2 = CoroutineScopes.of(IoDispatcher.dispatcher);
        Coroutines.launch(coroutineScope2, null, null, new CleanupTouchPointsBlock(null), 3, null);

    }

    @Override
    public final void initialize(Integer initialState) {
        // The holder's state is set right after initialize returns, without waiting for the
        // launched blocks.
        initialize();
        TouchPointState holder = TouchPointStateHolder.get();
        holder.setState(initialState);
    }

    @Override
    public final void postTouchPoint(TouchPointEvent touchPointEvent) {
        // The event is passed, together with this manager, to PostTouchPointBlock on the main
        // dispatcher.
        CoroutineScope coroutineScope = CoroutineScopes.of(MainDispatcher.dispatcher);
        Coroutines.launch(coroutineScope, null, null, new PostTouchPointBlock(this, touchPointEvent, null), 3, null);

    }

    @Override
    public final void reset() {
        TouchPointStateHolder.get();
        // Only the shared counter is zeroed. The holder's state, job and saved time are left as
        // they are.
        TouchPointCounter.get().count = 0;
    }
}
