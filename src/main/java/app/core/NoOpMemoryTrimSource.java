/*
 * A lazily created singleton MemoryTrimSource that drops every listener handed to it, so a
 * registered listener is never called by this source.
 */
package app.core;

public final class NoOpMemoryTrimSource implements MemoryTrimSource {

    public static NoOpMemoryTrimSource instance;

    @Override
    public void registerListener(MemoryTrimListener listener) {
    }

    public static synchronized NoOpMemoryTrimSource getInstance() {
        if (instance == null) {
            instance = new NoOpMemoryTrimSource();
        }
        return instance;
    }
}
