/*
 * Holds one aggregated API-calling record: an occurrence count, a status map and a set of call
 * stacks. Records are kept in the static eventsById map, written to disk with gson and read back
 * from disk with gson. The custom deserializer turns status values that are JSON arrays into
 * org.json JSONArray values of strings and all other values into strings. The JSONArray serializer
 * writes those values back as plain Gson arrays of strings, so status maps survive a save and
 * load. getHash lazily hashes statusMap through EventReporter and caches the result. equals,
 * hashCode and toString all work over the same four components.
 */
package com.bytedance.pumbaa.inventory;

import X.ArrayUtils;
import X.CachedField;
import X.EventReporter;
import kotlin.collections.MapsKt;
import com.google.gson.annotations.SerializedName;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;

public final class AggregatedEvent {

    /**
     * In-memory records keyed by an int, kept in insertion order. ReportManager.persistAndClear
     * writes their values to a file and then empties the map.
     */
    public static final Map<Integer, AggregatedEvent> eventsById =
            new LinkedHashMap<Integer, AggregatedEvent>();

    @SerializedName("count")
    public int count;

    @SerializedName("call_stacks")
    public final Set<String> callStacks;

    @SerializedName("status_map")
    public final Map<String, Object> statusMap;

    /**
     * A fresh record starts with a count of 1, an empty status map, an empty set of stacks and a
     * hash of -1, meaning the hash has not been computed.
     */
    public AggregatedEvent() {
        this(1, new java.util.LinkedHashMap<>(), new LinkedHashSet<String>(), -1);
    }

    /**
     * The map and set are stored as given, not copied, so later changes through callers'
     * references show up in this record. The map is cast unchecked to Map<String, Object>.
     */
    public AggregatedEvent(int count, Map<String, ? extends Object> statusMap, Set<String> callStacks,
                           int cachedHash) {
        this.count = count;
        this.statusMap = (Map<String, Object>) statusMap;
        this.callStacks = callStacks;
        this.cachedHash = cachedHash;
    }

    public static final Gson gson;

    static {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(AggregatedEvent.class, new JsonDeserializer<AggregatedEvent>() {
            @Override
            public final AggregatedEvent deserialize(JsonElement json, Type t, JsonDeserializationContext context) {
                JsonObject object = json.getAsJsonObject();
                // "status_map", "count" and "call_stacks" must all be present. JsonObject.get
                // returns null for an absent key, and the chained getAs call then throws.
                JsonObject statusMapJson = object.get("status_map").getAsJsonObject();
                Map<String, Object> statusMap = new LinkedHashMap<String, Object>();
                for (Map.Entry<String, JsonElement> entry : statusMapJson.entrySet()) {
                    JsonElement value = entry.getValue();
                    if (value instanceof JsonArray) {
                        JSONArray jsonArray = new JSONArray();
                        // Each array element is read with getAsString, so an element that is a
                        // nested object or array makes deserialization throw.
                        for (JsonElement item : value.getAsJsonArray()) {
                            jsonArray.put(item.getAsString());
                        }
                        statusMap.put(entry.getKey(), jsonArray);
                    } else {
                        statusMap.put(entry.getKey(), entry.getValue().getAsString());
                    }
                }
                int count = object.get("count").getAsInt();
                Set<String> callStacks = new LinkedHashSet<>();
                for (JsonElement item : object.get("call_stacks")
                        .getAsJsonArray()) {
                    callStacks.add(item.getAsString());
                }
                // The record is built with a hash of -1, so getHash recomputes the hash from the
                // loaded status map instead of taking a stored value.
                return new AggregatedEvent(count, statusMap, callStacks, -1);
            }
        });
        // Lets Gson write JSONArray status values as plain string arrays, which is the shape the
        // deserializer above reads back.
        builder.registerTypeAdapter(JSONArray.class, new JsonSerializer<JSONArray>() {
            @Override
            public final JsonElement serialize(JSONArray src, Type t, JsonSerializationContext context) {
                try {
                    JSONArray source = (JSONArray) src;
                    JsonArray array = new JsonArray();
                    int length = source.length();
                    for (int i = 0; i < length; i++) {
                        // JSONArray.getString declares the checked JSONException. The catch below
                        // rethrows it unchecked through sneakyThrow.
                        array.add(source.getString(i));
                    }
                    return array;
                } catch (Throwable throwable) {
                    throw sneakyThrow(throwable);
                }
            }

            // Rethrows a checked exception without declaring it
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
        gson = builder.create();
    }

    // Hash of statusMap, -1 until computed
    @CachedField
    public int cachedHash;

    public final Object[] components() {
        return new Object[]{count, statusMap, callStacks, cachedHash};
    }

    public final int getHash() {
        // The hash is computed on the first call and reused afterwards. If EventReporter.hashOf
        // ever returns -1 itself, the hash is recomputed on every call.
        if (cachedHash == -1) {
            cachedHash = EventReporter.hashOf(statusMap);
        }
        return cachedHash;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AggregatedEvent)) {
            return false;
        }
        // The compared components include cachedHash, so two records with the same data compare
        // unequal if getHash has run on only one of them.
        return ArrayUtils.deepEquals(((AggregatedEvent) o).components(), components());
    }

    @Override
    public final int hashCode() {
        // The hash is built with Objects.hash over the components array, in the order count,
        // statusMap, callStacks, cachedHash.
        return Objects.hash(components());
    }

    @Override
    public final String toString() {
        return ArrayUtils.format("AggregatedEvent:%s,%s,%s,%s", components());
    }
}
