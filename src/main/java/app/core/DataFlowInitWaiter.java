/*
 * Gates work on the readiness of a shared ReadyGate and offers two small helpers. waitForReady
 * reads the static ReadyGate.state. In the Ready state it runs onReady, in the Broken state it
 * runs onBroken, and in the NotReady state it queues a ReadyTimeoutAction on the gate that carries
 * the timeout and the two later callbacks. Every path then records how long the call took under
 * one timing key. The $default variant first fills in any argument whose bit is set in mask, then
 * runs the same dispatch. createIfEnabled and isLargeBuffer are independent checks that do not
 * touch the gate.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DataFlowInitWaiter {
    /**
     * Returns null whenever TtpLogger.isDebug is false, so callers must null-check the result
     * before use.
     */
    public static final RuleTraceLogger createIfEnabled() {
        if (TtpLogger.isDebug) {
            return new RuleTraceLogger();
        }

        return null;
    }

    /**
     * Uses an inclusive threshold and treats null as small: 1024 gives true, 1023 gives false, and
     * null gives false.
     */
    public static final boolean isLargeBuffer(Integer size) {
        return size != null && size >= 1024;
    }

    public static final void waitForReady(ReadyGate gate, long timeoutMillis, Function0<Unit> onReady, Function0<Unit> onBroken, Function0<Unit> onTimeout, Function0<Unit> onSuccess) {
        // Taken before the dispatch, so the recorded span covers onReady or onBroken when they run
        // here; for NotReady it covers only the addPendingAction call.
        Long startTime = PerfTimingReporter.instance.currentNanoTime();
        ReadyState state = ReadyGate.state;
        switch (state) {
            case Ready:
                onReady.invoke();
                break;
            case Broken:
                onBroken.invoke();
                break;
            // The callbacks are not run here; the ReadyTimeoutAction is handed the gate, the
            // timeout, onTimeout and onSuccess to decide later.
            case NotReady:
                gate.addPendingAction(new ReadyTimeoutAction(gate, timeoutMillis, onTimeout, onSuccess));
                break;
            // Any other state invokes nothing, but the timing below is still recorded.
            default:
                break;
        }
        PerfTimingReporter.instance.recordTiming("lock.waitingForPredefineDataFlowInit", startTime, false, null);
    }

    /**
     * Each set bit in mask replaces one argument with its default, in order: gate, timeout (1500
     * ms), then the four callbacks with no-op instances. For example, mask 2 keeps every given
     * argument except timeoutMillis, which becomes 1500, and mask 63 defaults all six. marker is
     * not read.
     */
    public static void waitForReady$default(ReadyGate gate, long timeoutMillis, Function0 onReady, Function0 onBroken, Function0 onTimeout, Function0 onSuccess, int mask, Object marker) {
        if ((mask & 1) != 0) {
            gate = ReadyGate.instance;
        }

        if ((mask & 2) != 0) {
            timeoutMillis = 1500L;
        }

        if ((mask & 4) != 0) {
            onReady = EmptyUnitAction.INSTANCE;
        }

        if ((mask & 8) != 0) {
            onBroken = EmptyUnitCallback.INSTANCE;
        }

        if ((mask & 16) != 0) {
            onTimeout = EmptyUnitHandler.INSTANCE;
        }

        if ((mask & 32) != 0) {
            onSuccess = EmptyUnitListener.INSTANCE;
        }

        // From here on the code is the same as in waitForReady, so a change to the dispatch must
        // be made in both places.
        Long startTime = PerfTimingReporter.instance.currentNanoTime();
        ReadyState state = ReadyGate.state;
        switch (state) {
            case Ready:
                onReady.invoke();
                break;
            case Broken:
                onBroken.invoke();
                break;
            case NotReady:
                gate.addPendingAction(new ReadyTimeoutAction(gate, timeoutMillis, onTimeout, onSuccess));
                break;
            default:
                break;
        }
        PerfTimingReporter.instance.recordTiming("lock.waitingForPredefineDataFlowInit", startTime, false, null);
    }
}
