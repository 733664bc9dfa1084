/*
 * Static holder whose LazyValue asks AbTestManager for the preload count and returns it boxed,
 * falling back to 5. create ignores its arguments.
 */
package app.core;

import X.AbTestManager;

/**
 * How many videos one active preload takes: the "default_preload_count_mini_lite" setting (5 by default).
 */
public final class MaxItemsHolder {
    public static final LazyValue lazy = new LazyValue() {
        @Override
        public Object create(Object... args) {
            return AbTestManager.getInstance().getIntValue(31744, "default_preload_count_mini_lite", true, 5);
        }
    };

    private MaxItemsHolder() {
    }
}
