/*
 * Supplies no span indices: reset keeps no state, and getSpanIndices returns the immutable empty
 * list from Collections.
 */
package app.core;

import java.util.Collections;
import java.util.List;

public final class EmptySpanProvider implements SpanIndexSource {
    public EmptySpanProvider() {
    }

    @Override
    public final void reset() {
    }

    @Override
    public final List<Integer> getSpanIndices() {
        return Collections.emptyList();
    }
}
