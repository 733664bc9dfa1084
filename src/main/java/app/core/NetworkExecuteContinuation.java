/*
 * Runs a network call supplied as a suspend function and turns its outcome into one result object.
 * A success becomes a SuccessResult holding the body and lowercased headers. A non-success status
 * becomes an ErrorResult2 holding a TtpError. Label 0 invokes block. If block suspends, label 1
 * receives the response later, and both paths then share the same mapping code. Exceptions from
 * block or from reading the response are wrapped in a CoroutineFailure.
 * ResultException.exceptionOf then yields the throwable, which is classified as unknown host, I/O
 * or other.
 */
package app.core;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ttp.orbu.sdk.constants.TTPErrorCode;

@DebugMetadata(c = "ttp.orbu.sdk.network.RetrofitNetworkManager$execute$2", f = "RetrofitNetworkManager.kt", l = 23, m = "invokeSuspend")
public final class NetworkExecuteContinuation extends BaseContinuationImpl implements Function2 {

    public int label;

    /**
     * create sets this to the lambda's first argument. It is replaced by the request runner before
     * block runs, so the label-1 branch can read the runner back after resuming.
     */
    public Object result;

    public final Function1 block;

    public final DataRequestRunner request;

    public NetworkExecuteContinuation(Function1 block, DataRequestRunner request, Continuation continuation) {
        super(2, continuation);
        this.block = block;
        this.request = request;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        NetworkExecuteContinuation networkExecuteContinuation = new NetworkExecuteContinuation(block, request, continuation);
        networkExecuteContinuation.result = obj;
        return (Continuation<Unit>) (Continuation) networkExecuteContinuation;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object completion) {
        return ((NetworkExecuteContinuation) (Object) create(obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object errorResult2;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.label;
        DataRequestRunner runner = this.request;
        // Any failure of the call or of reading its response is wrapped and mapped to an error result below.
        Throwable failure = null;
        if (i == 0) {
            ResultUtils.throwOnFailure(obj);
            Function1 block = this.block;
            try {
                this.result = runner;
                this.label = 1;
                // block receives this continuation. If it returns COROUTINE_SUSPENDED, the
                // response arrives later through the label-1 branch.
                obj = block.invoke(this);
                if (obj == coroutineSingletons) {
                    return coroutineSingletons;
                }
            } catch (Throwable e) {
                failure = e;
            }
        } else {
            if (i != 1) {
                // Any label other than 0 or 1 means the state machine was resumed out of order.
                throw new IllegalStateException("");
            }
            runner = (DataRequestRunner) this.result;
            try {
                // Label 1: a failed result delivered on resume is rethrown here and kept as
                // failure.
                ResultUtils.throwOnFailure(obj);
            } catch (Throwable e) {
                failure = e;
            }
        }
        if (failure != null) {
            errorResult2 = new CoroutineFailure(failure);
        } else {
            try {
                NetworkResponse networkResponse = (NetworkResponse) obj;
                // Header names are lowercased into a LinkedHashMap that keeps the TreeMap's
                // iteration order. Names that differ only in case collapse into one key, and the
                // entry iterated later wins.
                TreeMap treeMap = (TreeMap) networkResponse.rawResponse.headers.toMultimap();
                HashMap hashMap = new LinkedHashMap(MapUtils.mapCapacity(treeMap.size()));
                Iterator it = treeMap.entrySet().iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    hashMap.put(((String) ((Map.Entry) next).getKey()).toLowerCase(Locale.ROOT), ((Map.Entry) next).getValue());
                }
                // A successful status with a null body is still reported as an error, with
                // TTPErrorCode.Unknown and no headers.
                if (networkResponse.rawResponse.isSuccessful()) {
                    Object body = networkResponse.body;
                    if (body != null) {
                        errorResult2 = new SuccessResult<>(body, hashMap);
                    } else {
                        errorResult2 = new ErrorResult2<>(new TtpError(TTPErrorCode.Unknown), null);
                    }
                    LogUtils.logDebug(TaggedLogger.DEFAULT, "Network executed with result: " + errorResult2 + " and response " + networkResponse, runner.tag, null, 4, null);
                } else {
                    LogUtils.logError(TaggedLogger.DEFAULT, "Network error: " + networkResponse, runner.tag, null, 4, null);
                    TTPErrorCode.Companion companion = TTPErrorCode.Companion;
                    int i2 = networkResponse.rawResponse.code;
                    companion.getClass();
                    // Linear search for the first enum constant whose value equals the HTTP status
                    // code. If no constant matches, the search falls through to
                    // TTPErrorCode.Unknown.
                    TTPErrorCode[] values = TTPErrorCode.values();
                    int length = values.length;
                    int index = 0;
                    TTPErrorCode code;
                    while (true) {
                        if (index >= length) {
                            code = TTPErrorCode.Unknown;
                            break;
                        }
                        code = values[index];
                        if (code.getValue() == i2) {
                            break;
                        }
                        index++;
                    }
                    ErrorBody errorBody = networkResponse.errorBody;
                    String errorText;
                    // A missing error body, or a null from readString, gives an empty message.
                    if (errorBody == null || (errorText = errorBody.readString()) == null) {
                        errorText = "";
                    }
                    errorResult2 = new ErrorResult2<>(new TtpError(errorText, code), hashMap);
                }
            } catch (Throwable e) {
                errorResult2 = new CoroutineFailure(e);
            }
        }
        // A non-null throwable replaces the result with an ErrorResult2 that has no headers. The
        // unknown-host check must come first: UnknownHostException is itself an IOException, so
        // testing IOException first would hide it.
        Throwable error = ResultException.exceptionOf(errorResult2);
        if (error != null) {
            boolean isUnknownHost = error instanceof UnknownHostException;
            String errorMessage = "";
            if (isUnknownHost) {
                DelegatingLogger logger3 = TaggedLogger.DEFAULT;
                String str = runner.tag;
                logger3.getClass();
                DelegatingLogger.delegate.error("Network error UnknownHostException:", str, error);
                TTPErrorCode errorCode = TTPErrorCode.UnknownHostException;
                // A null exception message becomes an empty string. The same holds in the two
                // branches below.
                String message = error.getMessage();
                if (message != null) {
                    errorMessage = message;
                }
                errorResult2 = new ErrorResult2<>(new TtpError(errorMessage, errorCode), null);
            } else if (error instanceof IOException) {
                DelegatingLogger logger32 = TaggedLogger.DEFAULT;
                String str2 = runner.tag;
                logger32.getClass();
                DelegatingLogger.delegate.error("Network error IOException:", str2, error);
                TTPErrorCode errorCode = TTPErrorCode.IOException;
                String message2 = error.getMessage();
                if (message2 != null) {
                    errorMessage = message2;
                }
                errorResult2 = new ErrorResult2<>(new TtpError(errorMessage, errorCode), null);
            } else {
                DelegatingLogger logger33 = TaggedLogger.DEFAULT;
                String str3 = runner.tag;
                logger33.getClass();
                DelegatingLogger.delegate.error("Network error Exception:", str3, error);
                TTPErrorCode errorCode = TTPErrorCode.Exception;
                String message3 = error.getMessage();
                if (message3 != null) {
                    errorMessage = message3;
                }
                errorResult2 = new ErrorResult2<>(new TtpError(errorMessage, errorCode), null);
            }
        }
        return errorResult2;
    }
}
