/*
 * Fills a Music model from a JSON object through a hand-written switch from JSON key to field. A
 * caller first gets an empty Music from newInstance. It then calls readField once for each JSON
 * name, with the reader positioned on that name's value. Each recognised key reads exactly one
 * value through an adapter that the provider field looks up by the field's type. Nested models and
 * generic lists go to their own adapters, and the Music instance is the only state the calls
 * share.
 */
package com.ss.android.ugc.aweme.gsonopt;

import app.core.GsonAdapterProvider;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import app.core.MobParamsMapTypeToken;
import core.ExtraParamFromPretreatment;
import core.ExternalMusicInfoListTypeToken;
import core.MusicOwnerInfoListTypeToken;
import core.PositionListTypeToken;
import core.Tt2DspSongInfoListTypeToken;
import core.UncertMusicOwnerInfoListTypeToken;

import com.ss.android.ugc.aweme.minilite.base.model.UrlModel;
import com.ss.android.ugc.aweme.minilite.base.share.ShareInfo;
import com.ss.android.ugc.aweme.discover.model.Challenge;
import com.ss.android.ugc.aweme.music.model.MatchedPGCSoundInfo;
import com.ss.android.ugc.aweme.music.model.MatchedSoundInfo;
import com.ss.android.ugc.aweme.music.model.Music;
import com.ss.android.ugc.aweme.music.model.MusicBeat;
import com.ss.android.ugc.aweme.music.model.MusicFusion;
import com.ss.android.ugc.aweme.music.model.TT2DspAlbumInfo;

import java.util.HashMap;
import java.util.List;

/**
 * Declares no fields of its own. Every adapter lookup goes through provider on each read, so the
 * result depends only on the reader, the key and whatever adapters the provider returns.
 */
public class OptJsonAdapterFor$com$ss$android$ugc$aweme$music$model$Music extends BaseAdapter {

    /**
     * The provider is handed to the base class, and readField later reaches it as provider.
     * Adapters are fetched per field read and are not kept here.
     */
    public OptJsonAdapterFor$com$ss$android$ugc$aweme$music$model$Music(GsonAdapterProvider gsonAdapterProvider) {
        super(gsonAdapterProvider);
    }

    @Override
    public final Object newInstance() {
        // Built with the no-arg constructor. Any field whose key is missing from the JSON keeps
        // the value set here. So does any null-guarded field whose JSON value is null.
        return new Music();
    }

