/*
 * Holds display options for feed descriptions: two enable flags, a mask color string and two alpha
 * values. It has no equals or hashCode, so instances compare by identity.
 */
package com.ss.android.ugc.aweme.ab;

import com.google.gson.annotations.SerializedName;

public final class FeedDescOptSetting {

    @SerializedName("desc_expand_mask_color")
    public final String expandMaskColor;
    @SerializedName("desc_expand_mask_end_alpha")
    public final float expandMaskEndColor;
    @SerializedName("desc_expand_mask_mid_alpha")
    public final float expandMaskMidColor;
    @SerializedName("enable_auto_row_count")
    public final int enableAutoRowCount;
    @SerializedName("enable_desc_opt")
    public final int enableDescOpt;

    public FeedDescOptSetting() {
        // The defaults, in parameter order, are desc opt off (0), an empty color, end alpha 1.0,
        // mid alpha 0.5 and auto row count off (0).
        this(0, "", 1.0F, 0.5F, 0);
    }

    public FeedDescOptSetting(int enableDescOpt, String expandMaskColor, float expandMaskEndColor, float expandMaskMidColor, int enableAutoRowCount) {
        this.enableDescOpt = enableDescOpt;
        this.expandMaskColor = expandMaskColor;
        this.expandMaskEndColor = expandMaskEndColor;
        this.expandMaskMidColor = expandMaskMidColor;
        this.enableAutoRowCount = enableAutoRowCount;
    }
}
