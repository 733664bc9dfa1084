/*
 * Holds the active bitrate settings and the region sets that choose which bundled default settings
 * file is read. Creating an instance starts a RateSettingsLoader on a background task. The loader
 * reads stored settings or a bundled default and passes the result back through
 * updateRateSettings. That method keeps the settings in memory and writes them as JSON under the
 * same preferences key the loader checks first, so later launches use the stored copy instead of
 * the default file.
 */
package app.core;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ss.android.ugc.aweme.simkit.model.bitrateselect.RateSettingsResponse;

import java.util.HashSet;

/**
 * 码率配置管理类
 */
public final class BitrateManager {
    /**
     * This constructor starts the loader before the country sets below are filled. The loader
     * thread still sees them complete, because a thread reading a class that another thread is
     * still initializing waits until the static initializer has finished.
     */
    public static final BitrateManager INSTANCE = new BitrateManager();

    /**
     * IQ and ID each map to their own default file, named after the lower-cased code.
     */
    public static final HashSet<String> rateOverrideCountries = new HashSet<>();
    public static final HashSet<String> africaCountries = new HashSet<>();
    /**
     * Codes in this set load the PE default file.
     */
    public static final HashSet<String> southAmericaCountries = new HashSet<>();

    static {
        //这些国家使用 ng 配置
        africaCountries.add("NG");
        africaCountries.add("SN");
        africaCountries.add("MA");
        africaCountries.add("ML");
        africaCountries.add("CD");
        africaCountries.add("LS");
        africaCountries.add("PS");
        africaCountries.add("LR");
        africaCountries.add("SC");
        africaCountries.add("MZ");
        africaCountries.add("CM");
        africaCountries.add("LB");
        africaCountries.add("MW");
        africaCountries.add("ZW");
        africaCountries.add("SO");
        africaCountries.add("RW");
        africaCountries.add("GH");
        africaCountries.add("SZ");
        africaCountries.add("BF");
        africaCountries.add("TZ");
        africaCountries.add("KM");
        africaCountries.add("LY");
        africaCountries.add("CG");
        africaCountries.add("AO");
        africaCountries.add("BW");
        africaCountries.add("ZM");
        africaCountries.add("UG");
        africaCountries.add("SS");
        africaCountries.add("NA");
        africaCountries.add("GN");
        africaCountries.add("DZ");
        africaCountries.add("MR");
        africaCountries.add("BI");
        africaCountries.add("TD");
        africaCountries.add("CF");
        africaCountries.add("SL");
        africaCountries.add("NE");
        africaCountries.add("GM");
        africaCountries.add("BJ");
        africaCountries.add("ER");
        africaCountries.add("GQ");
        africaCountries.add("DJ");
        africaCountries.add("ET");
        africaCountries.add("YE");

        //南美国家用PE
        southAmericaCountries.add("PE");
        southAmericaCountries.add("CO");
        southAmericaCountries.add("AR");

        rateOverrideCountries.add("IQ");
        rateOverrideCountries.add("ID");
    }

    public BitrateManager() {
        // rateSettings stays null until this background load reaches updateRateSettings, and stays
        // null if the load fails.
        bolts.Task.callInBackground(new RateSettingsLoader(this));
    }

    public RateSettingsResponse rateSettings;

     //更新码率配置
    public final void updateRateSettings(RateSettingsResponse settings) {
        // A null result is ignored, which happens for example when no stored or bundled JSON could
        // be read.
        if (settings == null) return;
        // Invalid settings are dropped and the previous value is kept.
        if (settings.isValid()) {
            try {
                // The lock keeps the field assignment and the stored copy together when several
                // threads call this method.
                synchronized (this) {
                    rateSettings = settings;
                    SharedPreferences sharedPreferences = SafeSharedPreferences.getSharedPreferences(AppContextManager.application, 0, "bitrate_manager_sp_rate_setting");
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    String data = new Gson().toJson(settings);
                    // apply writes to disk asynchronously. The key has the same name as the
                    // preferences file.
                    editor.putString("bitrate_manager_sp_rate_setting", data).apply();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
