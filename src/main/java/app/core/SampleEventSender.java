/*
 * Sends a crashlog sample to the server. handle builds a CrashlogEvent from the event's file
 * statuses and the current user id, and wraps it in a JSON envelope. It trims the envelope to the
 * sampling endpoint's payload limit and runs a CrashLogSendCoroutine through the DataQueryRunner.
 * findSamplingEntry reads the current ServerConfigHolder to find the SAMPLING settings. An error
 * response or a thrown exception becomes an ErrorCodeResult, which is logged under the class's
 * simple name and then thrown. A successful send returns Unit. The frame keeps the sender and
 * crashlog across a suspension.
 */
package app.core;

import android.content.Context;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import kotlin.Unit;

import org.json.JSONObject;

import ttp.orbu.sdk.constants.TTPErrorCode;
import ttp.orbu.sdk.repository.model.DBUser;

public final class SampleEventSender implements EventHandler {
    /**
     * Runs the send coroutine; its result is cast to HttpResponse3.
     */
    public final DataQueryRunner client;
    public final Context context;
    /**
     * Must hold a ServerConfigHolder when findSamplingEntry runs.
     */
    public final CurrentConfigHolder sessionHolder;
    public final SampleApi settings;
    /**
     * The class's simple name, used as the log tag for send failures.
     */
    public final String tag;
    public final UserDao userStore;

    public SampleEventSender(DataQueryRunner dataQueryRunner, SampleApi sampleApi, Context context, UserDao userDao, CurrentConfigHolder valueHolder6) {
        this.client = dataQueryRunner;
        this.settings = sampleApi;
        this.context = context;
        this.userStore = userDao;
        this.sessionHolder = valueHolder6;
        this.tag = ClassRefs.get(SampleEventSender.class).getSimpleName();
    }

    /**
     * Returns the first config named SAMPLING, or null when none matches. requireNonNull throws
     * when no holder is loaded, and a holder of another type fails the cast.
     */
    public final ServerConfig findSamplingEntry() {
        Object obj;
        Holder holder = this.sessionHolder.get();
        Objects.requireNonNull(holder);
        List serverConfigs = ((ServerConfigHolder) holder).serverConfigs;
        Iterator iterator = serverConfigs.iterator();
        while (true) {
            // obj is reset to null on each pass, so running past the last element returns null.
            obj = null;
            if (!iterator.hasNext()) {
                break;
            }
            Object next = iterator.next();
            if (((ServerConfig) next).name == Endpoint.SAMPLING) {
                obj = next;
                break;
            }
        }
        return (ServerConfig) obj;
    }

