/*
 * Reads typed settings from one Keva repo by turning a short name into a prefixed key and parsing
 * the stored JSON with the shared Gson. Every getter goes through read, so each getter fixes the
 * type for its key. saveDaySettings writes the key that getDaySettings reads, which gives a round
 * trip. Nothing here persists the user details field; it is only held in memory.
 */
package X;

import com.bytedance.keva.Keva;
import com.google.gson.reflect.TypeToken;
import com.ss.android.ugc.aweme.compliance.api.model.DoNotDisturbSettings;
import com.ss.android.ugc.aweme.compliance.api.model.ScreenTimeManagementDaySetting;
import com.ss.android.ugc.aweme.compliance.api.model.UserDetailsInfoBean;
import com.ss.android.ugc.aweme.compliance.api.model.UserNightScreenTimeSettings;

import java.util.List;

/**
 * The stored digital wellbeing details, each a JSON value in Keva under a "digital_wellbeing_"
 * key. Unreadable values read as null.
 */
public final class DigitalWellbeingCache {
    public static final Keva keva = Keva.getRepo("compliance_digital_wellbeing");
    public static volatile UserDetailsInfoBean userDetailsInfo;

    private DigitalWellbeingCache() {
    }

    /**
     * Example: buildKey("disturb_settings") gives "digital_wellbeing_disturb_settings".
     */
    public static String buildKey(String name) {
        return "digital_wellbeing_" + name;
    }

    private static <T> T read(String name, java.lang.reflect.Type type) {
        try {
            // A RuntimeException, such as Gson's JsonSyntaxException on malformed JSON, becomes
            // null instead of reaching the caller.
            return JsonUtils.GSON.fromJson(keva.getString(buildKey(name), ""), type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static UserNightScreenTimeSettings getNightScreenTime() {
        return read("user_night_screen_time_settings", UserNightScreenTimeSettings.class);
    }

    public static DoNotDisturbSettings getDoNotDisturbSettings() {
        return read("do_not_disturb_settings", DoNotDisturbSettings.class);
    }

    public static DoNotDisturbSettings getDisturbSettings() {
        return read("disturb_settings", DoNotDisturbSettings.class);
    }

    public static List<ScreenTimeManagementDaySetting> getDaySettings() {
        // The anonymous TypeToken subclass keeps the element type, so Gson builds
        // ScreenTimeManagementDaySetting objects instead of generic maps.
        return read("screen_time_management_day_settings", new TypeToken<List<ScreenTimeManagementDaySetting>>() { }.getType());
    }

    /**
     * A null list is written as the JSON text null, which reads back as null.
     */
    public static void saveDaySettings(List<?> daySettings) {
        keva.storeString(buildKey("screen_time_management_day_settings"), JsonUtils.GSON.toJson(daySettings));
    }
}
