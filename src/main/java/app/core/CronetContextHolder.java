package app.core;

import android.content.Context;

/**
 * 说明：应用上下文持有者 — 为需要应用级 Context 的模块提供统一的访问入口。
 */
public final class CronetContextHolder {
    /**
     * Volatile so a context set on one thread is seen by others. Null until set.
     */
    public static volatile Context appContext;
}
