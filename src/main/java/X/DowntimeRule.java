/*
 * A Gson model whose fields map from the JSON's snake_case names; a field missing from the JSON
 * stays 0. DowntimeHelper.rangeFor reads the four time fields.
 */
package X;

import com.google.gson.annotations.SerializedName;

/**
 * One day's scheduled break: day 1 = Monday .. 7 = Sunday, enabled 1 = on, and the window's start
 * and end time (an end at or before the start ends on the next day).
 */
public final class DowntimeRule {
    @SerializedName("day")
    public int day;
    @SerializedName("enabled")
    public int enabled;
    @SerializedName("start_hour")
    public int startHour;
    @SerializedName("start_minute")
    public int startMinute;
    @SerializedName("end_hour")
    public int endHour;
    @SerializedName("end_minute")
    public int endMinute;
}
