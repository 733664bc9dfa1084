/*
 * A background task that loads bitrate settings for its BitrateManager. It first reads JSON stored
 * under the preferences key. If nothing is stored, it reads rate_settings/<key>.json from assets,
 * with the key chosen from the device region. The JSON is parsed with Gson and passed to
 * updateRateSettings, which stores it, so later runs take the preferences path.
 */
package app.core;

import android.content.ContextWrapper;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ss.android.ugc.aweme.simkit.model.bitrateselect.RateSettingsResponse;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

public final class RateSettingsLoader implements Callable {
    public final BitrateManager owner;

    @Override
    public final Object call() {
        BitrateManager bitrateManager = this.owner;

        try {
            SharedPreferences sharedPreferences = SafeSharedPreferences.getSharedPreferences(AppContextManager.application, 0, "bitrate_manager_sp_rate_setting");
            String data = sharedPreferences.getString("bitrate_manager_sp_rate_setting", null);
            if (data == null) {
                // Region to file: a code in the Africa set loads ng.json, IQ loads iq.json, CO
                // loads pe.json, and anything else loads other.json. The checks run in this order.
                String region = RegionHelper.getRegion();

                String fromKey;

                if (BitrateManager.africaCountries.contains(region)) {
                    fromKey = "ng";
                } else if (BitrateManager.rateOverrideCountries.contains(region)) {
                    fromKey = region.toLowerCase();
                } else if (BitrateManager.southAmericaCountries.contains(region)) {
                    fromKey = "pe";
                } else {
                    fromKey = "other";
                }
                // 没有缓存时读取 assets 中按地区划分的默认配置
                ContextWrapper application = AppContextManager.application;
                StringBuilder stringBuilder = new StringBuilder();
                StringBuilder append = stringBuilder.append("rate_settings/");
                String fileData = append.append(fromKey).append(".json").toString();
                InputStream inputStream = null;
                try {
                    inputStream = application.getAssets().open(fileData);
                    // The buffer is sized from available() and filled by a single read.
                    byte[] buffer = new byte[inputStream.available()];
                    inputStream.read(buffer);
                    data = new String(buffer, "UTF-8");
                } catch (IOException e) {
                    // A missing asset leaves data null.
                    data = null;
                } finally {
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (IOException e) {

                    }
                }
            }
            // Gson returns null for null input, so a missing asset gives null settings, which
            // updateRateSettings ignores.
            RateSettingsResponse settings = new Gson().fromJson(data, new RateSettingsResponseTypeToken().getType());

            bitrateManager.updateRateSettings(settings);
        } catch (Throwable e) {

        }
        return null;
    }

    public RateSettingsLoader(BitrateManager bitrateManager) {
        super();
        this.owner = bitrateManager;
    }
}
