/*
 * Declares each of the two states as a boolean setter paired with a getter that returns it as
 * text.
 */
package com.ss.android.ugc.aweme.journey;

/**
 * State of the hybrid AB request: whether it is enabled and whether its result has been received,
 * each readable as a "1"/"0" flag.
 */
public interface IHybridABEvent {
    String isEnabledFlag();

    void setReady(boolean value);

    String isReadyFlag();

    void setEnabled(boolean value);
}
