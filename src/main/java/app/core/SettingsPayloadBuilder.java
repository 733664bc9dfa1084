/*
 * Collects one payload's key list and its settings, overrides and extras JSON objects; every field
 * starts null until assigned.
 */
package app.core;

import com.google.gson.JsonObject;

/**
 * Mutable holder for payload parts, copied into SettingsPayload's final fields.
 */
public final class SettingsPayloadBuilder {
    public String[] keys;
    public JsonObject settings;
    public JsonObject overrides;
    public JsonObject extras;
}
