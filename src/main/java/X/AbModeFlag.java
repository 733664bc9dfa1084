/*
 * The supplier returns 0 on every read, so mode.getValue() is always 0.
 */
package X;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The mode FetchABTestCommonRequest picks its start stage by (nonzero: background). No key for it is
 * named in the tree, so it keeps 0 (boot finish).
 */
public final class AbModeFlag {
    public static final Lazy<Integer> mode = LazyKt.lazy(() -> 0);
}
