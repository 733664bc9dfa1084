/*
 * Zero-argument action that, unless ConsentReadyHolder reports ready, takes the pending
 * ConsentCallbackHolder callback, clears the slot and runs it.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResetPendingCallbacks extends Lambda implements Function0 {

    public ResetPendingCallbacks() {
        super(0);
    }

    @Override
    public final Object invoke() {
        Function0<Boolean> readyCheck = ConsentReadyHolder.readyCheck;
        if (!(readyCheck != null && readyCheck.invoke().booleanValue())) {
            Function0<Unit> pendingCallback = ConsentCallbackHolder.callback;
            if (pendingCallback != null) {
                // The slot is cleared before the call, so the same callback runs at most once even
                // if it re-enters this action.
                ConsentCallbackHolder.callback = null;
                pendingCallback.invoke();
            }
        }
        return Unit.INSTANCE;
    }
}
