/*
 * Implementers supply only reset and getSpanIndices; the indices come back as boxed Integers.
 */
package app.core;

import java.util.List;

/**
 * Lists the scan indices worth decoding.
 */
public interface SpanIndexSource {
    void reset();

    List<Integer> getSpanIndices();
}
