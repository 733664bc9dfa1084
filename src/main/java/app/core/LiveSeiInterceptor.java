/*
 * Decides whether a live SEI request may proceed by building an InterceptResult with a code and a
 * reason. When the liveSei toggle is off it allows the request at once. Otherwise it waits for
 * data flow readiness, checks the dataflow id header and runs the SDK's request validator, falling
 * back to Allowed when no validator is set or it yields null. Timings and a RequestTrace built
 * along the way are reported, and the trace is logged at warn level.
 */
package app.core;

import ttp.orbu.sdk.requestvalidator.OrbuResult;

public final class LiveSeiInterceptor implements Interceptor3<LiveSeiPayload> {
    public final OrbuSdk sdk;

    public LiveSeiInterceptor(OrbuSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public InterceptResult intercept(Chain<? extends LiveSeiPayload> chain) {
        InterceptResult interceptResponse;
        if (!ConfigHolder7.INSTANCE.getStore().getFeatures().getToggles().isEnabled("liveSei")) {
            ResponseBuilder3 builder = new ResponseBuilder3();
            OrbuResult disabledResult = OrbuResult.Allowed.INSTANCE;
            builder.code = disabledResult.code;
            builder.reason = disabledResult.reason;
            interceptResponse = new InterceptResult(builder);
            // This early return skips the trace, the readiness wait and both timing records.
            TaggedLogger.logInfo$default(Loggers.DEFAULT, "this feature liveSei is disable", "Interceptor", null, 4, null);
            return interceptResponse;
        }
        OrbuResult response;
        RequestValidator runtime = this.sdk.orbuCodeRuntime;
        long startValidate = System.currentTimeMillis();
        RequestTrace trace = new RequestTrace(false, chain.request().name());
        // The payload is wrapped in a Kotlin lazy, so DelayedResultTask only runs when the trace
        // first reads it.
        trace.setPayload(LazyKt.lazy(new DelayedResultTask((Chain) chain, startValidate)));
        StateProvider stateProvider = PerfTimingReporter.companion;
        Long beforeSyncWaitTime = TimeUtils.timestamp(stateProvider);
        // Timestamps are taken on each side of this readiness wait; the one before feeds the
        // intercept timing and the one after feeds the validate timing.
        DataFlowInitWaiter.waitForReadyWithDefaults$default(null, 0L, EmptyUnitSignal.INSTANCE, new LogActivationFailureTask(trace), new ActivationTimeoutReporter(trace), EmptySuccessCallback.instance, 3, null);
        Long afterSyncWaitTime = TimeUtils.timestamp(stateProvider);
        String dataflowIdHeader = (String) chain.headers().get("x-tt-dataflow-id");
        Integer dataflowId;
        if (dataflowIdHeader != null) {
            // A missing or non-numeric header leaves dataflowId null, which is still passed to
            // isLargeBuffer.
            dataflowId = NumberParsing.toIntOrNull(dataflowIdHeader);
        } else {
            dataflowId = null;
        }
        if (!DataFlowInitWaiter.isLargeBuffer(dataflowId)) {
            response = OrbuResult.InvalidRequest.INSTANCE;
            ResponseBuilder3 builder = new ResponseBuilder3();
            builder.code = response.code;
            builder.reason = response.reason;
            interceptResponse = new InterceptResult(builder);
            // Validation is skipped for this request, and no validate timing is recorded.
            trace.appendError("Invalid request with dfid " + dataflowId);
        } else {
            if (runtime != null) {
                Object validation;
                try {
                    validation = ResultDefaults.validateWithDefaults$default(runtime, ChainRequestMapper.toRequestRecord(chain, startValidate), DataFlowInitWaiter.createIfEnabled(), null, 4, null);
                } catch (Throwable e) {
                    // Any throwable from validation is wrapped, so exceptionOrNull below picks it
                    // up and recoverWithDefaults turns it into a result.
                    validation = new CoroutineFailure(e);
                }
                Throwable failure = ResultUtils.exceptionOrNull(validation);
                response = (OrbuResult) (failure != null ? ResultDefaults.recoverWithDefaults$default(runtime, failure, null, 2, null) : validation);
                // A null from either validation or recovery counts as Allowed.
                if (response == null) {
                    response = OrbuResult.Allowed.INSTANCE;
                }
            } else {
                response = OrbuResult.Allowed.INSTANCE;
            }
            PerfTimingReporter.companion.getClass();
            PerfTimingReporter.instance.recordTiming(chain.request().name() + ".validate", afterSyncWaitTime, false, null);
            ResponseBuilder3 builder = new ResponseBuilder3();
            builder.code = response.code;
            builder.reason = response.reason;
            interceptResponse = new InterceptResult(builder);
        }
        System.currentTimeMillis();
        PerfTimingReporter.companion.getClass();
        PerfTimingReporter perfReport = PerfTimingReporter.instance;
        StringBuilder append = (new StringBuilder()).append(chain.request().name()).append(".intercept [");
        String it = (String) chain.headers().get("x-tt-dataflow-id");
        String dataflowHex;
        // The intercept timing name carries the header as a hex literal in brackets, or empty
        // brackets when the header is absent or the conversion gives null.
        if (it == null || (dataflowHex = MiscUtilsKt.toHexLiteral(it)) == null) {
            dataflowHex = "";
        }
        perfReport.recordTiming(StringBuilderUtils.appendWithSuffix(append, dataflowHex, ']'), beforeSyncWaitTime, true, null);
        trace.putResult(interceptResponse);
        TaggedLogger.logWarn$default(Loggers.DEFAULT, trace.toString(), "Interceptor", null, 4, null);
        return interceptResponse;
    }
}
