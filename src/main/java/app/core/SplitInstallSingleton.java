/*
 * A single-constant enum that is passed to the listener registry as its SingletonMarker, along
 * with a shared atomic reference that starts as null.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public enum SplitInstallSingleton implements
  SingletonMarker {

    INSTANCE;

    public static final AtomicReference<Object> listenerHolder = new AtomicReference<>(null);
}
