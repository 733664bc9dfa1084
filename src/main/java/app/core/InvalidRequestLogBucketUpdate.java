/*
 * Records a "request.invalid.<type>" log event for a rejected request. In state 0 it builds a
 * CodeLogEvent from a random UUID, the current time, the app version and the data flow id, and
 * asks the runtime's ItemRepository to delete it. If delete yields true, the event is saved in
 * state 2. The result and instruction fields carry the event and runtime across the first
 * suspension. Every path returns Unit.
 */
package app.core;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import android.content.Context;

import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@DebugInfo(
  c = "ttp.orbu.sdk.requestvalidator.TTPOrbuCodeRuntime$updateInvalidRequestLogBucket$1",
  f = "TTPOrbuCodeRuntime.kt",
  l = {305, 306},
  m = "invokeSuspend"
)
public final class InvalidRequestLogBucketUpdate extends BaseContinuationImpl implements Function2 {
  // Holds the CodeLogEvent across the delete suspension; it is cleared before the save.
  public Object result;

  public int label;

  // First receives the value given to create, then is overwritten with the runtime before the
  // first suspension.
  public Object instruction;

  public final String requestType;

  public final Integer dataFlowId;

  public final OrbuCodeRuntime instructionSource;

  public InvalidRequestLogBucketUpdate(String requestType, Integer dataFlowId, OrbuCodeRuntime instructionSource, Continuation<? super InvalidRequestLogBucketUpdate> completion) {
    super(2, (Continuation) completion);
    this.requestType = requestType;
    this.dataFlowId = dataFlowId;
    this.instructionSource = instructionSource;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    InvalidRequestLogBucketUpdate continuation = new InvalidRequestLogBucketUpdate(this.requestType, this.dataFlowId, this.instructionSource, (Continuation) completion);
    // This stored value is never read as-is; state 0 replaces it before it is used.
    continuation.instruction = value;
    return (Continuation<Unit>) (Continuation) (continuation);
  }

  @Override
  public Object invoke(Object value, Object completion) {
    return ((InvalidRequestLogBucketUpdate) (Object) this.create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object outcome) {
    Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    CodeLogEvent event;
    OrbuCodeRuntime orbuCodeRuntime;
    // Failures are swallowed: updating the log bucket must never break the caller.
    switch (this.label) {
      default:
        throw new IllegalStateException("");

      case 0:
        ResultKt.throwOnFailure(outcome);
        String type = this.requestType;
        Integer dataFlowId = this.dataFlowId;
        orbuCodeRuntime = this.instructionSource;
        try {
          // Locale.ROOT keeps the lowercasing independent of the device locale, so a type "LOGIN"
          // always gives "request.invalid.login"; a null type throws here and ends with Unit.
          String eventName = "request.invalid." + type.toLowerCase(Locale.ROOT);
          String appVersionKey = String.valueOf(ParamKey.AppVersion.bitMask);
          SdkContextProvider.Companion.getClass();
          Context context = SdkContextProvider.instance.getAppContext();
          Map params = Collections.singletonMap(appVersionKey, (String) new AppContextValue(context).appVersion.getValue());
          // String.valueOf turns a null data flow id into the text "null" instead of failing.
          Map fields = Collections.singletonMap(String.valueOf(RequestField.DataFlowId.flag), String.valueOf(dataFlowId));
          LogEventData data = new LogEventData(eventName, "", -1, 1, type, params, fields);
          UUID uuid = UUID.randomUUID();
          Date date = new Date();
          event = new CodeLogEvent(uuid, date, data);
          ItemRepository repository = OrbuCodeRuntime.getFlowContext(orbuCodeRuntime);
          // Runtime and event are saved before label becomes 1 because case 1 has only these
          // fields to restore from.
          this.instruction = orbuCodeRuntime;
          this.result = event;
          this.label = 1;
          // The Boolean that delete produces decides below whether the event is then saved.
          outcome = repository.delete(event, this);
          if (outcome == suspended) {
            return suspended;
          }
        } catch (Throwable ignored) {
          return Unit.INSTANCE;
        }
        break;

      case 1:
        event = (CodeLogEvent) this.result;
        orbuCodeRuntime = (OrbuCodeRuntime) this.instruction;
        try {
          // A failed delete ends the coroutine with Unit, and nothing is saved.
          ResultKt.throwOnFailure(outcome);
        } catch (Throwable ignored) {
          return Unit.INSTANCE;
        }
        break;

      case 2:
        try {
          ResultKt.throwOnFailure(outcome);
        } catch (Throwable ignored) {
        }
        return Unit.INSTANCE;
    }

    try {
      // Here outcome is delete's Boolean, whether it came back directly or after resume; false
      // skips the save.
      if ((Boolean) outcome) {
        ItemRepository repository = OrbuCodeRuntime.getFlowContext(orbuCodeRuntime);
        // Cleared before the last suspension because state 2 needs neither value.
        this.instruction = null;
        this.result = null;
        this.label = 2;
        if (repository.save(event, this) == suspended) {
          return suspended;
        }
      }
    } catch (Throwable ignored) {
    }

    // Reached after a false delete result, a save that finished without suspending, or a swallowed
    // error.
    return Unit.INSTANCE;
  }
}
