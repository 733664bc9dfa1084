/*
 * Intercepts token requests and turns request validation into an InterceptResult code and reason.
 * When the systemAPI feature is off, it returns Allow at once. Otherwise it waits for data-flow
 * readiness, checks the dataflow id header and runs the SDK's validator. It records timings for
 * the validation and for the whole interception, then logs a trace of the request as a warning.
 */
package app.core;

import ttp.orbu.sdk.requestvalidator.OrbuResult;

public final class ValidationInterceptor implements Interceptor3<TokenRequest> {
    public final OrbuSdk component;

    public ValidationInterceptor(OrbuSdk orbuSdk) {
        this.component = orbuSdk;
    }


   @Override
   public InterceptResult intercept(Chain<? extends TokenRequest> chain) {
      // The feature flag is read from the global store on every call.
      if (!AppContainer.INSTANCE.getStore().getConfig().getFeatures().isAllowed("systemAPI")) {
         Builder disabledBuilder = new Builder();
         OrbuResult allow = OrbuResult.Allow.INSTANCE;
         disabledBuilder.code = allow.code;
         disabledBuilder.reason = allow.reason;
         InterceptResult response = new InterceptResult(disabledBuilder);
         LogUtils.logInfo$default(TaggedLogger.DEFAULT, "this feature systemAPI is disable", "Interceptor", null, 4, null);
         return response;
      }

      RequestValidator listener = this.component.orbuCodeRuntime;
      long startTime = System.currentTimeMillis();
      // The trace gathers the method name, a lazily built payload, any errors and the final
      // result, and is logged at the end.
      RequestTrace sb = new RequestTrace(false, chain.getMethod().name());
      sb.setPayload(LazyFactory.lazy(new DelayedResultTask((Chain) chain, startTime)));
      PerfReporterCompanion companion = PerfTimingReporter.Companion;
      Long interceptStart = PerfClock.now(companion);
      // Blocks for data-flow readiness with default settings. The callbacks receive the trace so
      // activation problems and timeouts can be recorded in it.
      DataFlowInitWaiter.waitForReadyWithDefaults$default(null, 0L, EmptyUnitSignal.INSTANCE, new LogActivationFailureTask(sb), new ActivationTimeoutReporter(sb), EmptySuccessCallback.instance, 3, null);
      Long validateStart = PerfClock.now(companion);
      String dfId = (String) chain.getHeaders().get("x-tt-dataflow-id");
      // A missing header gives null. When isLargeBuffer rejects the parsed id, the request gets
      // InvalidRequest and the validator is never called.
      Integer parsed = dfId != null ? DataflowIdParser.parse(dfId) : null;
      InterceptResult interceptResult;
      if (!DataFlowInitWaiter.isLargeBuffer(parsed)) {
         OrbuResult invalid = OrbuResult.InvalidRequest.INSTANCE;
         Builder dfId2 = new Builder();
         dfId2.code = invalid.code;
         dfId2.reason = invalid.reason;
         interceptResult = new InterceptResult(dfId2);
         sb.appendError("Invalid request with dfid " + parsed);
      } else {
         OrbuResult result;
         if (listener != null) {
            Object validation;
            try {
               validation = ResultDefaults.validate$default(listener, ChainRequestMapper.toRequestRecord(chain, startTime), DataFlowInitWaiter.createIfEnabled(), null, 4, null);
            } catch (Throwable e) {
               validation = new ResultFailure(e);
            }

            Throwable failure = Result.exceptionOrNull(validation);
            // A thrown validation error is passed to the validator's failure handling to obtain a
            // result. A null from either path falls back to Allow.
            result = (OrbuResult) (failure != null ? ResultDefaults.failure$default(listener, failure, null, 2, null) : validation);
            if (result == null) {
               result = OrbuResult.Allow.INSTANCE;
            }
         } else {
            // Without a runtime validator every request is allowed.
            result = OrbuResult.Allow.INSTANCE;
         }


         // Validate timing starts after the readiness wait, so it measures only the validation
         // step.
         PerfTimingReporter.instance.recordTiming(chain.getMethod().name() + ".validate", validateStart, false, null);
         Builder dfId3 = new Builder();
         dfId3.code = result.code;
         dfId3.reason = result.reason;
         interceptResult = new InterceptResult(dfId3);
      }

      System.currentTimeMillis();
      PerfTimingReporter reporter = PerfTimingReporter.instance;
      StringBuilder timingLabel = new StringBuilder().append(chain.getMethod().name()).append(".intercept [");
      String headerId = (String) chain.getHeaders().get("x-tt-dataflow-id");
      String hexId;
      // A missing header, or one with no hex form, leaves the id in the timing label empty.
      if (headerId == null || (hexId = AndroidVersion.L2HEX(headerId)) == null) {
         hexId = "";
      }
      // Interception timing starts before the readiness wait, so the wait is included in it.
      reporter.recordTiming(StringBuilderUtils.appendWithSuffix(timingLabel, hexId, ']'), interceptStart, true, null);
      sb.putResult(interceptResult);
      LogUtils.logWarn$default(TaggedLogger.DEFAULT, sb.toString(), "Interceptor", null, 4, null);
      return interceptResult;
   }

}
