/*
 * Shared zero-length continuation array, so callers need not allocate their own empty one.
 */
package app.core;

import kotlin.Unit;

public final class EmptyContinuationArray {
    public static final ContinuationCallback2<Unit>[] EMPTY_CONTINUATIONS = new ContinuationCallback2[0];
}
