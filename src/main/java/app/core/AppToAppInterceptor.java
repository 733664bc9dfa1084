/*
 * Produces the response code and reason for an app-to-app request passing through the interceptor
 * chain. When the apptoapp feature is on, it calls the data-flow wait and reads the
 * x-tt-dataflow-id header. It then either validates the request with the SDK's RequestValidator or
 * answers InvalidRequest when isLargeBuffer rejects the parsed id. That path records timings and
 * logs a RequestTrace at warning level. When the feature is off, it returns the Default result and
 * logs at info level, with no timing or trace.
 */
package app.core;

import ttp.orbu.sdk.requestvalidator.OrbuResult;

public final class AppToAppInterceptor implements Interceptor3<AppToAppPayload> {
    
    /**
     * Supplies orbuCodeRuntime, read at the start of each enabled call; when it is null, every
     * accepted request ends with the Default result.
     */
    public final OrbuSdk config;

    public AppToAppInterceptor(OrbuSdk config) {
        this.config = config;
    }

    @Override
    public InterceptResult intercept(Chain<? extends AppToAppPayload> chain) {
        if (ConfigHolder7.INSTANCE.getStore().getSettings().getFeatures().isEnabled("apptoapp")) {
            RequestValidator orbuCodeRuntime = this.config.orbuCodeRuntime;
            // Taken once and passed to both the trace payload task and the request record, so both
            // carry the same creation time.
            long createdAtTimestamp = System.currentTimeMillis();

            RequestTrace trace = new RequestTrace(false, chain.getRequestType().name());
            trace.setPayload(LazyFactory.lazy(new DelayedResultTask(chain, createdAtTimestamp)));
            // Start mark for the .intercept timing, taken before the wait so that timing includes
            // the wait.
            Long startTimeNano = TimeUtils.timestamp(PerfTimingReporter.companion);
            DataFlowInitWaiter.waitForReadyWithDefaults(
                    null,
                    0L,
                    EmptyUnitSignal.INSTANCE,
                    new LogActivationFailureTask(trace),
                    new ActivationTimeoutReporter(trace),
                    EmptySuccessCallback.INSTANCE,
                    3,
                    null
                );
            // Mark taken after the wait; unlike startTimeNano, this is the value handed to the
            // .validate timing.
            Long endTimeNano = TimeUtils.timestamp(PerfTimingReporter.companion);

            String dataflowId = chain.getHeaders().get("x-tt-dataflow-id");
            // A missing header gives a null dfid, which is still passed to isLargeBuffer.
            Integer dfid = dataflowId != null ? DataflowIdParser.parse(dataflowId) : null;
            
            InterceptResult interceptResult;
            if (DataFlowInitWaiter.isLargeBuffer(dfid)) {
                OrbuResult result = null;
                if (orbuCodeRuntime != null) {
                    Object validation;
                    try {
                        // Anything thrown while mapping or validating is caught and boxed in
                        // FailureResult2 instead of escaping the interceptor.
                        validation = ResultDefaults.validate(orbuCodeRuntime, ChainRequestMapper.toRequestRecord(chain, createdAtTimestamp), DataFlowInitWaiter.createIfEnabled(), null, 4, null);
                    } catch (Throwable th) {
                        validation = new FailureResult2(th);
                    }
                    Throwable failure = ResultBox.exceptionOf(validation);
                    // A boxed failure is turned into an OrbuResult by ResultDefaults.failure with
                    // the same runtime; otherwise the validation value is cast directly.
                    result = (OrbuResult) (failure != null ? ResultDefaults.failure(orbuCodeRuntime, failure, null, 2, null) : validation);
                }
                if (result == null) {
                    result = OrbuResult.Default.INSTANCE;
                }

                PerfTimingReporter.INSTANCE.recordTiming(chain.getRequestType().name() + ".validate", endTimeNano, false, null);

                ResponseBuilder3 rb = new ResponseBuilder3();
                rb.code = result.code;
                rb.reason = result.reason;
                interceptResult = new InterceptResult(rb);
            } else {
                OrbuResult orbuResult = OrbuResult.InvalidRequest.INSTANCE;
                ResponseBuilder3 rb = new ResponseBuilder3();
                rb.code = orbuResult.code;
                rb.reason = orbuResult.reason;
                interceptResult = new InterceptResult(rb);
                // A rejected id is noted in the trace; a null dfid would read "Invalid request
                // with dfid null".
                trace.appendError("Invalid request with dfid " + dfid);
            }

            System.currentTimeMillis();

            // Builds a name of the form REQUEST_TYPE.intercept [hex]; the brackets stay empty when
            // the header is absent or toHexLiteral returns null.
            StringBuilder timingName = new StringBuilder().append(chain.getRequestType().name()).append(".intercept [");
            String dataflowIdHeader = chain.getHeaders().get("x-tt-dataflow-id");
            String hexDataflowId;
            if (dataflowIdHeader == null || (hexDataflowId = MiscUtilsKt.toHexLiteral(dataflowIdHeader)) == null) {
                hexDataflowId = "";
            }
            PerfTimingReporter.INSTANCE.recordTiming(
                    StringBuilderUtils.appendWithSuffix(timingName, hexDataflowId, ']'),
                    startTimeNano,
                    true,
                    null
            );

            // The result is stored in the trace before toString, so the logged line includes it.
            trace.putResult(interceptResult);
            LogUtils.logWarn(TaggedLogger.DEFAULT, trace.toString(), "Interceptor", null, 4, null);
            return interceptResult;
        } else {
            ResponseBuilder3 rb = new ResponseBuilder3();
            OrbuResult FeatureOrbuResult = OrbuResult.Default.INSTANCE;
            rb.code = FeatureOrbuResult.code;
            rb.reason = FeatureOrbuResult.reason;
            InterceptResult FeatureInterceptResult = new InterceptResult(rb);
    
            LogUtils.logInfo(TaggedLogger.DEFAULT, "this feature apptoapp is disable", "Interceptor", null, 4, null);
            return FeatureInterceptResult;
        }
    }
}
