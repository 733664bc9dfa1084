/*
 * Holds seven integer switches for cold-start timing, each under its own JSON key, and gives them
 * value semantics. getFieldValues fixes their order and boxes them, and equals, hashCode and
 * toString all read that array, so all three agree on which fields count.
 */
package com.ss.android.ugc.aweme.ab;

import X.ArrayUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class ColdStartDelayUIV2Config {

    @SerializedName("delay_bottom_tab_init")
    public final int delayBottomTabInit;
    @SerializedName("delay_top_tab_init")
    public final int delayTopTabInit;
    @SerializedName("delay_init_pendant")
    public final int delayInitPendant;
    @SerializedName("delay_speed_up_guide_init")
    public final int delaySpeedUpGuideInit;
    @SerializedName("delay_offline_logic")
    public final int delayOfflineLogic;
    @SerializedName("skip_double_color_ball")
    public final int skipDoubleColorBall;
    @SerializedName("delay_fps_monitor")
    public final int delayFPSMonitor;

    public ColdStartDelayUIV2Config() {
        // The no-argument form sets all seven values to 0.
        this(0, 0, 0, 0, 0, 0, 0);
    }

    /**
     * The parameters follow the field order, so callers must keep that positional order. A swap
     * compiles silently because every parameter is an int.
     */
    public ColdStartDelayUIV2Config(int delayBottomTabInit, int delayTopTabInit, int delayInitPendant, int delaySpeedUpGuideInit, int delayOfflineLogic, int skipDoubleColorBall, int delayFPSMonitor) {
        this.delayBottomTabInit = delayBottomTabInit;
        this.delayTopTabInit = delayTopTabInit;
        this.delayInitPendant = delayInitPendant;
        this.delaySpeedUpGuideInit = delaySpeedUpGuideInit;
        this.delayOfflineLogic = delayOfflineLogic;
        this.skipDoubleColorBall = skipDoubleColorBall;
        this.delayFPSMonitor = delayFPSMonitor;
    }

    /**
     * The order is bottom tab, top tab, pendant, speed-up guide, offline logic, double color ball,
     * FPS monitor. It must line up with the seven placeholders in toString.
     */
    public final Object[] getFieldValues() {
        return new Object[] {
            Integer.valueOf(delayBottomTabInit), Integer.valueOf(delayTopTabInit), Integer.valueOf(delayInitPendant), Integer.valueOf(delaySpeedUpGuideInit), Integer.valueOf(delayOfflineLogic), Integer.valueOf(skipDoubleColorBall), Integer.valueOf(delayFPSMonitor)
        };
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof ColdStartDelayUIV2Config)) {
            return false;
        }
        return ArrayUtils.arrayEquals(((ColdStartDelayUIV2Config)obj).getFieldValues(), getFieldValues());
    }

    @Override
    public final int hashCode() {
        return Objects.hash(getFieldValues());
    }

    @Override
    public final String toString() {
        // With the default instance this gives "ColdStartDelayUIV2Config:0,0,0,0,0,0,0". A
        // reordering in getFieldValues changes which value prints in each slot.
        return ArrayUtils.format("ColdStartDelayUIV2Config:%s,%s,%s,%s,%s,%s,%s", getFieldValues());
    }
}
