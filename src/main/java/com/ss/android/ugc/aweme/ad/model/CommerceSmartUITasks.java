/*
 * Gson-mapped timings for one task. Each field starts at -1, so a key absent from the JSON leaves
 * -1 in place.
 */
package com.ss.android.ugc.aweme.ad.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class CommerceSmartUITasks implements Serializable {

    @SerializedName("learnmore_button_showtime")
    public int buttonShow = -1;

    @SerializedName("learnmore_color_delay")
    public int colorDelay = -1;

    @SerializedName("ad_cards")
    public int adCardDelay = -1;
}
