/*
 * Holds the switch read from settings.
 */
package shared;

import com.bytedance.ies.abmock.SettingsManager;
import com.google.gson.annotations.SerializedName;

/**
 * The JSB last-page record switch (setting pns_jsb_last_page_config), read once into enabled.
 */
public final class LastPageSettings {
    /**
     * Boxed and volatile, so null can mean not yet read, and a value set on one thread is seen by
     * the others.
     */
    public static volatile Boolean enabled;

    private LastPageSettings() {
    }

    public static Model getSettings() {
        // Each call reads the setting anew with a fresh default Model as the fallback; nothing
        // here stores the result into enabled.
        return SettingsManager.getInstance().getValue("pns_jsb_last_page_config", Model.class, new Model());
    }

    /** The setting's value: off unless set. */
    public static final class Model {
        @SerializedName("enable")
        public boolean enable;
    }
}
