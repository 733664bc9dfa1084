/*
 * Holds the process-wide region session and queues listeners, callbacks and interceptors that are
 * registered before that session exists. flushPending moves each queue into the matching list on
 * currentSession and empties it. It does nothing while currentSession is null, so it has to run
 * again once a session is assigned. scheduleRegionTask posts a RegionRequestTask on the shared
 * background handler, and that task reads started and currentSession when it runs.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Triple;

/**
 * 区域分发器
 * 持有当前会话，并缓存会话建立前添加的监听器、回调和事件拦截器
 */
@SuppressWarnings({"deprecation", "RedundantSuppression", "SpellCheckingInspection", "MissingJavadoc"})
public final class RegionDispatcher {
    public static final RegionDispatcher INSTANCE = new RegionDispatcher();

    public static final AtomicBoolean started = new AtomicBoolean(false);

    public static final AtomicBoolean ready = new AtomicBoolean(false);

    public static InitParams requestParams;

    public static RegionController currentSession;

    // 中转监听类
    public static TriggerMessage listener;

    // 添加存储待添加监听器的列表
    public static final List<RegionListener> pendingListeners =
            Collections.synchronizedList(new ArrayList<RegionListener>());

    // 添加存储待添加回调的列表
    public static final List<RegionCallback> pendingCallbacks =
            Collections.synchronizedList(new ArrayList<RegionCallback>());

    // 添加存储待添加事件拦截器的列表
    public static final List<RegionInterceptor> pendingEvents =
            Collections.synchronizedList(new ArrayList<RegionInterceptor>());

    /**
     * 触发异步区域任务
     */
    public static void scheduleRegionTask(TriggerEvent trigger, CallbackWrapper callback) {
        RegionRequestTask task = new RegionRequestTask(trigger, callback);
        // A zero delay still queues the task on the handler's thread instead of running it on the
        // caller's thread.
        BackgroundHandlerHolder.handler.postDelayed(task, 0L);
    }


    /**
     * 将待处理的监听器、回调方法和事件拦截器添加到当前会话
     */
    public static void flushPending() {
        RegionController session = currentSession;
        // Queues stay intact while no session exists, so nothing registered early is lost.
        if (session == null) {
            return;
        }
        // The unlocked isEmpty check only skips locking for empty queues. Copying and clearing
        // happen under the list's own lock, which the synchronized list also uses for add, so no
        // entry can slip in between the copy and the clear.
        if (!pendingListeners.isEmpty()) {
            synchronized (pendingListeners) {
                for (RegionListener listener : pendingListeners) {
                    session.listeners.add(listener);
                }
                pendingListeners.clear();
            }
        }
        if (!pendingCallbacks.isEmpty()) {
            synchronized (pendingCallbacks) {
                for (RegionCallback callback : pendingCallbacks) {
                    session.observers.add(callback);
                }
                pendingCallbacks.clear();
            }
        }
        if (!pendingEvents.isEmpty()) {
            synchronized (pendingEvents) {
                for (RegionInterceptor event : pendingEvents) {
                    session.interceptors.add(event);
                    Triple result = session.probabilityResult;
                    if (result != null) {
                        ((Number) result.getFirst()).intValue();
                    }
                }
                pendingEvents.clear();
            }
        }
    }
}
