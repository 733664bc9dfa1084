/*
 * Builds one settings JSON by running a fixed, ordered set of JsonConfigItem providers against a
 * working copy and recording which ones applied. applyAll registers the providers on its first
 * call and reruns only those that still need work. It stores the result and a validity flag after
 * each item. Once every item has applied or is marked required, isValid is true and later calls
 * return at once without touching the JSON.
 */
package app.core;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Merges all config items into one JSON object. Once isValid is true, later calls return at once.
 */
public final class DeviceInfoJsonManager {
    public final Context context;
    public final PrefsProvider store;
    public final AccountCallback environment;
    public final Map<Class<?>, JsonConfigItem> handlers;
    public boolean initStarted;
    public JSONObject settingsJson;
    public boolean isValid;

    public DeviceInfoJsonManager(Context context, PrefsProvider store, AccountCallback environment) {
        // Insertion order fixes the order in which items write into the shared JSON.
        this.handlers = new LinkedHashMap<Class<?>, JsonConfigItem>(32);
        this.initStarted = false;
        this.settingsJson = new JSONObject();
        this.context = context;
        this.store = store;
        this.environment = environment;
    }

    /**
     * Synchronized so that registration and merging are never interleaved.
     */
    public final synchronized boolean applyAll() {
        if (this.isValid) {
            return true;
        }
        // Items are registered once, even if an earlier pass failed.
        if (!this.initStarted) {
            this.initStarted = true;
            this.handlers.put(DeviceInfoProvider.class, new DeviceInfoProvider());
            this.handlers.put(NetworkInfoProvider.class, new NetworkInfoProvider(this.context));
            this.handlers.put(AccessHeaderProvider.class, new AccessHeaderProvider(this.context));
            this.handlers.put(RomInfoProvider.class, new RomInfoProvider());
            this.handlers.put(AccountInfoProvider.class, new AccountInfoProvider(this.context, this.environment));
            this.handlers.put(SimRegionProvider.class, new SimRegionProvider(this.environment));
            this.handlers.put(StorageInfoProvider.class, new StorageInfoProvider(this.store, this.environment));
            this.handlers.put(LocaleInfoProvider.class, new LocaleInfoProvider());
        }
        // Working on a new object leaves the previously stored settingsJson unchanged until the
        // first item of this pass is done.
        JSONObject obj = this.settingsJson;
        // Each pass starts from a copy of the previous result.
        JSONObject target = new JSONObject();
        JsonUtil.merge(target, obj);
        // Example: of eight items, a non-required one throws SecurityException; its enabled stays
        // false, result turns false for the rest of the pass, and the next call reruns that item
        // on a fresh copy.
        boolean result = true;
        for (JsonConfigItem handler : this.handlers.values()) {
            // An item reruns when it never applied, is skippable, or was updated while the
            // environment is not restricted.
            boolean needsProcess = !handler.enabled || handler.skippable
                    || (!JsonUtil.isRestricted(this.environment.state) && handler.updated);
            if (needsProcess) {
                try {
                    handler.prepare(target);
                    // An exception skips the enabled assignment, so the item keeps its previous
                    // state.
                    boolean applied = handler.applyJson(target);
                    handler.enabled = applied;
                } catch (JSONException | SecurityException ignored) {
                }
            }
            // One unapplied, non-required item makes result false for the rest of the pass.
            result &= (handler.enabled || handler.required);
            // Saved after every item, so partial progress is kept if a later item throws.
            this.settingsJson = target;
            this.isValid = result;
        }
        return this.isValid;
    }
}
