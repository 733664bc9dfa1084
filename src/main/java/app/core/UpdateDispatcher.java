/*
 * Delivers the current latestPayload to a callback at most once per increasing payload timestamp.
 * dispatch registers the callback with a fresh UpdateState if needed and calls prepare under the
 * shared lock, which advances that state's sequence. commit then runs outside the lock, holding
 * only the state's monitor, and passes the payload's JSON to onResult.
 */
package app.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class UpdateDispatcher {
    public final Map<PayloadUpdateCallback, UpdateState> stateMap;
    public final Object lock;
    public volatile UpdatePayload latestPayload;
    public long lastCommit;

    public UpdateDispatcher() {
        this.stateMap = new ConcurrentHashMap<>();
        this.lock = new Object();
        this.lastCommit = 0L;
    }

    public final void dispatch(PayloadUpdateCallback manager) {
        final PendingUpdate update;
        synchronized (this.lock) {
            UpdateState state = this.stateMap.get(manager);
            if (state == null) {
                state = new UpdateState();
                this.stateMap.put(manager, state);
            }
            // A null latestPayload makes prepare return null, so commit does nothing.
            update = this.prepare(manager, state, this.latestPayload);
        }
        // Calling back outside the shared lock keeps a slow callback from blocking other
        // dispatches.
        this.commit(update);
    }

    public final void commit(PendingUpdate update) {
        if (update == null) {
            return;
        }
        synchronized (update.state) {
            // Skip if the callback's state was replaced in the meantime
            if (this.stateMap.get(update.callback) != update.state) {
                return;
            }
            final PayloadUpdateCallback callback = update.callback;
            final UpdatePayload payload = update.payload;

            // Exceptions from the callback are swallowed so one failing callback does not reach
            // the caller.
            try {
                callback.onResult(payload.data);
            } catch (Throwable ignored) {
            }
        }
    }

    public final PendingUpdate prepare(final PayloadUpdateCallback callback,
                                  final UpdateState state,
                                  final UpdatePayload payload) {
        // The identity check rejects a state that is no longer the one mapped to the callback.
        if (callback != null && state != null && payload != null
                && this.stateMap.get(callback) == state) {
            // Drops stale or repeated payloads: with sequence 5, timestamp 5 or 4 returns null,
            // while timestamp 6 sets sequence to 6 and proceeds.
            if (state.sequence >= payload.timestamp) {
                return null;
            }
            state.sequence = payload.timestamp;
            return new PendingUpdate(callback, state, payload);
        }
        return null;
    }
}
