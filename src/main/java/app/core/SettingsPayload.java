/*
 * Carries four payload sections copied from a builder; ConfigManager.applyPayload skips extras,
 * settings or overrides when they are null.
 */
package app.core;

import com.google.gson.JsonObject;

public final class SettingsPayload {
    public final JsonObject overrides;
    public final JsonObject settings;
    public final String[] keys;
    public final JsonObject extras;

    public SettingsPayload(SettingsPayloadBuilder builder) {
        this.settings = builder.settings;
        this.overrides = builder.overrides;
        this.extras = builder.extras;
        this.keys = builder.keys;
    }

}
