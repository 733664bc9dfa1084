package com.ss.android.ugc.aweme.minilite.feed.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;

public class VideoMuteInfo implements Serializable {
    @SerializedName("is_mute")
    public boolean isMute;
    @SerializedName("mute_desc")
    public String muteDesc;
    @SerializedName("mute_detail_url")
    public String muteDetailUrl;

    @SerializedName("mute_detail_notice_bottom")
    public String muteDetailNoticeBottom;

    @SerializedName("is_copyright_violation")
    public boolean isCopyrightViolation;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoMuteInfo)) {
            return false;
        }
        VideoMuteInfo muteInfo = (VideoMuteInfo) obj;
        // The three string fields are ignored here, so two instances that differ only in their
        // text compare equal.
        return isMute == muteInfo.isMute && isCopyrightViolation == muteInfo.isCopyrightViolation;
    }

    @Override
    public final int hashCode() {
        // Hashes just the two boxed flags, matching equals, so any two instances with isMute false
        // and isCopyrightViolation true get the same hash.
        return Arrays.hashCode(new Object[]{isMute, isCopyrightViolation});
    }

    @Override
    public final String toString() {
        return "VideoMuteInfo{isMute=" + isMute + ", muteDesc='" + muteDesc + "', muteDetailUrl='" + muteDetailUrl + "', muteDetailNoticeBottom='" + muteDetailNoticeBottom + "', isCopyrightViolation=" + isCopyrightViolation + "}";

    }
}
