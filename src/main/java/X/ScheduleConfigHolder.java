/*
 * get asks the settings manager for the schedule_downtime_config value on every call. When there
 * is no value it falls back to one shared empty instance whose items list is null.
 */
package X;

import com.bytedance.ies.abmock.SettingsManager;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The scheduled-break rules the settings deliver ("schedule_downtime_config"); none until they do. */
public final class ScheduleConfigHolder {
    private static final ScheduleConfigHolder EMPTY = new ScheduleConfigHolder();

    /**
     * The JSON key items maps to this field through the Gson annotation.
     */
    @SerializedName("items")
    public List<DowntimeRule> items;

    public static ScheduleConfigHolder get() {
        return SettingsManager.getInstance().getValue("schedule_downtime_config", ScheduleConfigHolder.class, EMPTY);
    }
}
