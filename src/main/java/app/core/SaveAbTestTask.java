/*
 * Stores the A/B test string under ttnet_tnc_abtest in the ttnet_tnc_config preferences. It then
 * reports the string to AppConfig.notifyConfigValue with code 6, the code SaveConfigTask also uses
 * for the A/B value.
 */
package app.core;

public final class SaveAbTestTask extends NetworkDelayedTask {
    public final TncConfigUpdater fetcher;
    public final String abTest;

    public SaveAbTestTask(TncConfigUpdater f, String ab) {
        fetcher = f;
        abTest = ab;
    }

    @Override
    public final void run() {
        SafeSharedPreferences.getSharedPreferences(fetcher.context, 0, "ttnet_tnc_config")
                .edit().putString("ttnet_tnc_abtest", abTest).apply();
        ((AppConfig) NetworkStackState.appConfig).notifyConfigValue(
                fetcher.context, 6, abTest);
    }
}
