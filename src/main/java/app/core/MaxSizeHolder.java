/*
 * Same shape as the preload-count holder, except the setting read is the per-video preload size in
 * kilobytes, with 500 as the fallback. create ignores its arguments.
 */
package app.core;

import X.AbTestManager;

/**
 * How many kilobytes an active preload loads of each video: the "default_preload_size_kb_mini_lite"
 * setting (500 by default).
 */
public final class MaxSizeHolder {
    public static final LazyValue lazy = new LazyValue() {
        @Override
        public Object create(Object... args) {
            return AbTestManager.getInstance().getIntValue(31744, "default_preload_size_kb_mini_lite", true, 500);
        }
    };

    private MaxSizeHolder() {
    }
}
