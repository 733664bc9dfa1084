/*
 * Registers a handler thread, under the session's tag, with the shared thread registry, and
 * creates the registry on first use.
 */
package app.core;

import android.os.HandlerThread;

public final class ThreadRegisterTask implements Runnable {
    public final HandlerThread thread;
    public final PlaySession session;

    public ThreadRegisterTask(HandlerThread handlerThread, PlaySession session) {
        this.thread = handlerThread;
        this.session = session;
    }

    @Override
    public final void run() {
        ThreadRegistryManager manager = ThreadRegistryHolder.manager;
        HandlerThread handlerThread = this.thread;
        String name = this.session.tag;
        // Initialization and registration share the manager lock, so concurrent tasks never
        // initialize at the same time. A null thread still triggers initialization, and
        // registration is skipped if the registry is still null afterwards.
        synchronized (manager) {
            if (manager.registry == null) {
                manager.initialize();
            }
            if (handlerThread != null) {
                ThreadRegistry registry = manager.registry;
                if (registry != null) {
                    registry.register(handlerThread, name);
                }
            }
        }
    }
}
