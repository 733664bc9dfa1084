/*
 * Converts intercepted Request variants into plain parameter maps and builds detached copies of
 * them. toParamMap picks a few identifying fields per variant. copyRequest rebuilds each variant
 * with fresh Date objects and copied, filtered or emptied payloads. toJsonValue is the shared
 * converter that turns nested maps, iterables, arrays and JSON values into JSONObject and
 * JSONArray trees. toJsonArray, copyJson and putJsonValue all call back into it recursively.
 */
package app.core;

import kotlin.collections.CollectionsKt;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ttp.orbu.sdk.requestvalidator.Request;

public final class RequestMapper {
    public static Map<String, ? extends Map<String, String>> requestMaps;

    /**
     * Configuration, PreDefinedFlow, Gecko and the three Live variants map to an empty map. Http,
     * WebRouter, SystemAPI and SDK map to three named fields, and AppToApp maps to two. A subtype
     * outside all of these throws NoWhenBranchMatchedException.
     */
    public static final Map<String, Object> toParamMap(Request request) {
        Map result;
        if (!(request instanceof Request.Configuration) && !(request instanceof Request.PreDefinedFlow) && !(request instanceof Request.Gecko) && !(request instanceof Request.LiveVideo) && !(request instanceof Request.LiveAudio) && !(request instanceof Request.LiveSEI)) {
            if (request instanceof Request.Http) {
                Request.Http http = (Request.Http) request;
                // Headers go in as the original map with list values, not flattened or copied.
                result = EmptyMaps.mapOf(new Pair<>("url", http.url), new Pair<>("method", http.method), new Pair<>("headers", http.headers));
            } else if (request instanceof Request.WebRouter) {
                Request.WebRouter router = (Request.WebRouter) request;
                result = EmptyMaps.mapOf(new Pair<>("routerString", router.routerString), new Pair<>("webviewRuntime", router.webviewRuntime), new Pair<>("url", router.url));
            } else if (request instanceof Request.AppToApp) {
                Pair[] pairs = new Pair[2];
                Request.AppToApp appToApp = (Request.AppToApp) request;
                pairs[0] = new Pair<>("targetAppName", appToApp.targetAppName);
                JSONObject sharedData = appToApp.sharedData;
                Map sharedMap;
                // A null sharedData, or one that JsonMaps.toMap turns into null, becomes an empty
                // map, so the sharedData key is present for every AppToApp request.
                if (sharedData == null || (sharedMap = JsonMaps.toMap(sharedData)) == null) {
                    sharedMap = EmptyMaps.emptyMap();
                }

                pairs[1] = new Pair<>("sharedData", sharedMap);
                result = EmptyMaps.mapOf(pairs);
            } else if (request instanceof Request.SystemAPI) {
                Request.SystemAPI api = (Request.SystemAPI) request;
                result = EmptyMaps.mapOf(new Pair<>("className", api.className), new Pair<>("methodName", api.methodName), new Pair<>("params", api.params));
            } else {
                if (!(request instanceof Request.SDK)) {
                    throw new kotlin.NoWhenBranchMatchedException();
                }

                Request.SDK sdk = (Request.SDK) request;
                result = EmptyMaps.mapOf(new Pair<>("sdkDescriptor", sdk.sdkDescriptor), new Pair<>("methodName", sdk.methodName), new Pair<>("params", sdk.params));
            }
        } else {
            result = EmptyMaps.emptyMap();
        }

        return result;
    }

    /**
     * Each element is converted by toJsonValue before being appended, so nested maps and lists
     * become nested JSON values.
     */
    public static final JSONArray toJsonArray(Iterable<?> iterable) throws JSONException {
        JSONArray array = new JSONArray();
        for (Object item : iterable) {
            array.put(toJsonValue(item));
        }

        return array;
    }

    /**
     * Builds a new object key by key. Passing isNull as keepNull keeps explicit JSON nulls as
     * JSONObject.NULL. A value of an unsupported type, such as a BigDecimal, is not null in the
     * source, so it converts to null and its key is dropped.
     */
    public static final JSONObject copyJson(JSONObject source) throws JSONException {
        JSONObject copy = new JSONObject();
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            putJsonValue(copy, key, source.opt(key), source.isNull(key));
        }

