/*
 * Plain data holder for one track. Gson fills its public fields by JSON key, and callers read the
 * fields directly; there is no logic or validation. Gson builds it through the implicit no-arg
 * constructor, so keys missing from the JSON leave numbers at 0, booleans false and object fields
 * null.
 */
package com.ss.android.ugc.aweme.music.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.discover.model.Challenge;
import com.ss.android.ugc.aweme.minilite.base.model.UrlModel;
import com.ss.android.ugc.aweme.minilite.base.share.ShareInfo;

import core.ExtraParamFromPretreatment;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * A music track of the platform as the API sends it: the fields its gson-opt reader
 * (OptJsonAdapterFor$...music$model$Music) fills, under the same JSON keys, so Gson's reflection reads the same.
 */
public class Music implements Serializable {
    /**
     * The JSON "title" fills musicName; renaming the Java field is safe, but changing the key
     * breaks parsing of that value.
     */
    @SerializedName("title")
    public String musicName;
    @SerializedName("play_url")
    public UrlModel playUrl;
    @SerializedName("mute_share")
    public boolean muteShare;
    @SerializedName("tt_to_dsp_album_info")
    public TT2DspAlbumInfo tt2DspAlbumInfo;
    @SerializedName("collect_stat")
    public int collectStatus;
    @SerializedName("prevent_download")
    public boolean preventDownload;
    @SerializedName("owner_nickname")
    public String ownerNickName;
    @SerializedName("shoot_duration")
    public int shootDuration;
    /**
     * "status" fills musicStatus; an absent key leaves 0, which callers cannot tell apart from a 0
     * that was sent.
     */
    @SerializedName("status")
    public int musicStatus;
    @SerializedName("author")
    public String authorName;
    @SerializedName("binded_challenge_id")
    public String bindChallengeId;
    @SerializedName("is_matched_metadata")
    public boolean isMatchMetadata;
    @SerializedName("extra")
    public String extra;
    @SerializedName("album")
    public String album;
    /**
     * The key is the camel-case field name itself, as with requestId, logExtraMap and
     * mExtraParamFromPretreatment, unlike the snake-case keys around it.
     */
    @SerializedName("mSoundsListType")
    public int mSoundsListType;
    @SerializedName("cover_large")
    public UrlModel coverLarge;
    @SerializedName("duration")
    public int duration;
    @SerializedName("mExtraParamFromPretreatment")
    public ExtraParamFromPretreatment mExtraParamFromPretreatment;
    @SerializedName("user_count")
    public int userCount;
    /**
     * Declared as List<Object>, so Gson turns each JSON object element into a LinkedTreeMap and
     * each number into a Double. The same holds for artists, uncert_artists, tt_to_dsp_song_infos
     * and position.
     */
    @SerializedName("external_song_info")
    public List<Object> mExternalMusicInfos;
    /**
     * Read as text and filled separately from the long id below; neither value is derived from the
     * other here.
     */
    @SerializedName("id_str")
    public String idStr;
    @SerializedName("external_song_subtitle")
    public String exclusiveSubTitle;
    @SerializedName("share_info")
    public ShareInfo shareInfo;
    @SerializedName("author_deleted")
    public boolean isAuthorDeleted;
    @SerializedName("requestId")
    public String requestId;
    @SerializedName("path")
    public String path;
    /**
     * Takes is_audio_url_with_cookie; like the other booleans it stays false unless the JSON says
     * true.
     */
    @SerializedName("is_audio_url_with_cookie")
    public boolean needSetCookie;
    @SerializedName("matched_pgc_sound")
    public MatchedPGCSoundInfo matchedPGCSoundInfo;
    @SerializedName("artists")
    public List<Object> mMusicOwnerInfos;
    @SerializedName("matched_song")
    public MatchedSoundInfo mMatchedSongInfo;
    @SerializedName("lyric_url")
    public String lrcUrl;
    @SerializedName("is_original")
    public boolean isOriginMusic;
    @SerializedName("is_author_artist")
    public boolean isArtistMusic;
    @SerializedName("audition_duration")
    public int auditionDuration;
    @SerializedName("reuse_audio_play_url")
    public UrlModel reuseAudioPlayUrl;
    @SerializedName("owner_id")
    public String ownerId;
    @SerializedName("is_pgc")
    public boolean isPgc;
    @SerializedName("can_not_reuse")
    public boolean canNotReuse;
    @SerializedName("owner_ban_show_info")
    public String mOwnerBanShowInfo;
    @SerializedName("challenge")
    public Challenge challenge;
    @SerializedName("lyric_type")
    public int lrcType;
    @SerializedName("music_fusion_info")
    public MusicFusion musicFusion;
    @SerializedName("is_commerce_music")
    public boolean isCommercialMusic;
    @SerializedName("offline_desc")
    public String offlineDesc;
    /**
     * Gson builds a HashMap here, so the order of entries in the JSON is not kept.
     */
    @SerializedName("logExtraMap")
    public HashMap<String, String> logExtraMap;
    @SerializedName("strong_beat_url")
    public UrlModel strongBeatUrl;
    @SerializedName("is_original_sound")
    public boolean isOriginalSound;
    @SerializedName("avatar_thumb")
    public UrlModel avatarThumb;
    @SerializedName("sec_uid")
    public String secUid;
    @SerializedName("uncert_artists")
    public List<Object> mUncertMusicOwnerInfos;
    @SerializedName("tt_to_dsp_song_infos")
    public List<Object> tt2DSPSongInfos;
    @SerializedName("dmv_auto_show")
    public boolean dmvAutoShow;
    /**
     * A float, so a JSON value of 12.5 reads as 12.5f, and an integer such as 3 reads as 3.0f.
     */
    @SerializedName("preview_start_time")
    public float previewStartTime;
    @SerializedName("beat_info")
    public MusicBeat beatInfo;
    @SerializedName("position")
    public List<Object> positions;
    @SerializedName("owner_handle")
    public String ownerHandle;
    /**
     * A long holds ids beyond the int range; a quoted number such as "123" also parses, because
     * Gson's long reading accepts numeric strings.
     */
    @SerializedName("id")
    public long id;
    @SerializedName("log_extra")
    public String logExtra;
    @SerializedName("cover_thumb")
    public UrlModel coverThumb;
    @SerializedName("cover_medium")
    public UrlModel coverMedium;
}
