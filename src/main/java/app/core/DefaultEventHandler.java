package app.core;

public final class DefaultEventHandler implements MemoryTrimSource {

    public static DefaultEventHandler instance;

    @Override
    public void registerListener(MemoryTrimListener listener) {
    }

    public static synchronized DefaultEventHandler getInstance() {
        if (instance == null) {
            instance = new DefaultEventHandler();
        }
        return instance;
    }
}
