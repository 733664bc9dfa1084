/*
 * Keeps one shared registry of split-install state listeners, built lazily by getInstance. The
 * base class receives a handler-thread name, an intent filter for the split-install update action,
 * and the context. notifyListeners gives the new state to each local listener in turn and then
 * hands it to the base class dispatch.
 */
package app.core;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.Set;

public final class SplitInstallListenerRegistry
  extends BroadcastReceiverRegistry<SplitInstallSessionState> {
    public static SplitInstallListenerRegistry instance;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Set<SplitInstallStateListener> listeners = new LinkedHashSet<>();
    public final SingletonMarker registrationPolicy;

    public SplitInstallListenerRegistry(
      final Context context,
      final SplitInstallSingleton policy
    ) {
        super(
          new HandlerThreadName("SplitInstallListenerRegistry"),
          new IntentFilter(
            "com.google.android.play.core.splitinstall.receiver.SplitInstallUpdateIntentService"
          ),
          context
        );
        this.registrationPolicy = policy;
    }

    public final synchronized void notifyListeners(final SplitInstallSessionState state) {
        // Iterating over a copy keeps changes made to the set during onStateUpdate from disturbing
        // the loop. LinkedHashSet keeps the listeners in registration order.
        for (final SplitInstallStateListener listener : new LinkedHashSet<>(listeners)) {
            listener.onStateUpdate(state);
        }
        dispatch(state);
    }

    public static synchronized SplitInstallListenerRegistry getInstance(
      final Context context
    ) {
        // Once the instance exists, later calls ignore their context argument.
        if (instance == null) {
            instance = new SplitInstallListenerRegistry(context, SplitInstallSingleton.INSTANCE);
        }
        return instance;
    }
}
