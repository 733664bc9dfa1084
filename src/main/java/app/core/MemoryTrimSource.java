package app.core;

/**
 * Registered listeners receive events through MemoryTrimListener.onMemoryEvent.
 */
public interface MemoryTrimSource {

    // Register for system memory change events.
    public void registerListener(MemoryTrimListener listener);
}