    // Reads the value for the given JSON key into the Music instance; returns false for unknown keys.
    @Override
    public final boolean readField(String name, Object _instance, JsonReader _reader) throws IOException {
        // Throws ClassCastException if _instance is not a Music, so the object passed in should be
        // one that newInstance created.
        com.ss.android.ugc.aweme.music.model.Music instance = (com.ss.android.ugc.aweme.music.model.Music) _instance;
        JsonReader reader = (JsonReader) _reader;
        // A switch on a String throws NullPointerException when name is null. Matching is exact
        // and case-sensitive, so "Title" will not match "title". If a key appears twice in one
        // object, the second value overwrites the first.
        switch (name) {
            case "title": {
                // Reference-typed fields like this one are assigned without a null check. An
                // explicit JSON null therefore replaces the constructor's value with null.
                Object value = provider.getAdapter(String.class).read(reader);
                instance.musicName = (String) value;
                return true;
            }
            case "play_url": {
                // Nested objects are read by whatever adapter the provider gives for UrlModel.
                // That adapter must consume the whole sub-object so the reader ends just after it.
                Object value = provider.getAdapter(UrlModel.class).read(reader);
                instance.playUrl = (UrlModel) value;
                return true;
            }
            case "mute_share": {
                Object value = provider.getAdapter(Boolean.class).read(reader);
                // The boxed value is stored only when non-null, so a JSON null leaves the default
                // from newInstance in place. If the field is a primitive, assigning null would
                // unbox it and throw NullPointerException.
                if (value != null) {
                    instance.muteShare = (Boolean) value;
                }
                return true;
            }
            case "tt_to_dsp_album_info": {
                Object value = provider.getAdapter(TT2DspAlbumInfo.class).read(reader);
                instance.tt2DspAlbumInfo = (TT2DspAlbumInfo) value;
                return true;
            }
            case "collect_stat": {
                // Integer-valued keys go through the Integer adapter. Whether a non-integral or
                // oversized number is accepted depends on that adapter, not on this method.
                Object value = provider.getAdapter(Integer.class).read(reader);
                if (value != null) {
                    instance.collectStatus = (Integer) value;
                }
                return true;
            }
            case "prevent_download": {
                Object value = provider.getAdapter(Boolean.class).read(reader);
                if (value != null) {
                    instance.preventDownload = (Boolean) value;
                }
                return true;
            }
            case "owner_nickname": {
                Object value = provider.getAdapter(String.class).read(reader);
                instance.ownerNickName = (String) value;
                return true;
            }
            case "shoot_duration": {
                Object value = provider.getAdapter(Integer.class).read(reader);
                if (value != null) {
                    instance.shootDuration = (Integer) value;
                }
                return true;
            }
            case "status": {
                Object value = provider.getAdapter(Integer.class).read(reader);
                if (value != null) {
                    instance.musicStatus = (Integer) value;
                }
                return true;
            }
            case "author": {
                Object value = provider.getAdapter(String.class).read(reader);
                instance.authorName = (String) value;
                return true;
            }
            // Only the id string is stored. The Challenge object itself arrives separately under
            // the "challenge" key.
            case "binded_challenge_id": {
                Object value = provider.getAdapter(String.class).read(reader);
                instance.bindChallengeId = (String) value;
                return true;
            }
            case "is_matched_metadata": {
                Object value = provider.getAdapter(Boolean.class).read(reader);
                if (value != null) {
                    instance.isMatchMetadata = (Boolean) value;
                }
                return true;
            }
            case "extra": {
                Object value = provider.getAdapter(String.class).read(reader);
                instance.extra = (String) value;
                return true;
            }
            case "album": {
                Object value = provider.getAdapter(String.class).read(reader);
                instance.album = (String) value;
                return true;
            }
            // This key is camelCase, unlike the snake_case keys around it. The JSON must use
            // exactly this spelling or the value is not recognised.
            case "mSoundsListType": {
                Object value = provider.getAdapter(Integer.class).read(reader);
                if (value != null) {
                    instance.mSoundsListType = (Integer) value;
                }
                return true;
            }
            case "cover_large": {
                Object value = provider.getAdapter(UrlModel.class).read(reader);
                instance.coverLarge = (UrlModel) value;
                return true;
            }
            case "duration": {
                Object value = provider.getAdapter(Integer.class).read(reader);
                if (value != null) {
                    instance.duration = (Integer) value;
                }
                return true;
            }
            // Another camelCase key. The pretreatment object is decoded by the provider's adapter
            // for ExtraParamFromPretreatment.
            case "mExtraParamFromPretreatment": {
                Object value = provider.getAdapter(ExtraParamFromPretreatment.class).read(reader);
                instance.mExtraParamFromPretreatment = (ExtraParamFromPretreatment) value;
                return true;
            }
            case "user_count": {
                Object value = provider.getAdapter(Integer.class).read(reader);
                if (value != null) {
                    instance.userCount = (Integer) value;
                }
                return true;
            }
            case "external_song_info": {
                // A new type token is created on each call to carry the list's element type. The
                // result is stored through a raw List cast, so the element type is whatever the
                // token's adapter produces.
                Object value = provider.getAdapterFor(new ExternalMusicInfoListTypeToken()).read(reader);
                instance.mExternalMusicInfos = (List) value;
                return true;
            }
            // Held apart from "id", which is read as a Long. Neither field is derived from the
            // other, so a payload carrying only one leaves the other at its default.
            case "id_str": {
                Object value = provider.getAdapter(String.class).read(reader);
                instance.idStr = (String) value;
                return true;
            }
            case "external_song_subtitle": {
                Object value = provider.getAdapter(String.class).read(reader);
                // The JSON subtitle key feeds a field with a different name, exclusiveSubTitle.
                // Search by the key, not the field name, when tracing this value.
                instance.exclusiveSubTitle = (String) value;
                return true;
            }
            case "share_info": {
                Object value = provider.getAdapter(ShareInfo.class).read(reader);
                instance.shareInfo = (ShareInfo) value;
                return true;
            }
            case "author_deleted": {
                Object value = provider.getAdapter(Boolean.class).read(reader);
                if (value != null) {
                    instance.isAuthorDeleted = (Boolean) value;
                }
                return true;
            }
            // camelCase key, like "logExtraMap" further down.
            case "requestId": {
                Object value = provider.getAdapter(String.class).read(reader);
                instance.requestId = (String) value;
                return true;
            }
            case "path": {
                Object value = provider.getAdapter(String.class).read(reader);
                instance.path = (String) value;
                return true;
            }
            case "is_audio_url_with_cookie": {
                Object value = provider.getAdapter(Boolean.class).read(reader);
                if (value != null) {
                    // The JSON key and the field name differ here. A true value for
                    // is_audio_url_with_cookie lands in needSetCookie.
                    instance.needSetCookie = (Boolean) value;
                }
                return true;
            }
            case "matched_pgc_sound": {
                Object value = provider.getAdapter(MatchedPGCSoundInfo.class).read(reader);
                instance.matchedPGCSoundInfo = (MatchedPGCSoundInfo) value;
                return true;
            }
            case "artists": {
                // Artist lists use their own token type. The "uncert_artists" list further down is
                // a separate list with its own token and goes into a separate field.
                Object value = provider.getAdapterFor(new MusicOwnerInfoListTypeToken()).read(reader);
                instance.mMusicOwnerInfos = (List) value;
                return true;
            }
            case "matched_song": {
                Object value = provider.getAdapter(MatchedSoundInfo.class).read(reader);
                instance.mMatchedSongInfo = (MatchedSoundInfo) value;
                return true;
            }
            case "lyric_url": {
                Object value = provider.getAdapter(String.class).read(reader);
                instance.lrcUrl = (String) value;
                return true;
            }
            case "is_original": {
                Object value = provider.getAdapter(Boolean.class).read(reader);
                if (value != null) {
                    // Separate from "is_original_sound" below. The two keys set two different
                    // fields, isOriginMusic and isOriginalSound, and never set each other.
                    instance.isOriginMusic = (Boolean) value;
                }
                return true;
            }
            case "is_author_artist": {
                Object value = provider.getAdapter(Boolean.class).read(reader);
                if (value != null) {
                    // is_author_artist maps to isArtistMusic. Like the other Boolean keys, a null
                    // value leaves the existing field untouched.
                    instance.isArtistMusic = (Boolean) value;
                }
                return true;
            }
            case "audition_duration": {
                Object value = provider.getAdapter(Integer.class).read(reader);
                if (value != null) {
                    instance.auditionDuration = (Integer) value;
                }
                return true;
            }
            case "reuse_audio_play_url": {
                Object value = provider.getAdapter(UrlModel.class).read(reader);
                instance.reuseAudioPlayUrl = (UrlModel) value;
                return true;
            }
            case "owner_id": {
                Object value = provider.getAdapter(String.class).read(reader);
                instance.ownerId = (String) value;
                return true;
            }
            case "is_pgc": {
                Object value = provider.getAdapter(Boolean.class).read(reader);
                if (value != null) {
                    instance.isPgc = (Boolean) value;
                }
                return true;
            }
            case "can_not_reuse": {
                Object value = provider.getAdapter(Boolean.class).read(reader);
                if (value != null) {
                    instance.canNotReuse = (Boolean) value;
                }
                return true;
            }
            case "owner_ban_show_info": {
                Object value = provider.getAdapter(String.class).read(reader);
                instance.mOwnerBanShowInfo = (String) value;
                return true;
            }
            case "challenge": {
                Object value = provider.getAdapter(Challenge.class).read(reader);
                instance.challenge = (Challenge) value;
                return true;
            }
            case "lyric_type": {
                Object value = provider.getAdapter(Integer.class).read(reader);
                if (value != null) {
                    // lyric_type pairs with lyric_url above. Each is read on its own, and neither
                    // is checked against the other.
                    instance.lrcType = (Integer) value;
                }
                return true;
            }
            case "music_fusion_info": {
                Object value = provider.getAdapter(MusicFusion.class).read(reader);
                instance.musicFusion = (MusicFusion) value;
                return true;
            }
            case "is_commerce_music": {
                Object value = provider.getAdapter(Boolean.class).read(reader);
                if (value != null) {
                    instance.isCommercialMusic = (Boolean) value;
                }
                return true;
            }
            case "offline_desc": {
                Object value = provider.getAdapter(String.class).read(reader);
                instance.offlineDesc = (String) value;
                return true;
            }
            case "logExtraMap": {
                Object value = provider.getAdapterFor(new MobParamsMapTypeToken()).read(reader);
                // The map token's adapter must return a HashMap or a subclass of it. Any other Map
                // implementation throws ClassCastException on this cast.
                instance.logExtraMap = (HashMap) value;
                return true;
            }
            case "strong_beat_url": {
                Object value = provider.getAdapter(UrlModel.class).read(reader);
                instance.strongBeatUrl = (UrlModel) value;
                return true;
            }
            case "is_original_sound": {
                Object value = provider.getAdapter(Boolean.class).read(reader);
                if (value != null) {
                    instance.isOriginalSound = (Boolean) value;
                }
                return true;
            }
            case "avatar_thumb": {
                Object value = provider.getAdapter(UrlModel.class).read(reader);
                instance.avatarThumb = (UrlModel) value;
                return true;
            }
            case "sec_uid": {
                Object value = provider.getAdapter(String.class).read(reader);
                instance.secUid = (String) value;
                return true;
            }
            case "uncert_artists": {
                // Uses a different token from "artists", so the two lists may hold different
                // element types even though both end up as raw Lists.
                Object value = provider.getAdapterFor(new UncertMusicOwnerInfoListTypeToken()).read(reader);
                instance.mUncertMusicOwnerInfos = (List) value;
                return true;
            }
            case "tt_to_dsp_song_infos": {
                // The song-info list comes with its own token. The single album object under
                // "tt_to_dsp_album_info" is read separately by a plain class adapter.
                Object value = provider.getAdapterFor(new Tt2DspSongInfoListTypeToken()).read(reader);
                instance.tt2DSPSongInfos = (List) value;
                return true;
            }
            case "dmv_auto_show": {
                Object value = provider.getAdapter(Boolean.class).read(reader);
                if (value != null) {
                    instance.dmvAutoShow = (Boolean) value;
                }
                return true;
            }
            case "preview_start_time": {
                // The only key read through the Float adapter. For example, 12.5 in the JSON
                // becomes previewStartTime 12.5f, while null keeps the previous value.
                Object value = provider.getAdapter(Float.class).read(reader);
                if (value != null) {
                    instance.previewStartTime = (Float) value;
                }
                return true;
            }
            case "beat_info": {
                Object value = provider.getAdapter(MusicBeat.class).read(reader);
                instance.beatInfo = (MusicBeat) value;
                return true;
            }
            case "position": {
                // Takes a list under the singular key "position" and stores it in the plural field
                // positions.
                Object value = provider.getAdapterFor(new PositionListTypeToken()).read(reader);
                instance.positions = (List) value;
                return true;
            }
            case "owner_handle": {
                Object value = provider.getAdapter(String.class).read(reader);
                instance.ownerHandle = (String) value;
                return true;
            }
            case "id": {
                // Read as a Long so that ids beyond the Integer range fit. For example, 7000000000
                // overflows an int but is held here exactly.
                Object value = provider.getAdapter(Long.class).read(reader);
                if (value != null) {
                    instance.id = (Long) value;
                }
                return true;
            }
            case "log_extra": {
                Object value = provider.getAdapter(String.class).read(reader);
                instance.logExtra = (String) value;
                return true;
            }
            case "cover_thumb": {
                Object value = provider.getAdapter(UrlModel.class).read(reader);
                instance.coverThumb = (UrlModel) value;
                return true;
            }
            case "cover_medium": {
                Object value = provider.getAdapter(UrlModel.class).read(reader);
                instance.coverMedium = (UrlModel) value;
                return true;
            }
        }
        // No case matched, so the reader has not advanced past this name's value. The caller must
        // consume or skip that value before reading the next name.
        return false;
    }
}
