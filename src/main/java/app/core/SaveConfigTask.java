/*
 * Writes etag, config id, A/B test, summary and config string to the ttnet_tnc_config preferences
 * in one editor batch. It then reports configValue, etag and abTest to AppConfig.notifyConfigValue
 * under codes 4, 5 and 6.
 */
package app.core;

import android.content.SharedPreferences;

public final class SaveConfigTask extends NetworkDelayedTask {
    public final TncConfigUpdater settings;
    public final String summary;
    public final String etag;
    public final String configStr;
    public final String abTest;
    public final String configId;
    public final String configValue;

    /**
     * The argument order differs from the field order: etag, config id, A/B test, summary, config
     * string, then the value used only for notification.
     */
    public SaveConfigTask(TncConfigUpdater f, String et, String cid, String ab, String sm, String cs, String cfg) {
        settings = f;
        etag = et;
        configId = cid;
        abTest = ab;
        summary = sm;
        configStr = cs;
        configValue = cfg;
    }

    @Override
    public final void run() {
        SharedPreferences prefs = SafeSharedPreferences.getSharedPreferences(settings.context, 0, "ttnet_tnc_config");
        // apply() updates the in-memory preferences at once and writes to disk asynchronously, so
        // the notifications below may run before the file is written.
        prefs.edit().putString("ttnet_tnc_etag", etag).putString("ttnet_tnc_config_id", configId)
            .putString("ttnet_tnc_abtest", abTest).putString("ttnet_tnc_summary", summary).putString("tnc_config_str", configStr).apply();
        ((AppConfig) NetworkStackState.appConfig).notifyConfigValue(
                settings.context, 4, configValue);
        ((AppConfig) NetworkStackState.appConfig).notifyConfigValue(
                settings.context, 5, etag);
        ((AppConfig) NetworkStackState.appConfig).notifyConfigValue(
                settings.context, 6, abTest);
    }
}
