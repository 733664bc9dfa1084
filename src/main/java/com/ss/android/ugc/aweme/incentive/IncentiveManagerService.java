/*
 * Collects IncentiveListener registrations in a copy-on-write set and skips null; the class has no
 * call that removes a listener.
 */
package com.ss.android.ugc.aweme.incentive;

import X.IncentiveListener;

import java.util.concurrent.CopyOnWriteArraySet;

public final class IncentiveManagerService implements IIncentiveManagerService {
    // A set, so a listener added on every render is held once.
    public final CopyOnWriteArraySet<IncentiveListener> listeners = new CopyOnWriteArraySet<>();

    @Override
    public final void addListener(IncentiveListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }
}
