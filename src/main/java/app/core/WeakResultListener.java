/*
 * Sign-in result handler that holds its ConnectingState only weakly and, on each result, enqueues
 * a SignInResultTask on that state's manager.
 */
package app.core;

import com.google.android.gms.signin.internal.zak;

import java.lang.ref.WeakReference;

public final class WeakResultListener extends SignInResultHandler {

    public final WeakReference<ConnectingState> ownerRef;

    public WeakResultListener(ConnectingState owner) {
        this.ownerRef = new WeakReference<>(owner);
    }

    @Override
    public final void onResult(zak result) {
        ConnectingState connectingState = ownerRef.get();
        // Once the owner has been garbage-collected, the result is dropped silently.
        if (connectingState == null) {
            return;
        }

        SignInResultTask task = new SignInResultTask(connectingState, connectingState, result);
        connectingState.manager.enqueue(task);
    }
}
