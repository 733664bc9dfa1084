/*
 * Intercepts a live-video request chain and answers it with a code and reason copied from an
 * OrbuResult. When the liveVideo feature is off it returns the Default result at once. Otherwise
 * it waits for data-flow readiness, checks the x-tt-dataflow-id header, runs the configured
 * RequestValidator and records timings. A RequestTrace gathers the request type, a lazily built
 * payload, any error and the final result, and is logged as a warning before returning.
 */
package app.core;

import ttp.orbu.sdk.requestvalidator.OrbuResult;

public final class LiveVideoInterceptor implements Interceptor3<BitmapResult> {

    public final OrbuSdk appConfig;

    public LiveVideoInterceptor(OrbuSdk appConfig) {
        this.appConfig = appConfig;
    }

    @Override
    public InterceptResult intercept(Chain<? extends BitmapResult> chain) {
        // Disabled feature short-circuits: the Default code and reason are returned with no
        // validation, no trace and no timing.
        if (!ConfigHolder7.INSTANCE.getStore().getConfig().getFeatures().isEnabled("liveVideo")) {
            ResponseBuilder3 responseBuilder3 = new ResponseBuilder3();
            OrbuResult orbuResult = OrbuResult.Default.INSTANCE;
            responseBuilder3.code = orbuResult.code;
            responseBuilder3.reason = orbuResult.reason;
            InterceptResult re = new InterceptResult(responseBuilder3);
            LoggerKt.logInfo$default(Logger.INSTANCE, "this feature liveVideo is disable", "Interceptor", null, 4, null);
            return re;
        }
        OrbuResult orbuResult;
        RequestValidator requestValidator = appConfig.orbuCodeRuntime;
        // Taken before the wait, so the trace payload and the validation request both use the time
        // the request arrived.
        long timeStamp = System.currentTimeMillis();

        // The payload is wrapped in Kotlin lazy, so DelayedResultTask runs only if the trace needs
        // the payload.
        var requestTrace = new RequestTrace(false, chain.getRequestType().name());
        requestTrace.setPayload(
                LazyKt.lazy(
                        new DelayedResultTask(chain, timeStamp)
                )
        );

        var startActivation = TimeUtils.timestamp(PerfTimingReporter.Companion);
        var logFailureTask = new LogActivationFailureTask(requestTrace);
        var timeoutReporter = new ActivationTimeoutReporter(requestTrace);
        var callback = EmptySuccessCallback.INSTANCE;
        // Waits for data-flow readiness with default settings; the failure and timeout handlers
        // are both given the same trace.
        DataFlowInitWaiter.waitForReadyWithDefaults(
                null,
                0L,
                EmptyUnitSignal.INSTANCE,
                logFailureTask,
                timeoutReporter,
                callback, 3, null);
        // Taken after the wait, so the ".validate" timing below leaves out the time spent waiting.
        var activatedTime = TimeUtils.timestamp(PerfTimingReporter.Companion);
        String dfId = (String) chain.getHeaders().get("x-tt-dataflow-id");
        // A missing header gives a null id rather than a parse.
        Integer id = (dfId != null) ? DataflowIdParser.parse(dfId) : null;
        InterceptResult re;
        // Unless isLargeBuffer reports true for the parsed id, the request is rejected with
        // InvalidRequest and "Invalid request with dfid <id>" is appended to the trace.
        if (DataFlowInitWaiter.isLargeBuffer(id) != true) {
            orbuResult = OrbuResult.InvalidRequest.INSTANCE;
            ResponseBuilder3 responseBuilder3 = new ResponseBuilder3();
            responseBuilder3.code = orbuResult.code;
            responseBuilder3.reason = orbuResult.reason;
            re = new InterceptResult(responseBuilder3);
            requestTrace.appendError("Invalid request with dfid " + id);

        } else {
            OrbuResult validationResult;
            // With no validator configured the request passes with the Default result.
            if (requestValidator != null) {
                Object validation;
                // Any throwable from validation is caught and wrapped in a FailureResult, so it is
                // mapped by the validator's failure handler instead of leaving intercept.
                try {
                    validation = RequestValidatorExt.validateWithDefaults(
                            requestValidator,
                            ValidationRequestFactory.create(chain, timeStamp),
                            DataFlowInitWaiter.currentContext(),
                            null, 4, null);
                } catch (Throwable th) {
                    validation = new FailureResult(th);
                }
                // When the outcome carries an exception, failureWithDefaults turns it into an
                // OrbuResult; otherwise the validation value itself is used.
                Throwable it2 = ResultBox.exceptionOf(validation);
                validationResult = (OrbuResult) (it2 != null
                        ? RequestValidatorExt.failureWithDefaults(requestValidator, it2, null, 2, null)
                        : validation);
                // A null from either path falls back to Default, so the code and reason copied
                // below always come from a non-null result.
                if (validationResult == null) {
                    validationResult = OrbuResult.Default.INSTANCE;
                }
            } else {
                validationResult = OrbuResult.Default.INSTANCE;
            }


            // Recorded under "<request type>.validate", measured from activatedTime.
            PerfTimingReporter.instance.recordTiming(
                    chain.getRequestType().name() + ".validate",
                    activatedTime,
                    false,
                    null
            );

            ResponseBuilder3 responseBuilder3 = new ResponseBuilder3();
            responseBuilder3.code = validationResult.code;
            responseBuilder3.reason = validationResult.reason;
            re = new InterceptResult(responseBuilder3);
        }
        System.currentTimeMillis();

        var recorder = PerfTimingReporter.instance;
        StringBuilder beginIndex = new StringBuilder();
        // Builds the timing label; for a request type named X with no dataflow header it is
        // "X.intercept []", and with a header the brackets hold what toHexLiteral makes of it.
        beginIndex.append(chain.getRequestType().name()).append(".intercept [");
        String dfIdString = (String) chain.getHeaders().get("x-tt-dataflow-id");

        String str;
        // An empty string is used when the header is missing or toHexLiteral returns null.
        if (dfIdString == null || (str = TextFormats.toHexLiteral(dfIdString)) == null) {
            str = "";
        }

        beginIndex.append(str).append(']');
        // Measured from startActivation, so this timing covers the wait as well as validation.
        recorder.recordTiming(
                beginIndex.toString(),
                startActivation,
                true,
                null
        );
        // The result goes into the trace before it is logged, so the warning shows the outcome of
        // both the rejected and the validated paths.
        requestTrace.putResult(re);
        LoggerKt.logWarn$default(Logger.INSTANCE, requestTrace.toString(), "Interceptor", null, 4, null);
        return re;
    }
}
