/*
 * Checks each intercepted request with the SDK's request validator when the "settings" feature
 * switch is on, and otherwise lets it pass. It waits for dataflow initialization, reads and parses
 * the x-tt-dataflow-id header, and rejects ids that isLargeBuffer refuses with InvalidRequest.
 * Accepted requests get the validator's result, or Pass when there is no validator or no result.
 * Timings are recorded and the request trace is logged as a warning.
 */
package app.core;

import ttp.orbu.sdk.requestvalidator.OrbuResult;

public final class SettingsInterceptor implements Interceptor3<TaggedItem> {
    public final OrbuSdk module;

    public SettingsInterceptor(OrbuSdk orbuSdk) {
        this.module = orbuSdk;
    }

    @Override
    public InterceptResult intercept(Chain<? extends TaggedItem> chain) {
        // With the switch off, the request passes at once: no wait, no validation, no timing and
        // no trace.
        if (!AppContainer.INSTANCE.getStore().getFeatures().getSwitches().isEnabled("settings")) {
            ResponseBuilder3 responseBuilder2 = new ResponseBuilder3();
            OrbuResult codeIdx1 = OrbuResult.Pass.INSTANCE;
            responseBuilder2.code = codeIdx1.code;
            responseBuilder2.reason = codeIdx1.reason;
            InterceptResult result = new InterceptResult(responseBuilder2);
            LogUtils.logInfo(TaggedLogger.DEFAULT, "this feature settings is disable", "Interceptor", null, 4, null);
            return result;
        }

        RequestValidator validator = this.module.orbuCodeRuntime;
        long startTime = System.currentTimeMillis();
        RequestTrace trace = new RequestTrace(false, chain.getMethod().name());
        // The trace details are lazy, so the task runs only when the trace reads them; it captures
        // the chain and the start time.
        trace.setDetails(LazyKt.lazy(new DelayedResultTask((Chain) chain, startTime)));

        StateProvider stateProvider = PerfTimingReporter.companion;
        // Taken before the dataflow wait, this timestamp starts the overall intercept timing
        // recorded at the end.
        Long timestampBeforeDfidWait = TimeUtils.timestamp(stateProvider);

        // Wait for the dataflow id to become available before validating
        DataFlowInitWaiter.waitForReadyWithDefaults(
                null,
                0L,
                EmptyUnitSignal.INSTANCE,
                new LogActivationFailureTask(trace),
                new ActivationTimeoutReporter(trace),
                EmptySuccessCallback.INSTANCE,
                3,
                null);

        // Taken after the wait, this timestamp starts the .validate timing, so that timing leaves
        // the wait out.
        Long timestampAfterDfidWait = TimeUtils.timestamp(stateProvider);

        String headerValue = (String) chain.getHeaders().get("x-tt-dataflow-id");

        Integer dataflowId;
        // Without the header, dataflowId stays null and is still passed to isLargeBuffer.
        if (headerValue != null) {
            dataflowId = DataflowIdParser.parse(headerValue);
        } else {
            dataflowId = null;
        }

        InterceptResult result;
        // A rejected id skips validation and the .validate timing; the id, or null, goes into the
        // trace error.
        if (!DataFlowInitWaiter.isLargeBuffer(dataflowId)) {
            OrbuResult codeIdx3 = OrbuResult.InvalidRequest.INSTANCE;
            ResponseBuilder3 responseBuilder4 = new ResponseBuilder3();
            responseBuilder4.code = codeIdx3.code;
            responseBuilder4.reason = codeIdx3.reason;
            result = new InterceptResult(responseBuilder4);
            trace.appendError("Invalid request with dfid " + dataflowId);
        } else {

            OrbuResult r14;

            if (validator != null) {
                Object objM1773constructorimpl;
                // Any throwable from building or validating the request is boxed so it takes the
                // failure route.
                try {
                    objM1773constructorimpl = ResultDefaults.validate(validator, ChainRequestMapper.toRequestRecord(chain, startTime),
                            DataFlowInitWaiter.createIfEnabled(), null, 4, null);
                } catch (Throwable th) {
                    objM1773constructorimpl = new FailureResult2(th);
                }
                Throwable failureCause = ResultBox.exceptionOf(objM1773constructorimpl);
                // On failure, ResultDefaults.failure chooses the result from the cause; otherwise
                // the validator's own result is used. A null from either becomes Pass.
                r14 = (OrbuResult) (failureCause != null ? ResultDefaults.failure(validator, failureCause, null, 2, null) : objM1773constructorimpl);
                if (r14 == null) {
                    r14 = OrbuResult.Pass.INSTANCE;
                }
            } else {
                r14 = OrbuResult.Pass.INSTANCE;
            }

            PerfTimingReporter.companion.getClass();
            PerfTimingReporter.instance.recordTiming(chain.getMethod().name() + ".validate", timestampAfterDfidWait, false, null);

            ResponseBuilder3 responseBuilder6 = new ResponseBuilder3();
            responseBuilder6.code = r14.code;
            responseBuilder6.reason = r14.reason;
            result = new InterceptResult(responseBuilder6);
        }

        // Record total interceptor execution time
        System.currentTimeMillis();
        PerfTimingReporter.companion.getClass();
        PerfTimingReporter perfReporter2 = PerfTimingReporter.instance;
        StringBuilder sb = new StringBuilder().append(chain.getMethod().name()).append(".intercept [");
        String str = (String) chain.getHeaders().get("x-tt-dataflow-id");
        String dfidHex;
        // A missing header, or a null hex conversion, leaves the brackets empty, so the timing
        // name ends in "[]".
        if (str == null || (dfidHex = MiscUtilsKt.toHexLiteral(str)) == null) {
            dfidHex = "";
        }
        perfReporter2.recordTiming(StringBuilderUtils.appendWithSuffix(sb, dfidHex, ']'), timestampBeforeDfidWait, true, null);

        // The trace stores the final result before it is logged, on every path past the switch
        // check.
        trace.putResult(result);

        String logMessage = trace.toString();
        LogUtils.logWarn(TaggedLogger.DEFAULT, logMessage, "Interceptor", null, 4, null);
        return result;
    }
}
