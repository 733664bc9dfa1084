/*
 * Holds data with no logic: every field is public and filled only from JSON, with nested UrlModel
 * objects for covers and audio addresses. Many keys differ from their field names, so check any
 * change against the keys.
 */
package com.ss.android.ugc.aweme.minilite.feed.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.minilite.base.model.UrlModel;

import java.io.Serializable;

/**
 * The music (sound) of a mini feed item as the feed API sends it: the fields its gson-opt reader
 * (OptJsonAdapterFor$...minilite$feed$model$Music) fills, under the same JSON keys, so Gson's reflection reads the same.
 */
public class Music implements Serializable {
    /**
     * The JSON "title" lands in musicName and "author" in authorName. That is a plain string here,
     * while Aweme parses its own "author" key as a User.
     */
    @SerializedName("title")
    public String musicName;
    @SerializedName("author")
    public String authorName;
    @SerializedName("owner_nickname")
    public String ownerNickName;
    @SerializedName("owner_id")
    public String ownerId;
    @SerializedName("owner_handle")
    public String ownerHandle;
    @SerializedName("album")
    public String album;
    @SerializedName("cover_large")
    public UrlModel coverLarge;
    @SerializedName("cover_medium")
    public UrlModel coverMedium;
    @SerializedName("cover_thumb")
    public UrlModel coverThumb;
    @SerializedName("play_url")
    public UrlModel playUrl;
    @SerializedName("can_not_reuse")
    public boolean canNotReuse;
    /**
     * Two different keys: "is_original" fills isOriginMusic, and "is_original_sound" fills
     * isOriginalSound further down. They are parsed independently.
     */
    @SerializedName("is_original")
    public boolean isOriginMusic;
    @SerializedName("is_pgc")
    public boolean isPgc;
    @SerializedName("is_author_artist")
    public boolean isArtistMusic;
    @SerializedName("requestId")
    public String requestId;
    @SerializedName("duration")
    public int duration;
    @SerializedName("user_count")
    public int userCount;
    /**
     * An int here, while Aweme's "status" key holds an AwemeStatus object; the two keys belong to
     * different JSON objects.
     */
    @SerializedName("status")
    public int musicStatus;
    @SerializedName("author_deleted")
    public boolean isAuthorDeleted;
    @SerializedName("is_commerce_music")
    public boolean isCommercialMusic;
    /**
     * A float, so a fractional start value from the JSON is kept.
     */
    @SerializedName("preview_start_time")
    public float previewStartTime;
    @SerializedName("audition_duration")
    public int auditionDuration;
    /**
     * Kept both as a long from "id" and as text from "id_str". Gson fails the whole parse if the
     * "id" number does not fit in a long.
     */
    @SerializedName("id")
    public long id;
    @SerializedName("id_str")
    public String id_str;
    @SerializedName("strong_beat_url")
    public UrlModel strongBeatUrl;
    @SerializedName("is_original_sound")
    public boolean isOriginalSound;
    @SerializedName("is_matched_metadata")
    public boolean isMatchMetadata;
    @SerializedName("dmv_auto_show")
    public boolean dmvAutoShow;
    @SerializedName("extra")
    public String extra;
    @SerializedName("offline_desc")
    public String offlineDesc;
    @SerializedName("collect_stat")
    public int collectStatus;
    @SerializedName("sec_uid")
    public String secUid;
    @SerializedName("reuse_audio_play_url")
    public UrlModel reuseAudioPlayUrl;
    @SerializedName("binded_challenge_id")
    public String bindChallengeId;
    /**
     * Named like Video.needSetCookie but read from a different key; the Video field comes from
     * "need_set_token".
     */
    @SerializedName("is_audio_url_with_cookie")
    public boolean needSetCookie;
    @SerializedName("mute_share")
    public boolean muteShare;
    @SerializedName("external_song_subtitle")
    public String exclusiveSubTitle;
    @SerializedName("avatar_thumb")
    public UrlModel avatarThumb;
    @SerializedName("owner_ban_show_info")
    public String mOwnerBanShowInfo;
    @SerializedName("path")
    public String path;
    @SerializedName("lyric_type")
    public int lrcType;
    @SerializedName("lyric_url")
    public String lrcUrl;
    @SerializedName("prevent_download")
    public boolean preventDownload;
    @SerializedName("shoot_duration")
    public int shootDuration;
    @SerializedName("mSoundsListType")
    public int mSoundsListType;
}
