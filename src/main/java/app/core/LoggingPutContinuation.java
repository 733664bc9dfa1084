/*
 * Performs one log upload inside a coroutine. It takes the logs API client and app context from
 * LogUploader, and the log id and optional extra headers from LogParams. Together with the log
 * type, group and body, these go to LogsApiDefaults.putLogs. The call's result is returned
 * unchanged, either directly or after resume in state 1.
 */
package app.core;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ttp.orbu.sdk.logging.LogParams;
import ttp.orbu.sdk.network.request.APIPutLogsDetailsBody;

@DebugInfo(
  c = "ttp.orbu.sdk.app.data.repository.logging.RetrofitLoggingRepository$put$2$ttpResult$1",
  f = "RetrofitLoggingRepository.kt",
  l = {62},
  m = "invokeSuspend"
)
public final class LoggingPutContinuation extends BaseContinuationImpl implements Function1 {
  public int label;

  public final LogUploader repository;

  // Supplies the log id and optional additional headers.
  public final LogParams logParams;

  public final String logType;

  public final String logGroup;

  // Sent unchanged as the request body.
  public final APIPutLogsDetailsBody logBody;

  public LoggingPutContinuation(LogUploader repository, LogParams logParams, String logType, String logGroup,
                                APIPutLogsDetailsBody logBody, Continuation<? super LoggingPutContinuation> completion) {
    super(1, (Continuation) completion);
    this.repository = repository;
    this.logParams = logParams;
    this.logType = logType;
    this.logGroup = logGroup;
    this.logBody = logBody;
  }

  @Override
  public final Continuation<Unit> create(Continuation<?> completion) {
    return (Continuation<Unit>) (Continuation) (new LoggingPutContinuation(this.repository, this.logParams, this.logType, this.logGroup, this.logBody, (Continuation) completion));
  }

  @Override
  public Object invoke(Object completion) {
    return ((LoggingPutContinuation) (Object) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object outcome) {
    Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    switch (this.label) {
      default:
        throw new IllegalStateException("");

      case 0:
        ResultKt.throwOnFailure(outcome);
        LogsApi api = this.repository.clock;
        String logId = this.logParams.logId;

        Map headers = this.logParams.additionalHeaders;
        // Missing additional headers are replaced by an empty map, so putLogs always gets a map.
        if (headers == null) {
          headers = MapUtils2.emptyMap();
        }

        // The version name is read from the uploader's context on every run.
        String versionName = AppInfoUtils.getVersionName(this.repository.context);
        String type = this.logType;
        String group = this.logGroup;
        APIPutLogsDetailsBody body = this.logBody;
        // Set before the call so that a suspended upload resumes into case 1.
        this.label = 1;
        outcome = LogsApiDefaults.putLogs(api, headers, null, versionName, null, type, group, logId, body, this, 10, null);
        // The suspension marker is passed up; a finished result is returned as-is.
        if (outcome == suspended) {
          return suspended;
        }
        return outcome;

      case 1:
        ResultKt.throwOnFailure(outcome);
        // On resume the outcome is the upload result; a failed upload is rethrown here.
        return outcome;
    }
  }
}
