/*
 * Runs a suspending block for a global IO launch so that its failure is logged instead of passed
 * on. The scope given to create or invoke is kept in scopeValue and handed to the block. If the
 * block throws, whether on the first call or after resume, the error is boxed as a FailureResult
 * and logged once with its message. The coroutine itself always completes with Unit.
 */
package app.core;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@DebugInfo(
  c = "ttp.orbu.sdk.coroutines.CoroutinesManager$launchGlobalCoroutineIO$1",
  f = "CoroutinesManager.kt",
  l = {41},
  m = "invokeSuspend"
)
public final class LaunchGlobalIoContinuation extends BaseContinuationImpl implements Function2 {
  public int label;

  // The scope from create or invoke, passed unchanged to the block.
  public Object scopeValue;

  public final Function2<CoroutineScope, Continuation<? super Unit>, Object> block;

  public LaunchGlobalIoContinuation(Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> block, Continuation<? super LaunchGlobalIoContinuation> completion) {
    super(2, (Continuation) completion);
    this.block = (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (Function2) block;
  }

  @Override
  public final Continuation<Unit> create(Object scopeValue, Continuation<?> completion) {
    Function2 action = this.block;
    LaunchGlobalIoContinuation continuation = new LaunchGlobalIoContinuation(action, (Continuation) completion);
    continuation.scopeValue = scopeValue;
    return (Continuation<Unit>) (Continuation) (continuation);
  }

  @Override
  public Object invoke(Object scopeValue, Object completion) {
    Function2 action = this.block;
    LaunchGlobalIoContinuation continuation = new LaunchGlobalIoContinuation(action, (Continuation) completion);
    continuation.scopeValue = scopeValue;
    return continuation.invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object outcome) {
    Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    Object runResult;
    switch (this.label) {
      case 0:
        ResultKt.throwOnFailure(outcome);
        Object scope = this.scopeValue;
        Function2 action = this.block;

        try {
          // Set before the call so that a suspended block resumes into case 1.
          this.label = 1;
          if (action.invoke(scope, this) == suspended) {
            return suspended;
          }
          runResult = Unit.INSTANCE;
        } catch (Throwable e) {
          // Errors thrown during the first, synchronous part of the block are caught here so the
          // tail below can log them.
          runResult = new FailureResult(e);
        }
        break;

      case 1:
        try {
          // A failure the block hit after suspending arrives in outcome; it is rethrown and caught
          // so both states share one result shape.
          ResultKt.throwOnFailure(outcome);
          runResult = Unit.INSTANCE;
        } catch (Throwable e) {
          runResult = new FailureResult(e);
        }
        break;

      default:
        throw new IllegalStateException("");
    }

    // Gives the Throwable for a FailureResult and null for Unit, so only failures are logged.
    Throwable error = ResultBox.exceptionOf(runResult);
    if (error != null) {
      // Only the message goes into the text, and nothing is rethrown, so the launcher never sees
      // the failure.
      LogUtils.logError(TaggedLogger.DEFAULT, "Unexpected error happened in GlobalScope coroutine, error details: " + error.getMessage(),
              LogTags.COROUTINE, null, 4, null);
    }

    return Unit.INSTANCE;
  }
}
