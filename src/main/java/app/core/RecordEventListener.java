/*
 * Callbacks only; nothing here fixes the thread or the order in which they arrive.
 */
package app.core;

/**
 * Receives start, stop and finish signals, plus one call per record from an event source.
 */
public interface RecordEventListener {
    void onEvent(EventSource2 eventSource2, FeedRecord feedRecord);

    void onFinish();

    void onStart();

    void onStop();
}
