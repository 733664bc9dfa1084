/*
 * Rebuilds a ConfigurationEvent from a stored DBEvent. It reads the failure type, an optional
 * message and an optional setting type from the JSON, and reuses the row's uuid and creation time.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

import ttp.orbu.sdk.repository.model.DBEvent;

public final class ConfigurationEventDeserializer implements DbEventParser {
    @Override
    public Event parse(DBEvent event) throws JSONException {
        JSONObject root = new JSONObject(event.json);
        // valueOf throws IllegalArgumentException if the stored name matches no ConfigFailureType
        // constant.
        ConfigFailureType type =
                ConfigFailureType.valueOf(
                        root.getString("configEventType"));
        // org.json's optString gives an empty string, not null, when message is absent.
        String description = root.optString("message");
        String configType = JsonOptions.optString(root, "configType");
        // Without configType the target is null; otherwise the registry looks it up by name.
        NamedPair targetType =
                configType != null
                        ? SettingTypeRegistry.getSettingByName(configType)
                        : null;
        ConfigEventData configEventData = new ConfigEventData(
                type,
                description,
                targetType);
        return new ConfigurationEvent(
                event.uuid,
                event.createdAt,
                configEventData);
    }
}
