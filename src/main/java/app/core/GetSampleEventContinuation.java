/*
 * Keeps the suspended state of TTPOrbuNetworkCaller.getSampleEvent in int and Object fields;
 * invokeSuspend saves the delivered result, sets the top flag bit and calls getSampleEvent again
 * with itself.
 */
package app.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import ttp.orbu.sdk.netnative.TTPOrbuNetworkCaller;

/**
 * Continuation for [TTPOrbuNetworkCaller.getSampleEvent].
 */
public final class GetSampleEventContinuation extends ContinuationImpl {
    public int savedA;
    public int continuationFlags;
    public final TTPOrbuNetworkCaller caller;
    public Object savedB;
    public Object savedC;
    public Object savedD;
    public Object savedE;
    public Object savedF;
    public Object savedG;
    public Object savedH;
    public Object savedI;
    public Object savedResult;

    public GetSampleEventContinuation(TTPOrbuNetworkCaller caller, Continuation<? super GetSampleEventContinuation> continuation) {
        super(continuation);
        this.caller = caller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.savedResult = result;
        this.continuationFlags |= Integer.MIN_VALUE;
        // The three int arguments are 0 and the nine Object arguments are null; only this
        // continuation brings the call's state back into getSampleEvent.
        return this.caller.getSampleEvent(0, 0, 0, null, null, null, null, null, null, null, null, null, this);
    }
}
