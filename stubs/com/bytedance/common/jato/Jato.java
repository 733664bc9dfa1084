// Stand-in for ByteDance Jato (native performance toolkit): thread priority boost and reset through android.os.Process.
// Its ART/VM tunings (GC blocking, class verification, VM shrinking, texture buffer queue, CPU/GPU frequency boosts) have no
// ART runtime or device driver to act on here, so they do nothing.
package com.bytedance.common.jato;

import android.os.Process;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Jato {
    private static final Map<Integer, Integer> savedPriorities = new ConcurrentHashMap<>();

    private Jato() {
    }

    public static void setPriority(int tid, int priority) {
        try {
            savedPriorities.putIfAbsent(tid, Process.getThreadPriority(tid));
            Process.setThreadPriority(tid, priority);
        } catch (Throwable ignored) {
        }
    }

    public static void resetPriority(int tid) {
        Integer saved = savedPriorities.remove(tid);
        if (saved == null) {
            return;
        }
        try {
            Process.setThreadPriority(tid, saved);
        } catch (Throwable ignored) {
        }
    }

    public static void requestBlockGc(long durationMs) {
    }

    public static void disableClassVerify() {
    }

    public static void shrinkVM() {
    }

    public static void optTextureBufferQueue() {
    }

    public static void tryCpuBoost(long durationMs) {
    }

    public static void tryGpuBoost(long durationMs) {
    }
}
