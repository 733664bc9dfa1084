/*
 * Stores one keyed entry as Gson JSON in DigitalWellbeingCache's keva store.
 */
package X;

import com.ss.android.ugc.aweme.compliance.api.model.UserNightScreenTimeSettings;

/**
 * Saves the user's night screen-time settings where DigitalWellbeingCache reads them.
 */
public final class NightScreenTimeManager {
    private NightScreenTimeManager() {
    }

    /**
     * A null setting removes the stored one.
     */
    public static void setSettings(UserNightScreenTimeSettings settings) {
        // The key comes from DigitalWellbeingCache.buildKey, so reads through the cache find the
        // same entry.
        String key = DigitalWellbeingCache.buildKey("user_night_screen_time_settings");
        if (settings == null) {
            DigitalWellbeingCache.keva.erase(key);
        } else {
            // Stored as JSON text so the object can be rebuilt from it with the same Gson setup.
            DigitalWellbeingCache.keva.storeString(key, JsonUtils.GSON.toJson(settings));
        }
    }
}
