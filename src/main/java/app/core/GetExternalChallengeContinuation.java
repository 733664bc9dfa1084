/*
 * Fetches an external challenge inside a coroutine. It takes the API client, version, endpoint and
 * log tag from a ChallengeFetcher and the path from a LogDirectory. It passes these to
 * ChallengeApiDefaults.fetchChallenge and returns that call's result unchanged. State 0 makes the
 * call; state 1 is the resume after the call suspended.
 */
package app.core;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@DebugInfo(
  c = "ttp.orbu.sdk.app.data.repository.challenge.GetExternalChallengeRepository$get$2$result$1",
  f = "GetExternalChallengeRepository.kt",
  l = {41},
  m = "invokeSuspend"
)
public final class GetExternalChallengeContinuation extends BaseContinuationImpl implements Function1 {
  public int label;

  // Supplies the API client, version, endpoint and log tag; the version is read through getVersion
  // each time the body runs.
  public final ChallengeFetcher repository;

  // Only its path is used, as the challenge path argument.
  public final LogDirectory challengeRequest;

  public GetExternalChallengeContinuation(ChallengeFetcher repository, LogDirectory challengeRequest, Continuation<? super GetExternalChallengeContinuation> completion) {
    super(1, (Continuation) completion);
    this.repository = repository;
    this.challengeRequest = challengeRequest;
  }

  @Override
  public final Continuation<Unit> create(Continuation<?> completion) {
    return (Continuation<Unit>) (Continuation) (new GetExternalChallengeContinuation(this.repository, this.challengeRequest, (Continuation) completion));
  }

  @Override
  public Object invoke(Object completion) {
    return new GetExternalChallengeContinuation(this.repository, this.challengeRequest, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object outcome) {
    Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    switch (this.label) {
      default:
        throw new IllegalStateException("");

      case 0:
        ResultKt.throwOnFailure(outcome);
        ChallengeApi api = this.repository.parser;
        String version = this.repository.getVersion();
        String endpoint = this.repository.endpoint;
        String path = this.challengeRequest.path;
        String logTag = this.repository.logTag;
        // Set before the call so that if the call suspends, the next invokeSuspend lands in case
        // 1.
        this.label = 1;
        // Whatever the call returns goes straight back: either the suspension marker, which the
        // caller passes up, or the finished challenge result.
        return ChallengeApiDefaults.fetchChallenge(api, version, endpoint, path, null, logTag, null, this, 40, null);

      case 1:
        ResultKt.throwOnFailure(outcome);
        // On resume the outcome is the fetched value; a failed fetch is rethrown here.
        return outcome;
    }
  }
}
