package com.ss.android.ugc.aweme.minilite.feed.model;

import X.JsonField;

public class VideoMaskInfo {

    /**
     * Defaults to false until set from the "show_mask" field.
     */
    @JsonField("show_mask")
    public boolean showMask;


}
