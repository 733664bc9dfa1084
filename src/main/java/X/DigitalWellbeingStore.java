/*
 * Keeps one setting in a volatile field. The field is loaded from Keva when the class initializes
 * and written back by saveSetting. Readers on any thread see the latest assignment, and neither
 * the load nor the save ever leaves the field null. The bean field is only held in memory.
 */
package X;

import com.bytedance.keva.Keva;
import com.ss.android.ugc.aweme.compliance.api.model.DigitalWellbeingBean;
import com.ss.android.ugc.aweme.compliance.business.protection.digitalwellbeing.DigitalWellbeingSetting;

/**
 * The digital wellbeing setting in memory, loaded from and saved to Keva as JSON (an empty setting
 * when nothing is stored, so that the first save holds), and the last built wellbeing bean.
 */
public final class DigitalWellbeingStore {
    public static final Keva keva = Keva.getRepo("compliance_digital_wellbeing");
    public static volatile DigitalWellbeingSetting setting = loadSetting();
    public static volatile DigitalWellbeingBean cachedBean;

    private DigitalWellbeingStore() {
    }

    private static DigitalWellbeingSetting loadSetting() {
        try {
            // A parse failure or a null result falls back to an empty setting, so the load itself
            // never ends in a RuntimeException.
            DigitalWellbeingSetting stored = JsonUtils.fromJson(DigitalWellbeingSetting.class, keva.getString("digital_wellbeing_setting", ""));
            return stored != null ? stored : new DigitalWellbeingSetting();
        } catch (RuntimeException e) {
            return new DigitalWellbeingSetting();
        }
    }

    /**
     * Makes the setting current and persists it; a null setting clears both (an empty one is current).
     */
    public static void saveSetting(DigitalWellbeingSetting newSetting) {
        // Memory is updated before Keva, so readers see the new setting even before the write is
        // finished.
        setting = newSetting != null ? newSetting : new DigitalWellbeingSetting();
        if (newSetting == null) {
            keva.erase("digital_wellbeing_setting");
        } else {
            keva.storeString("digital_wellbeing_setting", JsonUtils.GSON.toJson(newSetting));
        }
    }

    /**
     * The screen time the user allowed themselves (the self time lock, in minutes); 0 without a
     * setting.
     */
    public static int getRemainingTime() {
        DigitalWellbeingSetting current = setting;
        // The null check only matters if something assigns null to the public field directly; the
        // load and the save never do.
        return current != null ? current.timeLockSelfInMin : 0;
    }
}
