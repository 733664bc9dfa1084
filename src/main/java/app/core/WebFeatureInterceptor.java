/*
 * Applies the web-feature gate to WebRequest traffic. When the web flag is on, it waits for
 * dataflow readiness, reads the x-tt-dataflow-id header and asks the SDK's request validator for
 * an OrbuResult. It copies that result's code and reason into the InterceptResult. Validate and
 * intercept durations are reported to PerfTimingReporter, and the trace is logged at warn level.
 * When the flag is off, every request is allowed and only an info message is logged.
 */
package app.core;

import ttp.orbu.sdk.requestvalidator.OrbuResult;

public final class WebFeatureInterceptor implements Interceptor<WebRequest> {
    public final OrbuSdk sdkComponent;

    public WebFeatureInterceptor(OrbuSdk sdk) {
        this.sdkComponent = sdk;
    }

    @Override
    public InterceptResult intercept(InterceptorChain<? extends WebRequest> chainRequest) {
        InterceptResult interceptResult;
        // The web flag is checked on every request, so a change applies from the next call.
        if (ConfigHolder7.INSTANCE.getStore().getConfig().getFeatures().isEnabled("web")) {
            RequestValidator orbuCodeRuntime = this.sdkComponent.orbuCodeRuntime;
            // Shared by the lazy trace payload and the mapped request as the receive time.
            long receivedAt = System.currentTimeMillis();
            RequestTrace trace = new RequestTrace(false, chainRequest.getRequestType().name());
            trace.setPayload(Lazies.lazy(new DelayedResultTask(chainRequest, receivedAt)));
            PerfReporterCompanion perfCompanion = PerfTimingReporter.Companion;
            // Start of the intercept timing reported before returning.
            Long interceptorBeganMs = TimeUtils.timestamp(perfCompanion);
            // Activation failures and timeouts are written into this request's trace through the
            // two callbacks.
            DataFlowInitWaiter.waitForReadyWithDefaults(null, 0L, EmptyUnitSignal.INSTANCE, new LogActivationFailureTask(trace), new ActivationTimeoutReporter(trace), EmptySuccessCallback.instance, 3, null);
            Long validatingAtMs = TimeUtils.timestamp(perfCompanion);
            String str = chainRequest.getHeaders().get("x-tt-dataflow-id");
            // Without the header, id stays null and isValidDataflowId judges it.
            Integer id = str == null ? null : DataflowIdParser.toIntOrNull(str);
            if (DataFlowInitWaiter.isValidDataflowId(id)) {
                OrbuResult result;
                // A null validator or null outcome yields Allowed. An exception is handed to
                // recoverFromError, whose result is used instead.
                if (orbuCodeRuntime != null) {
                    Object outcome;
                    try {
                        outcome = ResultDefaults.parseRequestError$default(orbuCodeRuntime, ChainRequestMapper.init(chainRequest, receivedAt), DataFlowInitWaiter.createIfEnabled(), null, 4, null);
                    } catch (Throwable th) {
                        outcome = new ResultFailure(th);
                    }
                    Throwable error = ResultBox.exceptionOf(outcome);
                    result = (OrbuResult) (error != null ? ResultDefaults.recoverFromError$default(orbuCodeRuntime, error, null, 2, null) : outcome);
                    if (result == null) {
                        result = OrbuResult.Allowed.INSTANCE;
                    }
                } else {
                    result = OrbuResult.Allowed.INSTANCE;
                }
                // Timed from the mark taken just after the dataflow wait.
                PerfTimingReporter.instance.report(chainRequest.getRequestType().name() + ".validate", validatingAtMs, false, null);
                ResponseBuilder3 response = new ResponseBuilder3();
                response.code = result.code;
                response.reason = result.reason;
                interceptResult = new InterceptResult(response);
            } else {
                // An invalid id bypasses validation, returns InvalidDataflowId and records e.g.
                // Invalid request with dfid null in the trace.
                OrbuResult result = OrbuResult.InvalidDataflowId.INSTANCE;
                ResponseBuilder3 response = new ResponseBuilder3();
                response.code = result.code;
                response.reason = result.reason;
                interceptResult = new InterceptResult(response);
                trace.appendError("Invalid request with dfid " + id);
            }
            System.currentTimeMillis();
            PerfTimingReporter perfReporter2 = PerfTimingReporter.instance;
            StringBuilder builder = new StringBuilder().append(chainRequest.getRequestType().name()).append(".intercept [");
            String dataflowId = chainRequest.getHeaders().get("x-tt-dataflow-id");
            String hexId;
            // The header is rendered as a hex literal, or left empty, giving e.g. .intercept []
            // when it is absent.
            if (dataflowId == null || (hexId = MiscUtilsKt.toHexLiteral(dataflowId)) == null) {
                hexId = "";
            }
            perfReporter2.report(BuilderUtils.appendAndBuild(builder, hexId, ']'), interceptorBeganMs, true, null);
            trace.putResult(interceptResult);
            // The full trace, including the result, is logged at warn level for each flag-on
            // request.
            FormattingLogger.logWarn$default(TaggedLogger.DEFAULT, trace.toString(), "Interceptor", null, 4, null);
            return interceptResult;
        }
        // Flag off: the request is allowed without waiting, validating or timing.
        ResponseBuilder3 result = new ResponseBuilder3();
        OrbuResult allowed = OrbuResult.Allowed.INSTANCE;
        result.code = allowed.code;
        result.reason = allowed.reason;
        InterceptResult interceptResult2 = new InterceptResult(result);
        FormattingLogger.logInfo$default(TaggedLogger.DEFAULT, "this feature web is disable", "Interceptor", null, 4, null);
        return interceptResult2;
    }
}
