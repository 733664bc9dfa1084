/*
 * A suspend lambda compiled into a coroutine state machine. It captures the repository, server
 * config, body and request info, and create copies them into a fresh instance for each run. invoke
 * makes that copy and starts it at label 0, which gathers the request parts and calls
 * postSampleWithBucket. If that call suspends, the lambda returns COROUTINE_SUSPENDED and is later
 * resumed at label 1 with the response.
 */
package app.core;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@DebugInfo(
  c = "ttp.orbu.sdk.app.data.repository.sample.RetrofitSampleRepository$put$2$result$1",
  f = "RetrofitSampleRepository.kt",
  l = {58},
  m = "invokeSuspend"
)
public final class RetrofitSamplePutRequestLambda extends BaseContinuationImpl implements Function1 {
  // 0 before the request is issued and 1 afterwards; any other value throws.
  public int label;

  public final SampleSender repository;

  public final ServerConfig sampleRequest;

  public final SampleType sampleBody;

  public final SampleData requestInfo;

  public RetrofitSamplePutRequestLambda(SampleSender repository, ServerConfig sampleRequest, SampleType sampleBody, SampleData requestInfo, Continuation<? super RetrofitSamplePutRequestLambda> completion) {
    super((Continuation) completion);
    this.repository = repository;
    this.sampleRequest = sampleRequest;
    this.sampleBody = sampleBody;
    this.requestInfo = requestInfo;
  }

  @Override
  public final Continuation<Unit> create(Continuation<?> completion) {
    return (Continuation<Unit>) (Continuation) (new RetrofitSamplePutRequestLambda(this.repository, this.sampleRequest, this.sampleBody, this.requestInfo, (Continuation) completion));
  }

  @Override
  public Object invoke(Object completion) {
    // Each invoke runs a fresh copy, so the label of this instance is left untouched.
    return ((RetrofitSamplePutRequestLambda) (Object) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object outcome) {
    Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    switch (this.label) {
      default:
        throw new IllegalStateException("");

      case 0:
        // A failure passed in at the start is rethrown before any request work.
        ResultKt.throwOnFailure(outcome);
        SampleApi api = this.repository.eventBuilder;
        // Falls back to "v1" when the config is null or its apiVersionPathParameter is null.
        String apiVersion = "v1";

        ServerConfig config = this.sampleRequest;
        if (config != null) {
          String pathParameter = config.apiVersionPathParameter;
          if (pathParameter != null) {
            apiVersion = pathParameter;
          }
        }

        // The package name is read from the repository's context on every run.
        String packageName = AppInfoUtils.getPackageName(this.repository.context);
        SampleType body = this.sampleBody;
        SampleData info = this.requestInfo;
        // requestInfo, its data and data.payload must be non-null, because the payload id is read
        // through the whole chain before the request is sent.
        String id = info.id;

        Map<String, String> headers = info.headers;
        String payloadId = info.data.payload.id;
        // Set before the call so that a resume after suspension enters case 1.
        this.label = 1;
        Object response = SampleApiDefaults.postSampleWithBucket(api, apiVersion, packageName, body, id, headers, null, null, null, payloadId, this, 224, null);
        // When the call finishes without suspending, its result is returned directly and case 1 is
        // never reached.
        if (response == suspended) {
          return suspended;
        }
        return response;

      // The resumed value is returned unchanged as the response, after any failure has been
      // rethrown.
      case 1:
        ResultKt.throwOnFailure(outcome);
        return outcome;
    }
  }
}