    @Override
    public Object handle(CrashlogData event, CoroutineContinuation<? super Unit> continuation) {
        try {
            CrashlogData crashlog = event;
            RetrofitCrashLogSendContinuation v0;
            resolveFrame:
            {
                // The caller's frame is reused only when its sign bit marks a resumption. The bit
                // is cleared before continuing at the saved label; otherwise a fresh frame starts
                // at label 0.
                if (continuation instanceof RetrofitCrashLogSendContinuation) {
                    v0 = (RetrofitCrashLogSendContinuation) continuation;
                    int i = v0.label;
                    if ((i & Integer.MIN_VALUE) != 0) {
                        v0.label = i - Integer.MIN_VALUE;
                        break resolveFrame;
                    }
                }
                v0 = new RetrofitCrashLogSendContinuation(this, continuation);
            }
            Object result = v0.result;
            CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
            int i2 = v0.label;
            SampleEventSender sender;
            Object outcome;
            completed:
            {
                Throwable failure;
                failed:
                {
                    resumed:
                    {
                        if (i2 != 0) {
                            if (i2 != 1) {
                                // Only labels 0 and 1 are valid.
                                throw new IllegalStateException("");
                            }
                            // On resume the crashlog comes from the frame, so file statuses are
                            // taken from the event saved before suspending.
                            crashlog = (CrashlogData) v0.crashlog;
                            sender = (SampleEventSender) v0.self;
                            try {
                                ResultUtils.throwOnFailure(result);
                            } catch (Throwable th) {
                                failure = th;
                                break resumed;
                            }
                        } else {
                            // This call is outside the inner try, so a failure handed in on first
                            // entry reaches the caller without an error code.
                            ResultUtils.throwOnFailure(result);
                            try {
                                ServerConfig samplingEntry = findSamplingEntry();
                                List<FileStatus> data = event.data;
                                DBUser currentUser = this.userStore.getCurrentUser();
                                String str;
                                // A missing user or user id is sent as an empty string.
                                if (currentUser == null || (str = currentUser.userId) == null) {
                                    str = "";
                                }
                                BytesToStringEncoder encoder = BytesToStringEncoder.INSTANCE;
                                CrashlogMetadata crashlogMetadata = new CrashlogMetadata(data, str, encoder);
                                UUID uuid = UUID.randomUUID();
                                Date date = new Date();
                                CrashlogEvent crashlogSample = new CrashlogEvent(uuid, date, crashlogMetadata);
                                JSONObject jSONObject = new JSONObject();
                                // The envelope carries schema, operating system, id, kind,
                                // formatted timestamp, a sent flag and the metadata JSON.
                                jSONObject.put("$schema", "http://example.com/schemas/events/event.schema.json");
                                jSONObject.put("operatingSystem", "android");
                                jSONObject.put("id", crashlogSample.id);
                                jSONObject.put("kind", crashlogSample.eventName);
                                jSONObject.put("timestamp", DateUtils.formatTimestamp$default(crashlogSample.timestamp, null, null, 3, null));
                                jSONObject.put("sent", true);
                                jSONObject.put("metadata", crashlogSample.metadata.toJson());
                                String jSONObject2 = jSONObject.toString();
                                BaseRequestBody create = BaseRequestBody.create(ContentMediaType.parse("text/plain"), jSONObject2);
                                Integer num;
                                int maxPayloadSize;
                                // The endpoint's maxPayloadSizeInBytes is the limit. With no
                                // sampling entry or no limit it is 65536, so a 70000-byte body
                                // with no entry is truncated against 65536.
                                if (samplingEntry != null && (num = samplingEntry.maxPayloadSizeInBytes) != null) {
                                    maxPayloadSize = num;
                                } else {
                                    maxPayloadSize = 65536;
                                }
                                BaseRequestBody truncate = ByteArrayTruncator.truncate(create, maxPayloadSize);
                                // A null from truncate falls back to the full body. The full JSON
                                // string is still passed as the part's first argument.
                                RequestPart parse = RequestPart.of(jSONObject2, truncate != null ? truncate : create, null);
                                DataQueryRunner dataQueryRunner = this.client;
                                CrashLogSendCoroutine crashlogSend = new CrashLogSendCoroutine(this, samplingEntry, parse, crashlogSample, event, null);
                                // The frame is filled and set to label 1 before queryData, so a
                                // suspended call resumes into the response check.
                                v0.self = this;
                                v0.crashlog = event;
                                v0.label = 1;
                                result = dataQueryRunner.queryData(crashlogSend, v0);
                                if (result == suspended) {
                                    return suspended;
                                }
                            } catch (Throwable th) {
                                failure = th;
                                sender = this;
                                break failed;
                            }
                            sender = this;
                        }
                        try {
                            HttpResponse3 httpResponse = (HttpResponse3) result;
                            // An ErrorResult2 response is thrown as an ErrorCodeResult with the
                            // server's error code, so it goes through the same failure handling as
                            // exceptions.
                            if (httpResponse instanceof ErrorResult2) {
                                List<FileStatus> data2 = crashlog.data;
                                TTPErrorCode tTPErrorCode2 = ((ErrorResult2) httpResponse).error.code;
                                throw new ErrorCodeResult(data2, tTPErrorCode2);
                            }
                            outcome = Unit.INSTANCE;
                            break completed;
                        } catch (Throwable th) {
                            failure = th;
                        }
                    }
                }
                outcome = new ResultFailure(failure);
            }
            Throwable exceptionOf = ResultBox.exceptionOf(outcome);
            if (exceptionOf != null) {
                CodedFailure codedFailure;
                // ErrorCodeResult failures keep their own code. Anything else is wrapped with
                // TTPErrorCode.Unknown and the crashlog's file statuses.
                if (exceptionOf instanceof ErrorCodeResult) {
                    codedFailure = (CodedFailure) exceptionOf;
                } else {
                    List<FileStatus> data3 = crashlog.data;
                    TTPErrorCode tTPErrorCode3 = TTPErrorCode.Unknown;
                    codedFailure = new ErrorCodeResult(data3, tTPErrorCode3);
                }
                // For example, a plain exception with no message logs Error while sending sample
                // to server. Unknown. null.
                String message = "Error while sending sample to server. " + codedFailure.errorCode.name() + ". " + exceptionOf.getMessage();
                String logTag = sender.tag;
                LoggerFacade.sink.logError(message, logTag, exceptionOf);
                // Send failures reach callers as the thrown coded failure, never as a returned
                // value.
                throw codedFailure;
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Checked exceptions leave through rethrowUnchecked without being wrapped.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is.
        throw (T) thrown;
    }
}
