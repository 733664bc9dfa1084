/*
 * Passes each scene result and each scene error to every listener in the shared static set. The
 * copy-on-write set lets listeners be added or removed while a dispatch loop is still running.
 */
package app.core;

import java.util.concurrent.CopyOnWriteArraySet;

public final class CompositeSceneListener implements SceneListener {

    public static final CompositeSceneListener INSTANCE = new CompositeSceneListener();
    public static final CopyOnWriteArraySet<SceneListener> listeners = new CopyOnWriteArraySet<>();

    @Override
    public void onResult(CertRequest r, ErrorResult result) {
        for (SceneListener listener : listeners) {
            listener.onResult(r, result);
        }
    }

    @Override
    public void onError(CertRequest r, ErrorResult result) {
        for (SceneListener listener : listeners) {
            listener.onError(r, result);
        }
    }

}
