/*
 * Wraps one settings JSON so that it can run later as a task; running the task pushes the JSON
 * into SettingsManager and returns null.
 */
package com.ss.android.ugc.aweme.minilite.sandbox.serviceimpl;

import com.bytedance.ies.abmock.SettingsManager;
import com.google.gson.JsonObject;

import java.util.concurrent.Callable;

/**
 * Hands a settings response the sandbox saw to SettingsManager (whose watchers, e.g. the hard-block config,
 * then re-read their keys).
 */
public final class SandboxSettingsUpdate implements Callable<Void> {
    public final JsonObject settings;

    public SandboxSettingsUpdate(JsonObject settings) {
        this.settings = settings;
    }

    @Override
    public Void call() {
        // With a null JSON the task does nothing and never reaches SettingsManager.
        if (settings != null) {
            SettingsManager.getInstance().updateSettings(settings);
        }
        return null;
    }
}
