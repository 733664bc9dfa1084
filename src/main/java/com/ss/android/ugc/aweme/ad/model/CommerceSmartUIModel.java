/*
 * Gson-mapped holder that pairs a UI strategy config with play-time settings, exposed through
 * plain getters and setters.
 */
package com.ss.android.ugc.aweme.ad.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommerceSmartUIModel implements Serializable {

    @SerializedName("commerce_ml_ui_strategy")
    public CommerceSmartUIStrategyConfig uiStrategy;

    @SerializedName("playtime_ml")
    public CommerceSmartUIPlayTime playTime;

    /**
     * Accessors neither copy nor validate, and a key missing from the JSON leaves its field null.
     */
    public final CommerceSmartUIPlayTime getPlayTime() {
        return this.playTime;
    }

    public final CommerceSmartUIStrategyConfig getUiStrategy() {
        return this.uiStrategy;
    }

    public final void setPlayTime(CommerceSmartUIPlayTime playTime) {
        this.playTime = playTime;
    }

    public final void setUiStrategy(CommerceSmartUIStrategyConfig uiStrategy) {
        this.uiStrategy = uiStrategy;
    }
}
