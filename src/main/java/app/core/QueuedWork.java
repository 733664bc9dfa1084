/*
 * Holds shared state for background queued work: a lazily created handler on its own looper
 * thread, pending and finishing work lists, and locks. getHandler creates the thread under LOCK on
 * its first call and returns the same handler afterwards. cancelPendingFlush removes messages with
 * what 1 only if a handler already exists.
 */
package app.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.LinkedList;

/**
 * 队列工作工具类。
 * 管理后台队列任务的 Handler 与待处理工作队列。
 */
public final class QueuedWork {

    /** 全局锁对象 */
    public static final Object LOCK = new Object();
    public static final Object FINISH_LOCK = new Object();
    /** 待处理工作队列 */
    public static final LinkedList<Runnable> PENDING_WORK = new LinkedList<>();
    /** 全局 Handler 实例 */
    public static QueuedWorkHandler HANDLER = null;
    public static LinkedList<Runnable> FINISHING = new LinkedList<>();
    public static final boolean ENABLED;

    static {
        ENABLED = true;
    }

    /**
     * 获取 Handler 实例。
     * 如果 Handler 不存在，则创建一个新的 HandlerThread。
     *
     * @return Handler 实例
     */
    public static Handler getHandler() {
        synchronized (LOCK) {
            QueuedWorkHandler handler = HANDLER;
            // The handler is created only once, and later calls return the stored one.
            if (HANDLER == null) {
                int priority;
                // 功能标志第 7 位决定线程优先级
                if ((FeatureFlags.getFlags() & 0x80) != 0) {
                    // In Android's scale, more negative priorities are favoured more than the
                    // default of 0.
                    priority = -4;
                } else {
                    priority = -2;
                }

                HandlerThread handlerThread = new HandlerThread("queued-work-looper", priority);
                handlerThread.start();
                // getLooper waits until the new thread has prepared its looper, so the handler is
                // bound to a running loop.
                Looper looper = handlerThread.getLooper();
                handler = new QueuedWorkHandler(looper);
                HANDLER = handler;
            }

            return handler;
        }
    }

    /**
     * 取消待处理的消息。
     * 移除 Handler 中 what 为 1 的消息。
     */
    public static void cancelPendingFlush() {
        synchronized (LOCK) {
            // Returning early avoids starting the looper thread just to cancel messages.
            if (HANDLER == null) {
                return;
            }
            getHandler().removeMessages(1);
        }
    }
}
