/*
 * Crash config that loads through a ConfigManagerLoader built from its registration, and that
 * changes two steps of applying JSON.
 */
package app.core;

import org.json.JSONObject;

public final class MiniliteJsonConfig extends CustomJsonConfig {

    public MiniliteJsonConfig(CrashConfig s) { super(s); }

    @Override
    public final BaseConfigLoader createLoader() {
        CrashRegistration crashRegistration = registration;
        return new ConfigManagerLoader(crashRegistration);
    }

    @Override
    public final void applyConfig(JSONObject object) {
        // While the enableEnsure setting is on, the JSON is ignored: a fresh EnsureConfig replaces
        // the current one and the parent's parsing is skipped.
        if (SettingsHolder.getSettings().enableEnsure) {
            ensureConfig = new EnsureConfig();
            return;
        }
        super.applyConfig(object);
    }

    @Override
    public final void applyEventConfig(JSONObject object) {
        super.applyEventConfig(object);
        EventConfig u = eventConfig;
        // The parent parses the event config first. A DiskEventHandler is scheduled only when that
        // result exists and samples the npth_disk_event key.
        if (u != null && u.isSampled("npth_disk_event")) {
            Scheduler.schedule(new DiskEventHandler());
        }
    }

    @Override
    public final void applyUpdate(JSONObject object) {
        super.applyUpdate(object);
    }
}
