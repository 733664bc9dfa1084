/*
 * Deserializes a TCMSchemaQuery from a JSON object by one of two routes, chosen by whether the
 * long key "LIIJJILLDILLLLLILLLLLLLLLLLLLLL" is present. Without that key, the whole element goes
 * to the default mapping of a fresh Gson instance. With it, each constructor argument is read by
 * its key, and the two nested objects are deserialized through the supplied context. Missing or
 * JSON-null keys fall back to defaults with a warning rather than failing.
 */
package com.ss.android.ugc.aweme.creativetool.common.gson;

import X.Logger2;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.internal.bind.TreeTypeAdapter;
import com.google.gson.m;
import com.ss.android.ugc.aweme.creativetool.model.AVBaseMobParams;
import com.ss.android.ugc.aweme.creativetool.tcm.model.TCMSchemaQuery;
import com.ss.android.ugc.aweme.creativetool.tcm.model.TcmConfig;

import java.lang.reflect.Type;

public final class TCMSchemaQueryTypeAdapter implements JsonDeserializer<TCMSchemaQuery> {

    @Override
    public final TCMSchemaQuery deserialize(JsonElement jsonElement, Type type, TreeTypeAdapter.GsonContextImpl context) {
        // Any input that is not an object, such as an array or a primitive, is rejected by
        // throwing m before any key is read.
        if (!(jsonElement instanceof JsonObject)) {
            throw new m();
        }

        JsonObject jsonObject = jsonElement.getAsJsonObject();

        if (!jsonObject.has("LIIJJILLDILLLLLILLLLLLLLLLLLLLL")) {
            Logger2.info("TCMSchemaQueryTypeAdapter", "Deserialize TCMSchemaQuery for non 4080 us");
            // A new Gson carries none of the type adapters registered on the Gson instance that is
            // running this deserializer.
            return new Gson().fromJson(jsonElement, TCMSchemaQuery.class);
        }
        Logger2.info("TCMSchemaQueryTypeAdapter", "Deserialize TCMSchemaQuery for 4080 us");

        // The "L" value defaults to the empty string when the key is absent or holds JSON null; a
        // non-primitive value would make getAsString throw.
        String str = "";
        if (jsonObject.has("L")) {
            JsonElement value = jsonObject.get("L");
            if (!(value instanceof JsonNull)) {
                str = jsonObject.get("L").getAsString();
            } else {
                Logger2.warn("TCMSchemaQueryTypeAdapter", "Failed to get string with key: L");
            }
        } else {
            Logger2.warn("TCMSchemaQueryTypeAdapter", "Failed to get string with key: L");
        }
        String str1 = str;
        // Both ints share getInt's fallback of 1, so a missing key cannot be told apart from an
        // explicit 1.
        int i = getInt(jsonObject, "LIIJJILLDILLLLLILLLLLLLLLLLLLLL");
        int i2 = getInt(jsonObject, "LIIL");
        // Only "LIILI" defaults to true; the other three flags default to false.
        boolean z = getBoolean(jsonObject, "LIILI", true);
        boolean z2 = getBoolean(jsonObject, "LIILII", false);
        boolean z3 = getBoolean(jsonObject, "LIILLL", false);
        boolean z4 = getBoolean(jsonObject, "LIILLLL", false);
        AVBaseMobParams aVBaseMobParams = null;
        // A failure here is logged and leaves the field null instead of aborting, so a malformed
        // nested object still yields a TCMSchemaQuery.
        try {
            aVBaseMobParams = (AVBaseMobParams) context.deserialize(jsonObject.get("LIILIIL"), AVBaseMobParams.class);
        } catch (Exception e) {
            Logger2.error("TCMSchemaQueryTypeAdapter", "Failed to get baseMobParams, error: " + e.getMessage());
        }
        TcmConfig tcmConfig = null;
        try {
            tcmConfig = (TcmConfig) context.deserialize(jsonObject.get("LIILL"), TcmConfig.class);
        } catch (Exception e22) {
            Logger2.error("TCMSchemaQueryTypeAdapter", "Failed to get tcmConfig, error: " + e22.getMessage());
        }
        // The two trailing flags z3 and z4 come after the nested objects, not next to the other
        // booleans, so this argument order must follow the constructor.
        TCMSchemaQuery tCMSchemaQuery = new TCMSchemaQuery(str1, i, i2, z, z2, aVBaseMobParams, tcmConfig, z3, z4);
        return tCMSchemaQuery;
    }

    /**
     * Returns 1, not 0, when the key is missing or JSON null; a value that is present but not
     * numeric makes getAsInt throw instead of falling back.
     */
    public static int getInt(JsonObject jsonObject, String str) {
        if (jsonObject.has(str) && !(jsonObject.get(str) instanceof JsonNull)) {
            return jsonObject.get(str).getAsInt();
        }
        Logger2.warn("TCMSchemaQueryTypeAdapter", "Failed to get int with key: " + str);
        return 1;
    }

    /**
     * Returns the caller's default z only on a missing or null key; a present string value is
     * parsed by getAsBoolean rather than replaced by the default.
     */
    public static boolean getBoolean(JsonObject jsonObject, String str, boolean z) {
        if (jsonObject.has(str) && !(jsonObject.get(str) instanceof JsonNull)) {
            return jsonObject.get(str).getAsBoolean();
        }
        Logger2.warn("TCMSchemaQueryTypeAdapter", "Failed to get boolean with key: " + str);
        return z;
    }
}
