/*
 * Handles one intercepted request inside a coroutine. It opens a RequestTrace named after the
 * request method and reads the x-tt-dataflow-id header into an Integer id. It waits on
 * DataFlowInitWaiter with callbacks that add failure and timeout errors to the trace. It then
 * either answers at once with the InvalidRequest code and reason or hands the request to
 * GeckoValidationCoroutine. The label field picks where invokeSuspend resumes, and startTime and
 * response carry state across the one suspension point. Both paths end by logging the trace and
 * recording a timing entry keyed by method and the header's hex form.
 */
package app.core;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ttp.orbu.sdk.requestvalidator.OrbuResult;

@DebugInfo(
        c = "ttp.orbu.sdk.service.TTPOrbuGeckoInterceptor$shouldInterceptRequest$2",
        f = "TTPOrbuGeckoInterceptor.kt",
        l = {95},
        m = "invokeSuspend"
)
public final class GeckoInterceptContinuation extends BaseContinuationImpl implements Function2 {
  // Holds the boxed start timestamp while the coroutine is suspended in state 1; case 1 reads it
  // back as a Long.
  public Object startTime;

  // Despite its name, this holds the RequestTrace across the suspension, and case 1 restores it
  // from here.
  public Object response;

  // Resume state: 0 on first entry and 1 after validation suspended; any other value throws.
  public int label;

  public final Chain<PooledResource> requestHolder;

  public GeckoInterceptContinuation(Chain<? extends PooledResource> requestHolder, Continuation<? super GeckoInterceptContinuation> completion) {
    super(2, (Continuation) completion);
    this.requestHolder = (Chain<PooledResource>) requestHolder;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    Chain<PooledResource> holder = this.requestHolder;
    // The incoming value is ignored; each start gets a fresh instance that shares only the request
    // holder.
    return (Continuation<Unit>) (Continuation) (new GeckoInterceptContinuation(holder, (Continuation) completion));
  }

  @Override
  public Object invoke(Object value, Object completion) {
    Chain<PooledResource> holder = this.requestHolder;
    // Builds a fresh instance and runs it at once with Unit as the initial outcome, so its label
    // starts at 0.
    return new GeckoInterceptContinuation(holder, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object outcome) {
    Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    String dataflowHex = "";
    Long start;
    RequestTrace trace;
    InterceptResult interceptResult;

    switch (this.label) {
      case 0:
        // Rethrows if the coroutine was started with a failed result.
        ResultKt.throwOnFailure(outcome);
        final RequestTrace newTrace = new RequestTrace(false, this.requestHolder.getMethod().name());
        trace = newTrace;
        // Taken before the wait so that the recorded timing covers the wait, validation, or both.
        start = TimeUtils.timestamp(PerfTimingReporter.companion);
        String dataflowHeader = (String) this.requestHolder.getHeaders().get("x-tt-dataflow-id");
        Integer dfid;
        // With no header, dfid stays null, and that null is what isLargeBuffer is asked about
        // below.
        if (dataflowHeader != null) {
          dfid = DataflowIdParser.parse(dataflowHeader);
        } else {
          dfid = null;
        }

        // The return value of this wait is not checked; its only effect seen here is the error
        // text the failure and timeout callbacks append to the trace.
        DataFlowInitWaiter.waitForReadyWithDefaults(null, 0L, new Function1<Continuation<? super Unit>, Object>() {
          @Override
          public final Object invoke(Continuation<? super Unit> continuation) {
            return Unit.INSTANCE;
          }
        }, new Function1<Continuation<? super Unit>, Object>() {
          @Override
          public final Object invoke(Continuation<? super Unit> continuation) {
            newTrace.appendError("Dataflow initialization failed");
            return Unit.INSTANCE;
          }
        }, new Function1<Continuation<? super Unit>, Object>() {
          @Override
          public final Object invoke(Continuation<? super Unit> continuation) {
            newTrace.appendError("Dataflow initialization timed out");
            return Unit.INSTANCE;
          }
        }, new Function2<StringBuilder, Continuation<?>, Object>() {
          @Override
          public final Object invoke(StringBuilder builder, Continuation<?> continuation) {
            return Unit.INSTANCE;
          }
        }, 3, null);

        // When isLargeBuffer returns false, validation is skipped and the result carries the
        // InvalidRequest code and reason; with no header the trace gets "Invalid request with dfid
        // null".
        if (!DataFlowInitWaiter.isLargeBuffer(dfid)) {
          OrbuResult invalidResult = OrbuResult.InvalidRequest.INSTANCE;
          ResponseBuilder3 builder = new ResponseBuilder3();
          builder.code = invalidResult.code;
          builder.reason = invalidResult.reason;
          interceptResult = new InterceptResult(builder);
          trace.appendError("Invalid request with dfid " + dfid);
        } else {
          // Trace and start must be stored before label becomes 1, because locals are lost if
          // runInScope suspends and case 1 only has these fields.
          this.response = trace;
          this.startTime = start;
          this.label = 1;
          outcome = CoroutineScopeKt.runInScope(new GeckoValidationCoroutine(this.requestHolder, null, null), this);
          // When validation finishes without suspending, its result is used here exactly as case 1
          // would use it.
          if (outcome == suspended) {
            return suspended;
          }
          interceptResult = (InterceptResult) outcome;
          trace.putResult(interceptResult);
        }
        break;

      case 1:
        // Resumed after validation suspended: restore the saved locals before checking the
        // outcome.
        start = (Long) this.startTime;
        trace = (RequestTrace) this.response;
        ResultKt.throwOnFailure(outcome);
        interceptResult = (InterceptResult) outcome;
        trace.putResult(interceptResult);
        break;

      default:
        throw new IllegalStateException("");
    }

    // Both branches reach this tail, so every request gets one log line and one timing entry.
    LogUtils.logWarn(TaggedLogger.DEFAULT, trace.toString(), "Interceptor", null, 4, null);
    PerfTimingReporter.companion.getClass();
    PerfTimingReporter reporter = PerfTimingReporter.instance;
    StringBuilder timingName = new StringBuilder().append(this.requestHolder.getMethod().name()).append(".intercept [");
    String header = (String) this.requestHolder.getHeaders().get("x-tt-dataflow-id");
    if (header != null) {
      // If the header is absent or converts to null, dataflowHex keeps its initial value.
      String hex = MiscUtilsKt.toHexLiteral(header);
      if (hex != null) {
        dataflowHex = hex;
      }
    }

    // The timing name is the method name, then ".intercept [", then the hex text, closed by ']',
    // measured from the timestamp taken at entry.
    reporter.recordTiming(StringBuilderUtils.appendWithSuffix(timingName, dataflowHex, ']'), start, true, null);
    return interceptResult;
  }
}
