/*
 * Receives each memory-pressure event as a MemoryTrimEvent value.
 */
package app.core;

/**
 *  系统内存不足监听
 */
public interface MemoryTrimListener {
    void onMemoryEvent(MemoryTrimEvent event);

}
