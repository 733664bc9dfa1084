/*
 * Uploads one batch of log entries as a suspending call written as a labelled state machine over
 * LogUploadContinuation. On first entry it resolves the API version and size limit from
 * constructor values or the current LOGGING server config, packs as many entries as fit under the
 * limit into a single batch, and starts an UploadLogsCall through the DataQueryRunner. Whether the
 * result comes back at once or after a resume, a NetworkFailure becomes an ErrorCodeException, and
 * failures from building, sending or the response are logged and rethrown as ErrorCodeException.
 */
package app.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import org.json.JSONObject;

import ttp.orbu.sdk.constants.TTPErrorCode;
import ttp.orbu.sdk.logging.LogEntry;
import ttp.orbu.sdk.logging.LogParams;
import ttp.orbu.sdk.network.request.APILogEntry;
import ttp.orbu.sdk.network.request.APILogEntryBatch;
import ttp.orbu.sdk.network.request.APIPutLogsDetailsBody;

public final class LogUploader implements LogUploadSink {
    public final DataQueryRunner apiClient;
    public final Context context;
    /**
     * When non-null, replaces the LOGGING config's maxPayloadSize as the limit checked against the
     * serialised body.
     */
    public final Integer maxBatchSize;
    public final LogsApi clock;
    /**
     * When non-null, sent as the version in place of the logging config's apiVersion.
     */
    public final String sessionId;
    /**
     * Its now() value, formatted, becomes the batch's default log entry time.
     */
    public final TimestampSource logFormatter;
    /**
     * Supplies the current SdkConfiguration that findLoggingConfig searches.
     */
    public final CurrentConfigHolder workerPool;
    /**
     * Class simple name used as the tag when an upload failure is logged.
     */
    public final String tag = ClassRefs.kotlinClass(DataRequestRunner.class).simpleName();

    /**
     * Returns the first server config of the current RemoteSdkConfiguration named
     * Endpoint.LOGGING, or null if none matches; throw null raises NullPointerException when no
     * configuration is current.
     */
    public final ServerConfig findLoggingConfig() {
        SdkConfiguration configuration = this.workerPool.get();
        Object found = null;
        if (configuration == null) {
            throw null;
        }
        for (Object obj : ((RemoteSdkConfiguration) configuration).serverConfigs) {
            if (((ServerConfig) obj).name == Endpoint.LOGGING) {
                found = obj;
                break;
            }
        }
        return (ServerConfig) found;
    }

