/*
 * Intercepts web router requests and answers each one with a code and reason taken from request
 * validation. When the webrouter toggle is off, it returns the default result at once. Otherwise
 * it waits for data-flow readiness, reads the x-tt-dataflow-id header and rejects invalid ids. For
 * valid ids it runs the SDK's request validator, falling back to the default result when there is
 * no validator or it returns null. Timings and a request trace are recorded around this work.
 */
package app.core;

import ttp.orbu.sdk.requestvalidator.OrbuResult;

public final class WebRouterInterceptor implements RequestInterceptor<VersionedItem> {

    public final OrbuSdk owner;

    public WebRouterInterceptor(OrbuSdk owner2) {
        this.owner = owner2;
    }

    @Override
    public InterceptResult intercept(Chain<? extends VersionedItem> chain) {
        // A disabled feature ends the call early: only an error is logged, with no trace, timing
        // or validation.
        if (!AppContainer.INSTANCE.getStore().features().toggles().isEnabled("webrouter")) {
            ResponseBuilder responseBuilder = new ResponseBuilder();
            OrbuResult disabledResult = OrbuResult.Default.INSTANCE;
            responseBuilder.code = disabledResult.code;
            responseBuilder.reason = disabledResult.reason;
            InterceptResult interceptResult = new InterceptResult(responseBuilder);
            LogUtils.logError(SdkLog.companion, "this feature webrouter is disable", "Interceptor", null, 4, null);
            return interceptResult;
        }
        RequestValidator requestValidator = this.owner.orbuCodeRuntime;
        // The start time feeds both the trace's lazy payload and the request built for validation.
        long currentTimeMillis = System.currentTimeMillis();
        RequestTrace trace = new RequestTrace(false, chain.requestType().name());
        trace.setPayload(Lazies.lazy(new DelayedResultTask((Chain) chain, currentTimeMillis)));
        // The first timestamp is taken before the readiness wait and times the whole interception.
        // The second, taken after the wait, times only validation.
        Long timestamp = TimeUtils.timestamp(PerfReporter.companion);
        DataFlowInitWaiter.waitForReadyWithDefaults(null, 0L, EmptyUnitSignal.INSTANCE, new LogActivationFailureTask(trace), new ActivationTimeoutReporter(trace), NoOpCallback.INSTANCE, 3, null);
        Long timestamp2 = TimeUtils.timestamp(PerfReporter.companion);
        String str = (String) chain.headers().get("x-tt-dataflow-id");
        Integer dataflowId;
        if (str != null) {
            // A header that is not a number gives null, which the validity check below rejects
            // just like a missing header.
            dataflowId = DataflowIdParser.parseIntOrNull(str);
        } else {
            dataflowId = null;
        }
        InterceptResult interceptResponse;
        if (!DataFlowInitWaiter.isValidDataflowId(dataflowId)) {
            OrbuResult invalidResult = OrbuResult.InvalidRequest.INSTANCE;
            ResponseBuilder responseBuilder3 = new ResponseBuilder();
            responseBuilder3.code = invalidResult.code;
            responseBuilder3.reason = invalidResult.reason;
            interceptResponse = new InterceptResult(responseBuilder3);
            trace.appendError("Invalid request with dfid " + dataflowId);
        } else {
            OrbuResult orbuResult;
            if (requestValidator != null) {
                Object result;
                try {
                    // If validation throws, the validator's error handler takes the exception and
                    // its result is used instead.
                    result = ResultDefaults.validate(requestValidator, RequestMapper.toRequest(chain, currentTimeMillis), DataFlowInitWaiter.createIfEnabled(), null, 4, null);
                } catch (Throwable th) {
                    result = new ResultFailure(th);
                }
                Throwable exception = ResultBox.exceptionOf(result);
                if (exception != null) {
                    result = ResultDefaults.handleError(requestValidator, exception, null, 2, null);
                }
                orbuResult = (OrbuResult) result;
                if (orbuResult == null) {
                    orbuResult = OrbuResult.Default.INSTANCE;
                }
            } else {
                orbuResult = OrbuResult.Default.INSTANCE;
            }
            PerfReporter.instance.recordTiming(chain.requestType().name() + ".validate", timestamp2, false, null);
            ResponseBuilder responseBuilder4 = new ResponseBuilder();
            responseBuilder4.code = orbuResult.code;
            responseBuilder4.reason = orbuResult.reason;
            interceptResponse = new InterceptResult(responseBuilder4);
        }
        System.currentTimeMillis();
        StringBuilder builder = new StringBuilder().append(chain.requestType().name()).append(".intercept [");
        String headerId = (String) chain.headers().get("x-tt-dataflow-id");
        String hexId;
        // The header id goes into the timing name as a hex literal; with no header, the name ends
        // in ".intercept []".
        if (headerId == null || (hexId = MiscUtilsKt.toHexLiteral(headerId)) == null) {
            hexId = "";
        }
        PerfReporter.instance.recordTiming(StringBuilderUtils.appendWithSuffix(builder, hexId, ']'), timestamp, true, null);
        // The final result is stored in the trace, and the trace is logged as a warning whether or
        // not the request passed.
        trace.putResult(interceptResponse);
        LogUtils.logWarn(SdkLog.companion, trace.toString(), "Interceptor", null, 4, null);
        return interceptResponse;
    }
}
