/*
 * Wraps a JsonObject that may be null. enable is true whenever the object is non-null, even if it
 * holds no keys.
 */
package app.core;

import com.google.gson.JsonObject;

/**
 * The AB mock settings data the host gives (resolveAbSettingsMockData): setting keys to
 * {"val": ...}. The mock is on while there is data.
 */
public final class ConfigMock {
    public final JsonObject data;

    public ConfigMock(JsonObject data) {
        this.data = data;
    }

    public final boolean enable() {
        return data != null;
    }
}
