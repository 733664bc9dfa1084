/*
 * Map key for SlaManager.settingsByKey that identifies a setting by app id alone, with value
 * equality on that id.
 */
package app.core;

import java.util.Objects;

public final class SettingKey {

    public final int appId;

    public SettingKey(int appId) {
        this.appId = appId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (SettingKey.class != obj.getClass()) {
            return false;
        }
        SettingKey other = (SettingKey) obj;
        return appId == other.appId;
    }

    @Override
    public final int hashCode() {
        // Objects.hash wraps the id in an array and gives 31 + appId; for example, app id 31
        // hashes to 62.
        return Objects.hash(appId);
    }
}
