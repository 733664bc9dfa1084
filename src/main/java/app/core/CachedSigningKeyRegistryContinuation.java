/*
 * Holds the suspended state of RegistryLoader.fetch, which suspends at many points and keeps up to
 * three locals in the saved slots between them. When resumed it stores the delivered value, flags
 * the resumption through the sign bit of resumeState, and re-enters fetch with this frame.
 */
package app.core;

import kotlin.coroutines.Continuation;

@ContinuationMetadata(
        c = "ttp.orbu.sdk.app.domain.usecase.security.GetCachedSigningKeyRegistryUseCase",
        f = "GetCachedSigningKeyRegistryUseCase.kt",
        l = {
                62,
                62,
                71,
                71,
                77,
                77,
                85,
                85,
                93,
                93,
                99,
                99
        },
        m = "invoke"
)
public final class CachedSigningKeyRegistryContinuation extends InterceptedContinuation {
    public final RegistryLoader owner;

    public Object savedFirst;

    public Object savedSecond;

    public Object savedThird;

    public Object value;

    public int resumeState;

    public CachedSigningKeyRegistryContinuation(RegistryLoader owner, Continuation<? super CachedSigningKeyRegistryContinuation> completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object v) {
        this.value = v;
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.fetch(this);
    }
}
