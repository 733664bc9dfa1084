/*
 * Shared counters and text for ActivityLifecycleTracker's stack-depth tracking, plus a Keva
 * instance held by kevaLazy from KevaProvider.
 */
package app.core;

import com.bytedance.keva.Keva;

public final class KevaStore {
    public static final LazyValue kevaLazy = LazyFactory.lazy(KevaProvider::getKeva);
    public static int stackSize;
    public static String stackInfo = "";
    public static int activityCount;

    public static Keva getKeva() {
        return (Keva) kevaLazy.getValue();
    }
}
