package com.ss.android.ugc.aweme.minilite.feed.data.bean;

import java.util.Objects;

import X.ArrayFormatUtils;
import X.JsonField;

/**
 * Device state values. All fields are final and set only by the constructor.
 */
public final class SingularFeatures {

    @JsonField("battery_pct")
    public final float battery;

    @JsonField("is_charge")
    public final boolean isCharge;

    @JsonField("low_power_mode")
    public final boolean lowPowerMode;

    @JsonField("mem_avail")
    public final float memAvail;

    @JsonField("cpu_usage")
    public final float cpuUsage;

    @JsonField("battery_temperature")
    public final float batteryTemperature;

    @JsonField("data_save_mode")
    public final boolean dataSaverMode;

    @JsonField("net_connect_type")
    public final int netConnectType;


    @JsonField("font_scale")
    public final float fontScale;


    /**
     * The serialized key is spelled drak_mode, and renaming it changes the key written and read.
     */
    @JsonField("drak_mode")
    public final boolean darkMode;

    @JsonField("screen_brightness")
    public final float screenBrightness;

    @JsonField("stream_music_volume")
    public final int streamMusicVolume;

    /**
     * Many parameters share a type, so swapping two floats or booleans still compiles.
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
     * The order here must match the constructor and the twelve placeholders in toString. The
     * primitives are boxed into the array.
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

        return ArrayFormatUtils.arrayEquals(((SingularFeatures) obj).getValues(), getValues());
    }

    @Override
    public final int hashCode() {
        return Objects.hash(getValues());
    }

    @Override
    public final String toString() {
        // Twelve %s, one per entry of getValues.
        return ArrayFormatUtils.format2("SingularFeatures:%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s", getValues());
    }
}
