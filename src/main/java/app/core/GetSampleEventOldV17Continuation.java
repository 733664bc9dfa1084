/*
 * Keeps the suspended state of TTPOrbuNetworkCaller.getSampleEventOldV17 in int and Object fields;
 * on resume invokeSuspend saves the delivered result, sets bit 31 of the flags and re-enters that
 * method.
 */
package app.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import ttp.orbu.sdk.netnative.TTPOrbuNetworkCaller;

/**
 * Continuation for [TTPOrbuNetworkCaller.getSampleEventOldV17].
 */
public final class GetSampleEventOldV17Continuation extends ContinuationImpl {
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

    public GetSampleEventOldV17Continuation(TTPOrbuNetworkCaller caller, Continuation<? super GetSampleEventOldV17Continuation> continuation) {
        super(continuation);
        this.caller = caller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.savedResult = result;
        this.continuationFlags |= Integer.MIN_VALUE;
        // Three zero ints and nine nulls are passed; getSampleEventOldV17 receives the call's
        // state only through this continuation, given as the last argument.
        return this.caller.getSampleEventOldV17(0, 0, 0, null, null, null, null, null, null, null, null, null, this);
    }
}
