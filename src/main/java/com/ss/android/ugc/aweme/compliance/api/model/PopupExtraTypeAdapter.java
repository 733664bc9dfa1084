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
    public PopupExtra deserialize(JsonElement jsonelement, Type type, JsonDeserializationContext jsondeserializationcontext) {
        if (jsonelement == null) {
            return null;
        }
        // Throws if the element is not a JSON object. A missing type field gives null instead of
        // an exception.
        JsonElement jsonelement2 = jsonelement.getAsJsonObject().get("type");
        // Fails if type cannot be read as an int. A numeric string such as "2" is accepted.
        Integer valueOf = jsonelement2 != null ? Integer.valueOf(jsonelement2.getAsInt()) : null;
        PopupExtra popupExtra = null;
        if (valueOf != null) {
            // 1, 2 and 3 map to the account, item and checkup extras. Type 0, any other value, or
            // a null context returns null.
            if (valueOf.intValue() == 1) {
                if (jsondeserializationcontext != null) {
                    popupExtra = jsondeserializationcontext.deserialize(jsonelement, ContentReuseAccountExtra.class);
                }
            } else if (valueOf.intValue() == 2) {
                if (jsondeserializationcontext != null) {
                    popupExtra = jsondeserializationcontext.deserialize(jsonelement, ContentReuseItemExtra.class);
                }
            } else if (valueOf.intValue() == 3 && jsondeserializationcontext != null) {
                popupExtra = jsondeserializationcontext.deserialize(jsonelement, CheckupExtra.class);
            }
            return (PopupExtra) popupExtra;
        }
        return (PopupExtra) popupExtra;
    }

    @Override
    public JsonElement serialize(PopupExtra popupExtra, Type type, JsonSerializationContext jsonSerializationContext) {
        // Delegates straight back to the context with no type-specific handling.
        return jsonSerializationContext.serialize(popupExtra);
    }
}
