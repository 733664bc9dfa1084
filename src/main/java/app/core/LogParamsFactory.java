/*
 * Turns a list of stored events into a LogParams upload object through the shared INSTANCE.
 * buildLogParams first merges the two parameter maps and settles on a log id. It then converts
 * each event into a LogEntry whose body is a JSON object with fixed fields plus an event-specific
 * metadata object. LogEventResult and SampleEventResult get their own metadata shapes, and any
 * other event falls back to its own JSON. Any throwable raised along the way is rethrown unchanged
 * through sneakyThrow.
 */
package app.core;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.text.u;

import org.json.JSONObject;

import ttp.orbu.sdk.logging.LogEntry;
import ttp.orbu.sdk.logging.LogParams;

public final class LogParamsFactory {
    public static final LogParamsFactory INSTANCE = new LogParamsFactory();

    public final LogParams buildLogParams(List<? extends Event<? extends Payload>> entries, String sessionId, Map<String, String> baseParams, Map<String, String> extraParams, String logId) {
        try {
            String resolvedLogId = logId;
            DelegatingLogger logger = TaggedLogger.DEFAULT;
            LogUtils.logWarn(logger, "Transform to LogParams", Reflection.getOrCreateKotlinClass(LogParamsFactory.class).getSimpleName(), null, 4, null);
            // extraParams are applied after baseParams, so on a duplicate key the extra value
            // wins; LinkedHashMap keeps the base keys first in insertion order.
            HashMap params = new LinkedHashMap<>(baseParams);
            params.putAll(extraParams);
            // When logId is null or u.LIILI returns true for it, a fixed id is used instead,
            // chosen by whether debug logging is on.
            if (logId == null || u.LIILI(logId)) {
                resolvedLogId = DelegatingLogger.debugEnabled ? "testLogId1" : "logId1";
            }

            // Because entries is a List, this yields its size; the default of 10 applies only to
            // iterables that are not collections.
            int size = CollectionsKt.collectionSizeOrDefault(entries, 10);
            ArrayList<LogEntry> logEntries = new ArrayList<>(size);

            for (Event<? extends Payload> event : entries) {
                String eventUUID = event.getUuid().toString();
                JSONObject metadata;
                if (event instanceof LogEventResult) {
                    LogEventData eventData = ((LogEventResult) event).payload;
                    metadata = new JSONObject();

                    // Metadata keys o1 to o4 hold title, description, attributes and extras; both
                    // maps are copied entry by entry into nested JSON objects.
                    metadata.put("o1", eventData.title);
                    metadata.put("o2", eventData.description);

                    JSONObject attributes = new JSONObject();
                    for (Map.Entry<String, String> entry : eventData.attributes.entrySet()) {
                        attributes.put(entry.getKey(), entry.getValue());
                    }

                    metadata.put("o3", attributes);

                    JSONObject extras = new JSONObject();
                    for (Map.Entry<String, String> entry : eventData.extras.entrySet()) {
                        extras.put(entry.getKey(), entry.getValue());
                    }

                    metadata.put("o4", extras);
                } else if (event instanceof SampleEventResult) {
                    // Sample events supply their own metadata object, with no o1 to o4 keys.
                    metadata = ((SampleEventResult) event).metadata.toJsonObject();
                } else {
                    // Other events are serialized and reparsed; a string that is not a JSON object
                    // throws JSONException, which reaches the caller through sneakyThrow.
                    String eventJsonString = event.toJson();
                    metadata = new JSONObject(eventJsonString);
                }

                eventUUID = event.getUuid().toString();
                String eventDescription = event.getDescription();
                Date eventCreatedAt = event.getCreatedAt();

                JSONObject eventJson = new JSONObject();
                // Every entry is stamped with operatingSystem android and sent true, whatever the
                // event type.
                eventJson.put("operatingSystem", "android");
                eventJson.put("id", eventUUID);
                eventJson.put("kind", eventDescription);

                String eventCreatedAtString = DateUtils.formatDate(eventCreatedAt, null, null, 3, null);
                eventJson.put("timestamp", eventCreatedAtString);
                eventJson.put("sent", true);
                eventJson.put("metadata", metadata);

                String eventJsonString2 = eventJson.toString();
                eventCreatedAt = event.getCreatedAt();
                // The entry keeps the event id, the serialized JSON text and the original creation
                // date.
                LogEntry logEntry = new LogEntry(eventUUID, eventJsonString2, eventCreatedAt);
                logEntries.add(logEntry);

            }

            String appVersion = AppInfoUtils.version;
            // The app version comes from the static AppInfoUtils.version; the two nulls are
            // LogParams arguments this factory leaves unset.
            return new LogParams(logEntries, appVersion, sessionId, null, null, params, resolvedLogId);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception escape without a throws clause; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
