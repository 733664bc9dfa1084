/*
 * Decides whether an intercepted request passes validation and returns the verdict as an
 * InterceptResult. With the "gecko" feature flag off, it returns Success at once. With
 * BuildFlags.instance.enabled, it hands the chain to a continuation run through CoroutineLauncher.
 * Otherwise it waits for data-flow init and checks the x-tt-dataflow-id header. It then runs the
 * validator, records timings and logs the accumulated RequestContext.
 */
package app.core;

import ttp.orbu.sdk.requestvalidator.OrbuResult;

public final class GeckoInterceptor implements Interceptor3<InterceptedRequest> {
   public final OrbuSdk config;

   public GeckoInterceptor(OrbuSdk config) {
      this.config = config;
   }

   @Override
   public InterceptResult intercept(Chain<? extends InterceptedRequest> requestChain) {
      // With the feature off, every request passes and no validation or timing is recorded.
      if (!AppContainer.Companion.getStore().getFeatures().getFeatureFlags().isEnabled("gecko")) {
         ResponseBuilder3 builder = new ResponseBuilder3();
         OrbuResult result = OrbuResult.Success.INSTANCE;
         builder.code = result.code;
         builder.reason = result.reason;
         InterceptResult interceptResult = new InterceptResult(builder);
         LogUtils.logInfo(LogManager.logger, "this feature GECKO is disable", "Interceptor", null, 4, null);
         return interceptResult;
      }

      if (BuildFlags.instance.enabled) {
         return (InterceptResult) CoroutineLauncher.runSuspended(new GeckoInterceptContinuation(requestChain, null));
      }

      RequestValidator validator = this.config.orbuCodeRuntime;
      long requestStartTime = System.currentTimeMillis();
      RequestContext context = new RequestContext(false, requestChain.requestType().name());
      // The record provider is lazy, so the DelayedResultTask runs only if the context asks for
      // the record.
      context.setRecordProvider(Lazies.lazy(new DelayedResultTask((Chain) requestChain, requestStartTime)));
      PerfReporterCompanion perfCompanion = PerfTimingReporter.Companion;
      Long funcStart = TimeUtils.timestamp(perfCompanion);
      // Waits for data-flow readiness before validating. The failure and timeout callbacks write
      // into context, so they show up in the final log.
      DataFlowInitWaiter.waitForReadyWithDefaults$default(null, 0L, EmptyUnitSignal.INSTANCE, new LogActivationFailureTask(context), new ActivationTimeoutReporter(context), EmptySuccessCallback.INSTANCE, 3, null);
      Long validateStart = TimeUtils.timestamp(perfCompanion);
      String dataflowId = (String) requestChain.headers().get("x-tt-dataflow-id");
      Integer dfid;
      if (dataflowId != null) {
         // A missing header leaves dfid null, and isLargeBuffer then decides on null.
         dfid = CallInterceptor3.toInt(dataflowId);
      } else {
         dfid = null;
      }

      InterceptResult interceptResult;
      // When isLargeBuffer rejects the id, the verdict is Invalid and the validator is skipped.
      if (!DataFlowInitWaiter.isLargeBuffer(dfid)) {
         OrbuResult result = OrbuResult.Invalid.INSTANCE;
         ResponseBuilder3 builder = new ResponseBuilder3();
         builder.code = result.code;
         builder.reason = result.reason;
         interceptResult = new InterceptResult(builder);
         context.appendError("Invalid request with dfid " + dfid);
      } else {
         OrbuResult result;
         if (validator != null) {
            Object outcome;
            try {
               // An exception from validate is caught and handed to recover, which maps it to a
               // result. A null from either path, or a missing validator, counts as Success.
               outcome = ValidatorRunner.validate$default(validator, ChainRequestMapper.toRequestRecord(requestChain, requestStartTime), DataFlowInitWaiter.createIfEnabled(), null, 4, null);
            } catch (Throwable e) {
               outcome = new ResultFailure(e);
            }

            Throwable error = Result.exceptionOrNull(outcome);
            result = (OrbuResult) (error != null ? ValidatorRunner.recover$default(validator, error, null, 2, null) : outcome);
            if (result == null) {
               result = OrbuResult.Success.INSTANCE;
            }
         } else {
            result = OrbuResult.Success.INSTANCE;
         }

         PerfTimingReporter.instance.recordTiming(requestChain.requestType().name() + ".validate", validateStart, false, null);
         ResponseBuilder3 builder = new ResponseBuilder3();
         builder.code = result.code;
         builder.reason = result.reason;
         interceptResult = new InterceptResult(builder);
      }

      System.currentTimeMillis();
      PerfTimingReporter reporter = PerfTimingReporter.instance;
      StringBuilder timingName = new StringBuilder().append(requestChain.requestType().name()).append(".intercept [");
      String headerValue = (String) requestChain.headers().get("x-tt-dataflow-id");
      String formattedId;
      // A missing header, or a null from DataflowIds.format, gives empty brackets, for example
      // "NAME.intercept []".
      if (headerValue == null || (formattedId = DataflowIds.format(headerValue)) == null) {
         formattedId = "";
      }

      // funcStart was taken before the init wait, so this timing includes the wait, while the
      // ".validate" timing starts after it.
      reporter.recordTiming(StringBuilders.appendClosing(timingName, formattedId, ']'), funcStart, true, null);
      context.putResult(interceptResult);
      LogUtils.logWarn(LogManager.logger, context.toString(), "Interceptor", null, 4, null);
      return interceptResult;
   }
}
