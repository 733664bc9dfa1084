/*
 * Runs a network call supplied as a suspending function and turns its outcome into an
 * HttpResponse3: a success with data and lower-cased headers, or an error carrying a TTPErrorCode.
 * queryData is a hand-written suspend state machine in which label 0 starts the call and may
 * return the suspended marker, and label 1 resumes with the call's result stored in the
 * continuation. Failures from starting the call, from the resumed result or from reading the
 * response are caught, wrapped in CoroutineFailure and mapped by exception type to an error
 * result.
 */
package app.core;

import kotlin.ResultKt;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import kotlin.jvm.functions.Function1;

import ttp.orbu.sdk.constants.TTPErrorCode;

public final class NetworkCallExecutor implements DataQueryRunner {
    /**
     * Simple class name used as the log tag for every message this executor writes.
     */
    public final String tag = ClassRefs.getOrCreateKotlinClass(NetworkCallExecutor.class).getSimpleName();

    @Override
    public <DATA> Object queryData(Function1<? super Continuation<? super NetworkResponse<DATA>>, ? extends Object> execute,
                                   Continuation<? super HttpResponse3<DATA>> continuation) {
        RetrofitExecuteContinuation continuation2;
        resumed: {
            if (continuation instanceof RetrofitExecuteContinuation) {
                continuation2 = (RetrofitExecuteContinuation) continuation;
                int label = continuation2.label;
                // A set top bit marks a continuation being resumed; the bit is cleared and that
                // continuation reused, while any other continuation gets a fresh
                // RetrofitExecuteContinuation wrapping the caller's.
                if ((label & 0x80000000) != 0) {
                    continuation2.label = label - Integer.MIN_VALUE;
                    break resumed;
                }
            }
            continuation2 = new RetrofitExecuteContinuation<>(this, (Continuation) continuation);
        }
        Object $result = continuation2.result;
        CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
        int label = continuation2.label;
        String empty = "";
        NetworkCallExecutor executor;
        Object obj;
        completed: {
            Throwable failure;
            callFailed: {
                responseFailed: {
                    NetworkCallExecutor receiver;
                    if (label != 0) {
                        if (label != 1) {
                            // Only labels 0 and 1 are valid states; any other label is rejected.
                            throw new IllegalStateException("");
                        }
                        receiver = (NetworkCallExecutor) continuation2.receiver;
                        executor = (NetworkCallExecutor) continuation2.executor;
                        try {
                            // On resume the stored result may carry the call's exception; it is
                            // rethrown here and routed to the failure mapping at the end.
                            ResultKt.throwOnFailure($result);
                        } catch (Throwable th) {
                            failure = th;
                            break responseFailed;
                        }
                    } else {
                        ResultKt.throwOnFailure($result);
                        try {
                            // Both fields are saved before invoking so a later resume can restore
                            // them, and label 1 makes that resume take the branch above.
                            continuation2.executor = this;
                            continuation2.receiver = this;
                            continuation2.label = 1;
                            $result = ((Function1) execute).invoke(continuation2);
                            if ($result == suspended) {
                                // The call suspended; the caller gets the marker, and this method
                                // runs again with label 1 when the call completes.
                                return suspended;
                            }
                            receiver = this;
                            executor = this;
                        } catch (Throwable th) {
                            failure = th;
                            executor = this;
                            break callFailed;
                        }
                    }
                    try {
                        NetworkResponse response = (NetworkResponse) $result;
                        TreeMap<String, List<String>> headersMap = (TreeMap) response.raw.headers.getValue();
                        int capacity = MapUtils.mapCapacity(headersMap.size());
                        // A LinkedHashMap keeps the TreeMap's iteration order; if two names differ
                        // only in case, the one iterated later wins.
                        HashMap headers = new LinkedHashMap<>(capacity);
                        // header names are stored lower-cased
                        for (Object entry : headersMap.entrySet()) {
                            headers.put(((String) ((Map.Entry) entry).getKey()).toLowerCase(Locale.ROOT),
                                    ((Map.Entry) entry).getValue());
                        }
                        if (response.raw.isSuccessful()) {
                            Object data = response.data;
                            if (data != null) {
                                obj = new SuccessResult<>(data, headers);
                            } else {
                                TTPErrorCode code = TTPErrorCode.Unknown;
                                TtpError error = new TtpError(code);
                                obj = new ErrorResult2<>(error, null);
                            }
                            TaggedLogger.logDebug$default(Loggers.DEFAULT,
                                    "Network executed with result: " + obj + " and response " + response,
                                    receiver.tag, null, 4, null);
                            break completed;
                        }
                        TaggedLogger.logError$default(Loggers.DEFAULT, "Network error: " + response, receiver.tag, null, 4, null);
                        TTPErrorCode.Companion companion = TTPErrorCode.Companion;
                        int statusCode = response.raw.statusCode;
                        companion.getClass();
                        // Linear search for the error code whose value equals the HTTP status,
                        // falling back to Unknown; for example status 503 maps to the code with
                        // value 503 if there is one, else to Unknown.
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
                            if (code.getValue() == statusCode) {
                                break;
                            }
                            index++;
                        }
                        ResponseBody responseBody = response.body;
                        String str;
                        // A missing body, or a null string from it, becomes an empty error
                        // message.
                        if (responseBody == null || (str = responseBody.string()) == null) {
                            str = "";
                        }
                        TtpError error = new TtpError(str, code);
                        obj = new ErrorResult2<>(error, headers);
                        break completed;
                    } catch (Throwable th) {
                        failure = th;
                    }
                }
            }
            // Each failure path, from starting the call, from the resumed result and from reading
            // the response, lands here and is wrapped so the mapping below handles it.
            obj = new CoroutineFailure(failure);
        }
        Throwable exception = ResultUtils.exceptionOrNull(obj);
        if (exception != null) {
            String message;
            String str;
            Object obj3;
            // UnknownHostException is checked before IOException because it is a subclass and
            // would otherwise get the IOException code.
            if (exception instanceof UnknownHostException) {
                Logger logger2 = Loggers.DEFAULT;
                String str3 = executor.tag;
                message = "Network error UnknownHostException:";
                logger2.getClass();
                Logger.delegate.error(message, str3, exception);
                TTPErrorCode code = TTPErrorCode.UnknownHostException;
                String message2 = exception.getMessage();
                // A null exception message becomes an empty string in the TtpError.
                str = message2 != null ? message2 : empty;
                obj3 = new ErrorResult2<>(new TtpError(str, code), null);
            } else if (exception instanceof IOException) {
                Logger logger3 = Loggers.DEFAULT;
                String str4 = executor.tag;
                message = "Network error IOException:";
                logger3.getClass();
                Logger.delegate.error(message, str4, exception);
                TTPErrorCode code = TTPErrorCode.IOException;
                String message2 = exception.getMessage();
                str = message2 != null ? message2 : empty;
                obj3 = new ErrorResult2<>(new TtpError(str, code), null);
            } else {
                Logger logger4 = Loggers.DEFAULT;
                String str5 = executor.tag;
                message = "Network error Exception:";
                logger4.getClass();
                // Any other throwable, including runtime exceptions from handling the response,
                // gets the generic Exception code.
                Logger.delegate.error(message, str5, exception);
                TTPErrorCode code = TTPErrorCode.Exception;
                String message2 = exception.getMessage();
                str = message2 != null ? message2 : empty;
                obj3 = new ErrorResult2<>(new TtpError(str, code), null);
            }
            return obj3;
        }
        // With no exception, obj is the SuccessResult or ErrorResult2 built above.
        return obj;
    }
}
