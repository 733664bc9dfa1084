/*
 * Handles a flush of pending records given a long value and a list. It first clears the session's
 * pendingFlush flag. Then, only if the session is active, its check passes and the list is
 * non-empty, it claims a request version from DeviceIdRefetchGate and starts a feed pull whose
 * completion goes to PrefetchSubmitAction.
 */
package app.core;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class PendingRecordFlusher
        extends Lambda
        implements Function2 {
    public final ErrorChecker session;

    public PendingRecordFlusher(final ErrorChecker errorChecker) {
        super(2);
        this.session = errorChecker;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final long longValue = ((Number) o).longValue();
        final List list = (List) o2;
        // The flag is cleared before any check, so it is reset even when every later condition
        // fails.
        this.session.pendingFlush = false;
        if (this.session.active) {
            if (this.session.checkEnabled.invoke().booleanValue()) {
                if (!list.isEmpty()) {
                    final DeviceIdRefetchGate instance = DeviceIdRefetchGate.INSTANCE;
                    final Long version;
                    // Synchronizing on the gate makes the status check and the three updates one
                    // step relative to other code that locks the gate. A non-null requestStatus
                    // yields a null version, which ends the flush.
                    synchronized (instance) {
                        if (instance.requestStatus() != null) {
                            version = null;
                        } else {
                            instance.setLastDid(instance.currentDid());
                            instance.setAttempted(true);
                            version = instance.getRequestVersion();
                        }
                    }
                    if (version != null) {
                        final long versionValue = version;
                        final String currentDid = DeviceIdRefetchGate.INSTANCE.currentDid();
                        list.size();
                        final FeedController feedLoader = this.session.feedLoader;
                        final FeedRequest feedRequest = new FeedRequest(true, 2, 0, null, 62);
                        // Carries the session, the version, the device id read just above, the
                        // long value and the list into the pull's completion.
                        final PrefetchSubmitAction prefetchSubmitAction = new PrefetchSubmitAction(this.session, versionValue, currentDid, longValue, list);
                        int inFlight = 0;
                        // A pull starts only when the loader reports no requests in flight;
                        // otherwise these records are not pulled on this call.
                        if (feedLoader.getInFlightCount().get() > 0) {
                            inFlight = 1;
                        }
                        if (inFlight == 0) {
                            feedLoader.pull(feedRequest, false, (Function3) prefetchSubmitAction);
                        }
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
