/*
 * Immutable snapshot of device conditions: battery, charging and power saving, memory, CPU,
 * temperature, data saver, network type, font scale, dark mode, brightness and music volume. Each
 * value is serialized under a snake_case key. equals, hashCode and toString all work on the boxed
 * array from getValues, so two instances with the same twelve values are equal.
 */
package com.ss.android.ugc.aweme.minilite.feed.data.bean;

import java.util.Objects;

import app.core.ArrayFormatUtils;
import com.google.gson.annotations.SerializedName;

public final class SingularFeatures {

    /**
     * Stored as a float under "battery_pct".
     */
    @SerializedName("battery_pct")
    public final float battery;

    @SerializedName("is_charge")
    public final boolean isCharge;

    @SerializedName("low_power_mode")
    public final boolean lowPowerMode;

    @SerializedName("mem_avail")
    public final float memAvail;

    @SerializedName("cpu_usage")
    public final float cpuUsage;

    @SerializedName("battery_temperature")
    public final float batteryTemperature;

    @SerializedName("data_save_mode")
    public final boolean dataSaverMode;

    /**
     * An integer code with no mapping defined here.
     */
    @SerializedName("net_connect_type")
    public final int netConnectType;


    @SerializedName("font_scale")
    public final float fontScale;


    /**
     * The serialized key is exactly "drak_mode". Renaming the field leaves the JSON unchanged, but
     * editing the annotation changes what readers of the JSON receive.
     */
    @SerializedName("drak_mode")
    public final boolean darkMode;

    @SerializedName("screen_brightness")
    public final float screenBrightness;

    @SerializedName("stream_music_volume")
    public final int streamMusicVolume;

    /**
     * Parameters follow field order, and every field is final, so an instance never changes after
     * it is built.
     */
    public SingularFeatures(float battery, boolean isCharge, boolean lowPowerMode, float memAvail, float cpuUsage, float batteryTemperature, boolean dataSaverMode, int netConnectType, float fontScale, boolean darkMode, float screenBrightness, int streamMusicVolume) {
        this.battery = battery;
        this.isCharge = isCharge;
        this.lowPowerMode = lowPowerMode;
        this.memAvail = memAvail;
        this.cpuUsage = cpuUsage;
        this.batteryTemperature = batteryTemperature;
        this.dataSaverMode = dataSaverMode;
        this.netConnectType = netConnectType;
        this.fontScale = fontScale;
        this.darkMode = darkMode;
        this.screenBrightness = screenBrightness;
        this.streamMusicVolume = streamMusicVolume;
    }

    /**
     * Boxes all twelve fields in declaration order. Adding a field means updating this array and
     * adding another %s to the toString format.
     */
    public final Object[] getValues() {
        return new Object[]{battery, isCharge, lowPowerMode, memAvail, cpuUsage, batteryTemperature, dataSaverMode, netConnectType, fontScale, darkMode, screenBrightness, streamMusicVolume};
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof SingularFeatures)) {
            return false;
        }

        // Compares the two boxed arrays position by position, so field order matters.
        return ArrayFormatUtils.arrayEquals(((SingularFeatures) obj).getValues(), getValues());
    }

    @Override
    public final int hashCode() {
        return Objects.hash(getValues());
    }

    @Override
    public final String toString() {
        // Twelve %s placeholders, one for each entry from getValues.
        return ArrayFormatUtils.format2("SingularFeatures:%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s", getValues());
    }
}