    @Override
    public Object log(LogParams params, ContinuationCallback2<? super Unit> continuation) {
        try {
            LogUploadContinuation state;
            l1: {
                // A LogUploadContinuation whose label has the sign bit set is reused after
                // clearing that bit; otherwise a fresh state object wrapping the caller's
                // continuation is created.
                if (continuation instanceof LogUploadContinuation) {
                    state = (LogUploadContinuation) continuation;
                    int label = state.label;
                    if ((label & 0x80000000) != 0) {
                        state.label = label - Integer.MIN_VALUE;
                        break l1;
                    }
                }
                state = new LogUploadContinuation(this, (ContinuationCallback2) continuation);
            }
            Object result = state.result;
            SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
            int label = state.label;
            LogUploader receiver;
            Object outcome;
            l2: {
                Throwable e;
                l3: {
                    l4: {
                        // Label 0 is the first entry and 1 the resume after runner.run; any other
                        // label is an invalid state.
                        if (label != 0) {
                            if (label != 1) {
                                throw new IllegalStateException("");
                            }
                            // Resumed after the upload request finished
                            receiver = (LogUploader) state.owner;
                            try {
                                // A failure carried in the resumed result is thrown here and
                                // diverted to the shared failure path below.
                                ResultChecks.throwOnFailure(result);
                            } catch (Throwable e1) {
                                e = e1;
                                break l4;
                            }
                        } else {
                            // Unlike the resume branch, a failure here sits outside the local try,
                            // so it skips logging and leaves through the outer rethrow.
                            ResultChecks.throwOnFailure(result);
                            try {
                                String deviceInfo = DeviceInfo.describe(context);
                                ServerConfig loggingConfig = findLoggingConfig();
                                // Version precedence is sessionId, then the config's apiVersion,
                                // then "v1"; e.g. a null sessionId and a config whose apiVersion
                                // is null give "v1".
                                String version = sessionId;
                                if (version == null) {
                                    if (loggingConfig != null) {
                                        version = loggingConfig.apiVersion;
                                        if (version == null) {
                                            version = "v1";
                                        }
                                    } else {
                                        version = "v1";
                                    }
                                }
                                ArrayList<APILogEntry> entries = new ArrayList<>();
                                String defaultTime = TimeFormats.formatDate(logFormatter.now());
                                String source = params.source;
                                String subject = params.subject;
                                String kind = params.kind;
                                // The single batch is built around the still-empty entries list
                                // that the loop below fills, with the current time as its default
                                // entry time.
                                List batches = Collections.singletonList(new APILogEntryBatch(defaultTime, entries, source,
                                        subject, kind));
                                APIPutLogsDetailsBody body = new APIPutLogsDetailsBody("1.0", batches);
                                int size = params.logEntries.size();
                                // Entries are added while the serialized body stays within the size limit
                                for (int i = 0; i < size; i++) {
                                    LogEntry entry = params.logEntries.get(i);
                                    String data = entry.data;
                                    String id = entry.id;
                                    String time = TimeFormats.formatTime(entry.time, null, null, 3, null);
                                    APILogEntry apiEntry = new APILogEntry(data, id, time);
                                    // Reads the first batch back from the body to size a candidate
                                    // made of its current entries plus this one.
                                    APILogEntryBatch batch = (APILogEntryBatch) ListUtils4.getOrNull(0, body.logEntryBatches);
                                    if (batch != null) {
                                        List batchEntries = batch.entries;
                                        if (batchEntries != null) {
                                            ArrayList candidate = new ArrayList<>(batchEntries);
                                            // When the batch's entries are empty the size check is
                                            // skipped and the entry is added without measuring.
                                            if (candidate != null && !candidate.isEmpty()) {
                                                candidate.add(apiEntry);
                                                List candidateBatches = Collections.singletonList(batch.copy(
                                                        batch.defaultlogentrytime, candidate, batch.source,
                                                        batch.subject, batch.type));
                                                String specversion = body.specversion;
                                                APIPutLogsDetailsBody candidateBody = new APIPutLogsDetailsBody(
                                                        specversion, candidateBatches);
                                                // Only specversion and logEntryBatches are
                                                // serialised to measure the candidate body.
                                                JSONObject object = new JSONObject();
                                                object.put("specversion", candidateBody.specversion);
                                                object.put("logEntryBatches", candidateBody.logEntryBatches);
                                                RequestPayload payload = RequestBodies.create(null, object.toString());
                                                // Limit precedence is maxBatchSize, then the
                                                // config's maxPayloadSize, then 65536; e.g. both
                                                // null and no LOGGING config give 65536.
                                                Integer limit = maxBatchSize;
                                                int maxSize;
                                                if (limit == null) {
                                                    if (loggingConfig != null) {
                                                        limit = loggingConfig.maxPayloadSize;
                                                        if (limit != null) {
                                                            maxSize = limit;
                                                        } else {
                                                            maxSize = 65536;
                                                        }
                                                    } else {
                                                        maxSize = 65536;
                                                    }
                                                } else {
                                                    maxSize = limit;
                                                }
                                                // Only a strictly larger body stops the loop, so a
                                                // candidate of exactly 65536 under the default still
                                                // fits; entries from the first one that overflows
                                                // onward are left out of this upload.
                                                if ((long) payload.size > maxSize) {
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    entries.add(apiEntry);
                                }
                                DataQueryRunner runner = apiClient;
                                // The call carries the params, resolved version, device
                                // description and the built body.
                                UploadLogsCall call = new UploadLogsCall(this, params, version, deviceInfo, body, null);
                                // Receiver and label 1 are stored before the call so a resumption
                                // re-enters at the response handling.
                                state.owner = this;
                                state.label = 1;
                                result = runner.run(call, state);
                                // On suspension the marker goes back to the caller, and the result
                                // arrives later through a resume with label 1.
                                if (result == suspended) {
                                    return suspended;
                                }
                            } catch (Throwable e1) {
                                e = e1;
                                receiver = this;
                                break l3;
                            }
                            receiver = this;
                        }
                        try {
                            // Reached both by an immediate result and after a resume; e.g. an
                            // error with code X and message Y gives the cause message "X Error
                            // while executing network request: Y".
                            NetworkResult response = (NetworkResult) result;
                            if (response instanceof NetworkFailure) {
                                ErrorDetails error = ((NetworkFailure) response).error;
                                String message = ((NetworkFailure) response).error.code
                                        + " Error while executing network request: "
                                        + ((NetworkFailure) response).error.message;
                                Throwable cause = new Throwable(message);
                                throw new ErrorCodeException(error, cause);
                            }
                            outcome = Unit.INSTANCE;
                            break l2;
                        } catch (Throwable e1) {
                            e = e1;
                        }
                    }
                }
                // Both failure branches end here, boxing the throwable so the shared reporting
                // below handles it.
                outcome = new FailureResult2(e);
            }
            Throwable failure = ResultBox.exceptionOf(outcome);
            // The failure is logged with the class tag; an ErrorCodeException is rethrown as is
            // and anything else is wrapped with TTPErrorCode.Exception.
            if (failure != null) {
                String message = failure.getMessage();
                String logTag = receiver.tag;
                TtpLogger.sink.error(message, logTag, failure);
                if (!(failure instanceof ErrorCodeException)) {
                    TTPErrorCode code = TTPErrorCode.Exception;
                    ErrorDetails details = new ErrorDetails(code);
                    throw new ErrorCodeException(details, failure);
                }
                throw failure;
            }
            return Unit.INSTANCE;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * num becomes maxBatchSize and str becomes sessionId; either may be null to fall back to the
     * server config.
     */
    public LogUploader(Context context, CurrentConfigHolder valueHolder6, DataQueryRunner dataQueryRunner, LogsApi logsApi, Integer num, String str, TimestampSource timestampSource) {
        this.context = context;
        this.workerPool = valueHolder6;
        this.apiClient = dataQueryRunner;
        this.clock = logsApi;
        this.maxBatchSize = num;
        this.sessionId = str;
        this.logFormatter = timestampSource;
    }

    /**
     * Unchecked generic cast that throws any throwable without wrapping; it never returns, and its
     * return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
