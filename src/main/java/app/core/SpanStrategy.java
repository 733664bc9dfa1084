/*
 * Implementers map a scan index to the one after it and to that scan's ImageExtra.
 */
package app.core;

/**
 * Progressive decoding policy: which scan to decode next and the quality a scan gives.
 */
public interface SpanStrategy {
    int nextIndexAfter(int i);

    ImageExtra makeSpan(int index);
}
