/*
 * A serializable, cloneable holder that pairs a Music with an ExtraInfo, a cover UrlModel, a video
 * path and an int data type, plus a nested enum of section labels that Gson writes as strings.
 */
package com.ss.android.ugc.aweme.shortvideo.model;

import X.ExtraInfo;

import com.google.gson.annotations.SerializedName;

import com.ss.android.ugc.aweme.minilite.base.model.UrlModel;
import com.ss.android.ugc.aweme.music.model.Music;

import java.io.Serializable;

public final class MusicModel implements Serializable, Cloneable {
    public int dataType;
    public ExtraInfo extraInfo;
    public UrlModel coverUrl;
    public String videoPath;
    public Music music;
    /**
     * Fixing the stream version keeps Java deserialization from depending on a UID computed from
     * the class shape.
     */
    public static final long serialVersionUID = -8201137807648519242L;

    public enum FromSection {

        @SerializedName("other")
        OTHER("other"),
        @SerializedName("csp_banner")
        CSP_BANNER("csp_banner"),
        @SerializedName("csp_recommended")
        CSP_RECOMMENDED("csp_recommended"),
        @SerializedName("csp_playlists")
        CSP_PLAYLISTS("csp_playlists"),
        @SerializedName("csp_unfolded_playlists")
        CSP_UNFOLDED_PLAYLISTS("csp_unfolded_playlists"),
        @SerializedName("csp_view_all_unfolded_playlist")
        CSP_VIEW_ALL_UNFOLDED_PLAYLIST("csp_view_all_unfolded_playlist"),
        @SerializedName("search")
        SEARCH("search"),
        @SerializedName("favourite")
        FAVORITE("favourite"),
        @SerializedName("challenge")
        CHALLENGE("challenge"),
        @SerializedName("effect")
        EFFECT("effect"),
        @SerializedName("no_music")
        NO_MUSIC("no_music");

        public final String value;
        FromSection(String value) {
            this.value = value;
        }
    }
    

    @Override
    public final Object clone() {
        // Object.clone gives a shallow copy, so the copy shares the same Music, ExtraInfo and
        // UrlModel objects.
        Object copy = null;
        try {
            copy = super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return copy;
    }
}
