/*
 * Teaches Gson to read and write the abstract PopupExtra. Reading peeks at the integer type in a
 * JSON object and hands the same JSON back to the context as ContentReuseAccountExtra for 1,
 * ContentReuseItemExtra for 2 or CheckupExtra for 3. Writing returns whatever the context produces
 * for the object.
 */
package com.ss.android.ugc.aweme.compliance.api.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public final class PopupExtraTypeAdapter implements JsonDeserializer<PopupExtra>, JsonSerializer<PopupExtra> {
    // Picks the concrete subclass from the "type" field; unknown types yield null.
    @Override
    public PopupExtra deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        if (json == null) {
            return null;
        }
        // getAsJsonObject throws when the element is not a JSON object, so an array or primitive
        // fails here rather than returning null.
        JsonElement typeElement = json.getAsJsonObject().get("type");
        Integer popupType = typeElement != null ? Integer.valueOf(typeElement.getAsInt()) : null;
        PopupExtra popupExtra = null;
        if (popupType != null) {
            if (popupType.intValue() == 1) {
                // A null context leaves the result null even for a known type.
                if (context != null) {
                    popupExtra = context.deserialize(json, ContentReuseAccountExtra.class);
                }
            } else if (popupType.intValue() == 2) {
                if (context != null) {
                    popupExtra = context.deserialize(json, ContentReuseItemExtra.class);
                }
            } else if (popupType.intValue() == 3 && context != null) {
                popupExtra = context.deserialize(json, CheckupExtra.class);
            }
            return popupExtra;
        }
        return popupExtra;
    }

    @Override
    public JsonElement serialize(PopupExtra popupExtra, Type type, JsonSerializationContext jsonSerializationContext) {
        return jsonSerializationContext.serialize(popupExtra);
    }
}
