/*
 * Intercepts SDK requests while the sdk feature is enabled. It waits on dataflow initialization,
 * parses the x-tt-dataflow-id header and validates the request through the SDK's request
 * validator. The resulting OrbuResult's code and reason are copied into an InterceptResult.
 * Validate and intercept timings go to PerfTimingReporter, and the request trace with its result
 * is logged as a warning. With the feature disabled, the request is allowed without validation and
 * an info line is logged.
 */
package app.core;

import ttp.orbu.sdk.requestvalidator.OrbuResult;

public final class SdkFeatureInterceptor implements Interceptor<SdkRequest> {
    public final OrbuSdk sdkComponent;

    public SdkFeatureInterceptor(OrbuSdk sdk) {
        this.sdkComponent = sdk;
    }

    @Override
    public InterceptResult intercept(InterceptorChain<? extends SdkRequest> chainRequest) {
        InterceptResult interceptResult;
        // The flag is read on each call, so the next request sees any change.
        if (ConfigHolder7.INSTANCE.getStore().getConfig().getFeatures().isEnabled("sdk")) {
            RequestValidator validator = this.sdkComponent.orbuCodeRuntime;
            // Receive time, shared by the lazy trace payload and ChainRequestMapper.
            long currentTimeMillis = System.currentTimeMillis();
            RequestTrace requestTrace = new RequestTrace(false, chainRequest.getRequestType().name());
            requestTrace.setPayload(Lazies.lazy(new DelayedResultTask(chainRequest, currentTimeMillis)));
            PerfReporterCompanion perfCompanion = PerfTimingReporter.Companion;
            // Start mark for the intercept timing reported at the end.
            Long init = TimeUtils.timestamp(perfCompanion);
            // Failure and timeout callbacks record into this request's trace.
            DataFlowInitWaiter.waitForReadyWithDefaults(null, 0L, EmptyUnitSignal.INSTANCE, new LogActivationFailureTask(requestTrace), new ActivationTimeoutReporter(requestTrace), EmptySuccessCallback.instance, 3, null);
            Long validate = TimeUtils.timestamp(perfCompanion);
            String str = chainRequest.getHeaders().get("x-tt-dataflow-id");
            Integer num = null;
            if (str != null) {
                // A missing header leaves num null, and isValidDataflowId decides whether that is
                // accepted.
                num = DataflowIdParser.toIntOrNull(str);
            }
            if (DataFlowInitWaiter.isValidDataflowId(num)) {
                OrbuResult result;
                // With no validator, or when the outcome is null, the request is Allowed. A thrown
                // error goes to recoverFromError to produce the result.
                if (validator != null) {
                    Object outcome;
                    try {
                        outcome = ResultDefaults.parseRequestError$default(validator, ChainRequestMapper.init(chainRequest, currentTimeMillis), DataFlowInitWaiter.createIfEnabled(), null, 4, null);
                    } catch (Throwable th) {
                        outcome = new ResultFailure(th);
                    }
                    Throwable error = ResultBox.exceptionOf(outcome);
                    result = (OrbuResult) (error != null ? ResultDefaults.recoverFromError$default(validator, error, null, 2, null) : outcome);
                    if (result == null) {
                        result = OrbuResult.Allowed.INSTANCE;
                    }
                } else {
                    result = OrbuResult.Allowed.INSTANCE;
                }
                // The validate timing starts from the mark taken after the dataflow wait.
                PerfTimingReporter.instance.report(chainRequest.getRequestType().name() + ".validate", validate, false, null);
                ResponseBuilder3 response = new ResponseBuilder3();
                response.code = result.code;
                response.reason = result.reason;
                interceptResult = new InterceptResult(response);
            } else {
                // An invalid id skips validation, answers InvalidDataflowId and records the id,
                // e.g. Invalid request with dfid null when the header is absent.
                OrbuResult result = OrbuResult.InvalidDataflowId.INSTANCE;
                ResponseBuilder3 response = new ResponseBuilder3();
                response.code = result.code;
                response.reason = result.reason;
                interceptResult = new InterceptResult(response);
                requestTrace.appendError("Invalid request with dfid " + num);
            }
            System.currentTimeMillis();
            PerfTimingReporter reporter = PerfTimingReporter.instance;
            StringBuilder builder = new StringBuilder().append(chainRequest.getRequestType().name()).append(".intercept [");
            String dataflowId = chainRequest.getHeaders().get("x-tt-dataflow-id");
            String hexId;
            // The header appears as a hex literal inside the brackets. With no header the timing
            // name ends in .intercept [].
            if (dataflowId == null || (hexId = MiscUtilsKt.toHexLiteral(dataflowId)) == null) {
                hexId = "";
            }
            reporter.report(BuilderUtils.appendAndBuild(builder, hexId, ']'), init, true, null);
            requestTrace.putResult(interceptResult);
            // Each request handled while the feature is enabled is logged at warn level with its
            // result attached.
            FormattingLogger.logWarn$default(TaggedLogger.DEFAULT, requestTrace.toString(), "Interceptor", null, 4, null);
            return interceptResult;
        }
        // Feature disabled: Allowed is returned with no dataflow wait, validation or timing.
        ResponseBuilder3 builder = new ResponseBuilder3();
        OrbuResult result = OrbuResult.Allowed.INSTANCE;
        builder.code = result.code;
        builder.reason = result.reason;
        InterceptResult interceptResult2 = new InterceptResult(builder);
        FormattingLogger.logInfo$default(TaggedLogger.DEFAULT, "this feature sdk is disable", "Interceptor", null, 4, null);
        return interceptResult2;
    }
}
