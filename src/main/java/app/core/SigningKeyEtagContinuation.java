/*
 * Requests signing keys from SigningKeyApi for the repository's registryKey, and sends a stored
 * ETag when one is cached. The ETag is read from the repository's preferences under
 * "signing-key-registry-etag". If reading it fails, the error is logged and the request goes ahead
 * without one, the same as when nothing is stored. The fetched value is returned unchanged,
 * directly or after resume in state 1.
 */
package app.core;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@DebugInfo(
  c = "ttp.orbu.sdk.app.data.repository.security.SigningKeyRegistryArtifactRepositoryImpl$fetchSigningKeyArtifactFromPkiEndpoint$2$res$1",
  f = "SigningKeyRegistryArtifactRepositoryImpl.kt",
  l = {75},
  m = "invokeSuspend"
)
public final class SigningKeyEtagContinuation extends BaseContinuationImpl implements Function1 {
  public int label;

  public final SigningKeyRegistryCache repository;

  public SigningKeyEtagContinuation(SigningKeyRegistryCache repository, Continuation<? super SigningKeyEtagContinuation> completion) {
    super(1, (Continuation) completion);
    this.repository = repository;
  }

  @Override
  public final Continuation<Unit> create(Continuation<?> completion) {
    return (Continuation<Unit>) (Continuation) (new SigningKeyEtagContinuation(this.repository, (Continuation) completion));
  }

  @Override
  public Object invoke(Object completion) {
    return new SigningKeyEtagContinuation(this.repository, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object outcome) {
    Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    switch (this.label) {
      default:
        throw new IllegalStateException("");

      case 0:
        ResultKt.throwOnFailure(outcome);
        SigningKeyApi api = this.repository.serializer;
        String registryKey = this.repository.registryKey;
        Object cached;
        try {
          // A thrown read error is boxed as a FailureResult instead of ending the request, so the
          // branch below can log it.
          cached = this.repository.preferences.getString("signing-key-registry-etag", null);
        } catch (Throwable e) {
          cached = new FailureResult(e);
        }

        Throwable error = ResultBox.exceptionOf(cached);
        String storedEtag = null;
        if (error == null) {
          // Without an error, the cached value is the stored string, which is null when the key is
          // absent.
          storedEtag = (String) cached;
        } else {
          LoggerFacade logger = TaggedLogger.DEFAULT;
          String className = ClassNameHelper.getClassName(this.repository);
          logger.getClass();
          // The log carries the repository's class name and the Throwable, and the fetch still
          // goes ahead.
          LoggerFacade.delegate.error("Load Signing Key Registry ETAG from cache failure", className, error);
        }
        String etag;
        if (storedEtag != null) {
          // The stored value is passed through formatEtag before it is sent.
          etag = ETagUtil.INSTANCE.formatEtag(storedEtag);
        } else {
          // A null ETag is sent when nothing was stored or the read failed.
          etag = null;
        }
        // Set before the call so that a suspended fetch resumes into case 1.
        this.label = 1;
        return api.fetchSigningKeys(registryKey, etag, this);

      case 1:
        ResultKt.throwOnFailure(outcome);
        // On resume the outcome is the fetch result; a failed fetch is rethrown above.
        return outcome;
    }
  }
}
