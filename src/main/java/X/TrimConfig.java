/*
 * INSTANCE is an already-initialized Lazy, so reading its value computes nothing and always
 * returns false.
 */
package X;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Whether a memory trim runs off the main thread (TrimExecutor). No setting in the tree names it:
 * off, so trims run inline.
 */
public final class TrimConfig {
    public static final Lazy<Boolean> INSTANCE = LazyKt.lazyOf(Boolean.FALSE);

    private TrimConfig() {
    }
}
