/*
 * Shares one process-wide readiness state, guarded by a single ReentrantLock and its Condition.
 * All of these are created in the static initializer, and the state starts at NotReady. withLock
 * runs an action while holding the lock. setState publishes the new value through the volatile
 * field, then wakes every thread waiting on the condition.
 */
package app.core;

import kotlin.jvm.internal.Reflection;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReadyGate {
    public static final String TAG;
    public static final ReadyGate instance;
    public static Condition condition;
    public static volatile ReadyState state;
    public static ReentrantLock lock;

    public final void withLock(Function0<Unit> action) {
        ReentrantLock currentLock = lock;
        currentLock.lock();

        try {
            // The unlock sits in finally, so an exception thrown by the action still releases the
            // lock.
            action.invoke();
        } finally {
            currentLock.unlock();
        }

    }

    public final void setState(ReadyState newState) {
        // The state is written before the lock is taken, so any waiter woken by signalAll already
        // sees the new value.
        state = newState;
        ReentrantLock currentLock = lock;
        currentLock.lock();

        try {
            condition.signalAll();
            LogUtils.logWarn(TaggedLogger.DEFAULT, "Release lock", TAG, null, 4, null);
        } finally {
            currentLock.unlock();
        }

    }

    static {
        instance = new ReadyGate();
        TAG = Reflection.getOrCreateKotlinClass(ReadyGate.class).getSimpleName();
        lock = new ReentrantLock();
        // The condition must be created from the lock already assigned, so these two steps cannot
        // swap order.
        condition = lock.newCondition();
        state = ReadyState.NotReady;
    }
}