        return copy;
    }

    /**
     * Returns null for null input and for any type not handled below; callers treat null as a
     * value to leave out or to write as JSON null.
     */
    public static final Object toJsonValue(Object value) throws JSONException {
        if (value == null) {
            return null;
        } else if (value instanceof JSONObject) {
            // Nested objects are rebuilt through copyJson, so the result shares no JSONObject with
            // the input.
            return copyJson((JSONObject) value);
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            // Reads each element through opt into a list, then converts that list with
            // toJsonArray, so nested values are copied as well.
            IndexRange indices = MathUtils.rangeUntil(0, array.length());
            int size = CollectionsKt.collectionSizeOrDefault(indices, 10);
            ArrayList items = new ArrayList<>(size);
            IndexIterator iterator = indices.iterator();

            while (iterator.hasNext) {
                items.add(array.opt(iterator.nextInt()));
            }

            return toJsonArray(items);
        } else if (value instanceof Map) {
            Map map = (Map) value;
            JSONObject object = new JSONObject();
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                Object key = entry.getKey();
                Object entryValue = entry.getValue();
                // Entries with non-String keys are skipped, and values that convert to null are
                // dropped because keepNull is false.
                if (key instanceof String) {
                    putJsonValue(object, (String) key, entryValue, false);
                }
            }

            return object;
        } else if (value instanceof Iterable) {
            return toJsonArray((Iterable) value);
        } else if (value instanceof Object[]) {
            return toJsonArray(Arrays.asList((Object[]) value));
        } else if (!(value instanceof String) && !(value instanceof Boolean)) {
            if (value instanceof Integer) {
                return value;
            } else if (value instanceof Long) {
                return value;
            } else if (value instanceof Double) {
                return value;
            } else if (value instanceof Float) {
                return value;
            } else if (value instanceof Short) {
                // Short and Byte are widened to Integer; for example, a Byte of -5 becomes the
                // Integer -5.
                return (int) ((Number) value).shortValue();
            } else if (value instanceof Byte) {
                return (int) ((Number) value).byteValue();
            } else if (value instanceof Enum) {
                // Enums become their constant name; for example, ReadyState.Ready becomes "Ready".
                return ((Enum) value).name();
            } else {
                // Any other type, including JSONObject.NULL, Character or BigDecimal, yields null.
                return null;
            }
        } else {
            return value;
        }
    }

    /**
     * Each branch builds a new instance of the same variant with a new Date copied from
     * interceptTimeStamp, so changing the original's Date object later does not affect the copy.
     */
    public static final Request copyRequest(Request request) throws JSONException {
        if (request instanceof Request.Http) {
            Request.Http http = (Request.Http) request;
            byte[] bodyCopy = null;
            byte[] body = http.body;
            if (body != null) {
                // The body array is duplicated so the copy shares no bytes with the original; a
                // null body stays null.
                bodyCopy = Arrays.copyOf(body, body.length);
            }

            Map<String, List<String>> headers = http.headers;
            // The header map is presized from the original entry count, and each value list is
            // copied through ListUtils.toList before the whole map is wrapped by
            // EmptyMaps.unmodifiable.
            int capacity = MapUtils.mapCapacity(headers.size());
            HashMap headerCopy = new LinkedHashMap<>(capacity);
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                headerCopy.put(entry.getKey(), ListUtils.toList(entry.getValue()));
            }

            Map readOnlyHeaders = EmptyMaps.unmodifiable(headerCopy);
            Date timestamp = new Date(http.interceptTimeStamp.getTime());
            return new Request.Http(http.dataFlowId5, http.url, http.method, bodyCopy, readOnlyHeaders, timestamp);
        } else if (request instanceof Request.WebRouter) {
            Request.WebRouter router = (Request.WebRouter) request;
            Date timestamp = new Date(router.interceptTimeStamp.getTime());
            return new Request.WebRouter(router.dataFlowId12, router.url, router.webviewRuntime, router.routerString, timestamp);
        } else if (request instanceof Request.SDK) {
            Request.SDK sdk = (Request.SDK) request;
            // SDK and SystemAPI params keep only Integer, String and Boolean values; other value
            // types are dropped by filterPrimitives.
            Map<String, Object> params = filterPrimitives(sdk.params);
            Date timestamp = new Date(sdk.interceptTimeStamp.getTime());
            return new Request.SDK(sdk.dataFlowId10, sdk.sdkDescriptor, sdk.methodName, params, timestamp);
        } else if (request instanceof Request.SystemAPI) {
            Request.SystemAPI api = (Request.SystemAPI) request;
            Map<String, Object> params = filterPrimitives(api.params);
            Date timestamp = new Date(api.interceptTimeStamp.getTime());
            return new Request.SystemAPI(api.dataFlowId11, api.className, api.methodName, params, timestamp);
        } else if (request instanceof Request.Configuration) {
            Request.Configuration configuration = (Request.Configuration) request;
            // The configuration JSON goes through copyJson, so its unsupported value types are
            // dropped while explicit nulls are kept.
            JSONObject config = copyJson(configuration.config);
            Date timestamp = new Date(configuration.interceptTimeStamp.getTime());
            return new Request.Configuration(configuration.dataFlowId3, config, timestamp);
        } else if (request instanceof Request.PreDefinedFlow) {
            Request.PreDefinedFlow flow = (Request.PreDefinedFlow) request;
            Date timestamp = new Date(flow.interceptTimeStamp.getTime());
            return new Request.PreDefinedFlow(flow.dataFlowId9, timestamp);
        } else if (request instanceof Request.Gecko) {
            Request.Gecko gecko = (Request.Gecko) request;
            Date timestamp = new Date(gecko.interceptTimeStamp.getTime());
            return new Request.Gecko(gecko.dataFlowId4, gecko.temporaryPath, gecko.geckoFilePath, gecko.filePath, timestamp);
        } else if (request instanceof Request.AppToApp) {
            Request.AppToApp appToApp = (Request.AppToApp) request;
            JSONObject sharedData = appToApp.sharedData;
            JSONObject sharedCopy = sharedData != null ? copyJson(sharedData) : null;
            Date timestamp = new Date(appToApp.interceptTimeStamp.getTime());
            return new Request.AppToApp(appToApp.dataFlowId2, appToApp.targetAppName, sharedCopy, timestamp);
        } else if (request instanceof Request.LiveVideo) {
            Request.LiveVideo video = (Request.LiveVideo) request;
            Date timestamp = new Date(video.interceptTimeStamp.getTime());
            // The video copy keeps the data flow id and texture id but passes null as its third
            // argument.
            return new Request.LiveVideo(video.dataFlowId8, video.textureId, null, timestamp);
        } else if (request instanceof Request.LiveAudio) {
            Request.LiveAudio audio = (Request.LiveAudio) request;
            // The audio copy gets an empty zero-capacity buffer instead of the sample data,
            // keeping only the sample count, rate, channel and time offset.
            ByteBuffer buffer = ByteBuffer.allocate(0);
            Date timestamp = new Date(audio.interceptTimeStamp.getTime());
            return new Request.LiveAudio(audio.dataFlowId6, buffer, audio.samplesPerChannel, audio.sampleRate, audio.channel, audio.timeOffset, timestamp);
        } else if (request instanceof Request.LiveSEI) {
            Request.LiveSEI sei = (Request.LiveSEI) request;
            // The SEI value is converted through toJsonValue, so a value of an unsupported type
            // becomes null in the copy.
            Object seiCopy = toJsonValue(sei.seiValue);
            Date timestamp = new Date(sei.interceptTimeStamp.getTime());
            return new Request.LiveSEI(sei.dataFlowId7, sei.seiKey, seiCopy, timestamp);
        } else {
            throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    /**
     * Returns null for a null map. Otherwise it returns a new map keeping only Integer, String and
     * Boolean values; for example, {a=1, b=2.5, c="x"} becomes {a=1, c="x"}.
     */
    public static final Map<String, Object> filterPrimitives(Map<String, ? extends Object> params) {
        Map result = null;
        if (params != null) {
            ArrayList pairs = new ArrayList<>();
            for (Map.Entry<String, ? extends Object> entry : params.entrySet()) {
                Object key = entry.getKey();
                Object value = entry.getValue();
                if ((value instanceof Integer || value instanceof String || value instanceof Boolean) && value != null) {
                    pairs.add(new Pair(key, value));
                }
            }

            result = EmptyMaps.toMap(pairs);
        }

        return result;
    }

    /**
     * Writes the converted value under the key. When conversion yields null, JSONObject.NULL is
     * written only if keepNull is true, and otherwise the key is left out.
     */
    public static final void putJsonValue(JSONObject target, String key, Object value, boolean keepNull) throws JSONException {
        Object converted = toJsonValue(value);
        if (converted != null) {
            target.put(key, converted);
        } else if (keepNull) {
            target.put(key, JSONObject.NULL);
        }

    }
}
