/*
 * Builds a Music object from a JSON stream, one name and value at a time. newInstance supplies an
 * empty Music. readField then sends each recognised JSON name to a private helper. That helper
 * asks the provider inherited from BaseAdapter for the adapter of the field's type and reads the
 * value straight into the field. Reference-typed fields take whatever the adapter returns, null
 * included. Boolean, Integer, Float and Long reads are copied only when non-null, so a JSON null
 * leaves the earlier value in place.
 */
package com.ss.android.ugc.aweme.gsonopt;

import app.core.GsonAdapterProvider;
import com.google.gson.stream.JsonReader;

import java.io.IOException;

import com.ss.android.ugc.aweme.minilite.base.model.UrlModel;
import com.ss.android.ugc.aweme.minilite.feed.model.Music;

/**
 * Declares no fields of its own. Every lookup goes through the inherited provider, so a read
 * leaves nothing behind in this class between calls.
 */
public class OptJsonAdapterFor$com$ss$android$ugc$aweme$minilite$feed$model$Music extends BaseAdapter {

    /**
     * The provider handed to the base class here is the one every readerWrite_ helper later asks
     * for String, Boolean, Integer, Float, Long and UrlModel adapters.
     */
    public OptJsonAdapterFor$com$ss$android$ugc$aweme$minilite$feed$model$Music(GsonAdapterProvider provider) {
        super(provider);
    }

    /**
     * String helpers like this store the adapter's result as is: a JSON null puts null into
     * musicName, overwriting anything set before. The adapter is fetched from the provider on
     * every call rather than held in a field.
     */
    private void readerWrite_musicName(JsonReader reader, Music object) throws IOException {
        object.musicName = provider.getAdapter(String.class).read(reader);
    }
    private void readerWrite_authorName(JsonReader reader, Music object) throws IOException {
        object.authorName = provider.getAdapter(String.class).read(reader);
    }
    private void readerWrite_ownerNickName(JsonReader reader, Music object) throws IOException {
        object.ownerNickName = provider.getAdapter(String.class).read(reader);
    }
    private void readerWrite_ownerId(JsonReader reader, Music object) throws IOException {
        object.ownerId = provider.getAdapter(String.class).read(reader);
    }
    private void readerWrite_ownerHandle(JsonReader reader, Music object) throws IOException {
        object.ownerHandle = provider.getAdapter(String.class).read(reader);
    }
    private void readerWrite_album(JsonReader reader, Music object) throws IOException {
        object.album = provider.getAdapter(String.class).read(reader);
    }
    private void readerWrite_coverLarge(JsonReader reader, Music object) throws IOException {
        // The nested cover object is parsed entirely by the adapter the provider returns for
        // UrlModel, so its inner field mapping is defined there. The reader must already sit on
        // the value that follows the cover_large name.
        object.coverLarge = provider.getAdapter(UrlModel.class).read(reader);
    }
    private void readerWrite_coverMedium(JsonReader reader, Music object) throws IOException {
        object.coverMedium = provider.getAdapter(UrlModel.class).read(reader);
    }
    private void readerWrite_coverThumb(JsonReader reader, Music object) throws IOException {
        object.coverThumb = provider.getAdapter(UrlModel.class).read(reader);
    }
    private void readerWrite_playUrl(JsonReader reader, Music object) throws IOException {
        object.playUrl = provider.getAdapter(UrlModel.class).read(reader);
    }
    /**
     * Reading into a Boolean first and copying only when non-null means {"can_not_reuse": null}
     * leaves canNotReuse at its current value instead of assigning null. The same guard recurs in
     * every Boolean, Integer, Float and Long helper below.
     */
    private void readerWrite_canNotReuse(JsonReader reader, Music object) throws IOException {
        Boolean readValue = provider.getAdapter(Boolean.class).read(reader);
        if (readValue != null) {
            object.canNotReuse = readValue;
        }
    }
    private void readerWrite_isOriginMusic(JsonReader reader, Music object) throws IOException {
        Boolean readValue = provider.getAdapter(Boolean.class).read(reader);
        if (readValue != null) {
            object.isOriginMusic = readValue;
        }
    }
    private void readerWrite_isPgc(JsonReader reader, Music object) throws IOException {
        Boolean readValue = provider.getAdapter(Boolean.class).read(reader);
        if (readValue != null) {
            object.isPgc = readValue;
        }
    }
    private void readerWrite_isArtistMusic(JsonReader reader, Music object) throws IOException {
        Boolean readValue = provider.getAdapter(Boolean.class).read(reader);
        if (readValue != null) {
            object.isArtistMusic = readValue;
        }
    }
    private void readerWrite_requestId(JsonReader reader, Music object) throws IOException {
        object.requestId = provider.getAdapter(String.class).read(reader);
    }
    /**
     * An Integer read such as "duration": 30 sets duration to 30. Here duration keeps its own
     * name, unlike in the Video adapter, where the duration key fills videoLength.
     */
    private void readerWrite_duration(JsonReader reader, Music object) throws IOException {
        Integer readValue = provider.getAdapter(Integer.class).read(reader);
        if (readValue != null) {
            object.duration = readValue;
        }
    }
    private void readerWrite_userCount(JsonReader reader, Music object) throws IOException {
        Integer readValue = provider.getAdapter(Integer.class).read(reader);
        if (readValue != null) {
            object.userCount = readValue;
        }
    }
    private void readerWrite_musicStatus(JsonReader reader, Music object) throws IOException {
        Integer readValue = provider.getAdapter(Integer.class).read(reader);
        if (readValue != null) {
            object.musicStatus = readValue;
        }
    }
    private void readerWrite_isAuthorDeleted(JsonReader reader, Music object) throws IOException {
        Boolean readValue = provider.getAdapter(Boolean.class).read(reader);
        if (readValue != null) {
            object.isAuthorDeleted = readValue;
        }
    }
    private void readerWrite_isCommercialMusic(JsonReader reader, Music object) throws IOException {
        Boolean readValue = provider.getAdapter(Boolean.class).read(reader);
        if (readValue != null) {
            object.isCommercialMusic = readValue;
        }
    }
    /**
     * This is the only Float read in the Music mapping. For example "preview_start_time": 12.5
     * stores 12.5, and a null keeps whatever previewStartTime held.
     */
    private void readerWrite_previewStartTime(JsonReader reader, Music object) throws IOException {
        Float readValue = provider.getAdapter(Float.class).read(reader);
        if (readValue != null) {
            object.previewStartTime = readValue;
        }
    }
    private void readerWrite_auditionDuration(JsonReader reader, Music object) throws IOException {
        Integer readValue = provider.getAdapter(Integer.class).read(reader);
        if (readValue != null) {
            object.auditionDuration = readValue;
        }
    }
    /**
     * id is read through the Long adapter, while id_str arrives as a separate String key. The two
     * are filled independently, so neither is derived from the other, and a JSON object may carry
     * one, both or neither.
     */
    private void readerWrite_id(JsonReader reader, Music object) throws IOException {
        Long readValue = provider.getAdapter(Long.class).read(reader);
        if (readValue != null) {
            object.id = readValue;
        }
    }
    private void readerWrite_id_str(JsonReader reader, Music object) throws IOException {
        object.id_str = provider.getAdapter(String.class).read(reader);
    }
    private void readerWrite_strongBeatUrl(JsonReader reader, Music object) throws IOException {
        object.strongBeatUrl = provider.getAdapter(UrlModel.class).read(reader);
    }
    /**
     * is_original_sound feeds this flag, while the separate key is_original feeds isOriginMusic.
     * The two booleans are never linked in this adapter.
     */
    private void readerWrite_isOriginalSound(JsonReader reader, Music object) throws IOException {
        Boolean readValue = provider.getAdapter(Boolean.class).read(reader);
        if (readValue != null) {
            object.isOriginalSound = readValue;
        }
    }
    private void readerWrite_isMatchMetadata(JsonReader reader, Music object) throws IOException {
        Boolean readValue = provider.getAdapter(Boolean.class).read(reader);
        if (readValue != null) {
            object.isMatchMetadata = readValue;
        }
    }
    private void readerWrite_dmvAutoShow(JsonReader reader, Music object) throws IOException {
        Boolean readValue = provider.getAdapter(Boolean.class).read(reader);
        if (readValue != null) {
            object.dmvAutoShow = readValue;
        }
    }
    private void readerWrite_extra(JsonReader reader, Music object) throws IOException {
        object.extra = provider.getAdapter(String.class).read(reader);
    }
    private void readerWrite_offlineDesc(JsonReader reader, Music object) throws IOException {
        object.offlineDesc = provider.getAdapter(String.class).read(reader);
    }
    private void readerWrite_collectStatus(JsonReader reader, Music object) throws IOException {
        Integer readValue = provider.getAdapter(Integer.class).read(reader);
        if (readValue != null) {
            object.collectStatus = readValue;
        }
    }
    private void readerWrite_secUid(JsonReader reader, Music object) throws IOException {
        object.secUid = provider.getAdapter(String.class).read(reader);
    }
    private void readerWrite_reuseAudioPlayUrl(JsonReader reader, Music object) throws IOException {
        object.reuseAudioPlayUrl = provider.getAdapter(UrlModel.class).read(reader);
    }
    private void readerWrite_bindChallengeId(JsonReader reader, Music object) throws IOException {
        object.bindChallengeId = provider.getAdapter(String.class).read(reader);
    }
    /**
     * The key is_audio_url_with_cookie fills needSetCookie. The Video adapter fills its own
     * needSetCookie from need_set_token instead.
     */
    private void readerWrite_needSetCookie(JsonReader reader, Music object) throws IOException {
        Boolean readValue = provider.getAdapter(Boolean.class).read(reader);
        if (readValue != null) {
            object.needSetCookie = readValue;
        }
    }
    private void readerWrite_muteShare(JsonReader reader, Music object) throws IOException {
        Boolean readValue = provider.getAdapter(Boolean.class).read(reader);
        if (readValue != null) {
            object.muteShare = readValue;
        }
    }
    private void readerWrite_exclusiveSubTitle(JsonReader reader, Music object) throws IOException {
        object.exclusiveSubTitle = provider.getAdapter(String.class).read(reader);
    }
    private void readerWrite_avatarThumb(JsonReader reader, Music object) throws IOException {
        object.avatarThumb = provider.getAdapter(UrlModel.class).read(reader);
    }
    private void readerWrite_mOwnerBanShowInfo(JsonReader reader, Music object) throws IOException {
        object.mOwnerBanShowInfo = provider.getAdapter(String.class).read(reader);
    }
    private void readerWrite_path(JsonReader reader, Music object) throws IOException {
        object.path = provider.getAdapter(String.class).read(reader);
    }
    private void readerWrite_lrcType(JsonReader reader, Music object) throws IOException {
        Integer readValue = provider.getAdapter(Integer.class).read(reader);
        if (readValue != null) {
            object.lrcType = readValue;
        }
    }
    private void readerWrite_lrcUrl(JsonReader reader, Music object) throws IOException {
        object.lrcUrl = provider.getAdapter(String.class).read(reader);
    }
    private void readerWrite_preventDownload(JsonReader reader, Music object) throws IOException {
        Boolean readValue = provider.getAdapter(Boolean.class).read(reader);
        if (readValue != null) {
            object.preventDownload = readValue;
        }
    }
    private void readerWrite_shootDuration(JsonReader reader, Music object) throws IOException {
        Integer readValue = provider.getAdapter(Integer.class).read(reader);
        if (readValue != null) {
            object.shootDuration = readValue;
        }
    }
    /**
     * The key that reaches this helper is mSoundsListType, spelled exactly like the field, so
     * readField matches only that camelCase form. requestId is the other camelCase key.
     */
    private void readerWrite_mSoundsListType(JsonReader reader, Music object) throws IOException {
        Integer readValue = provider.getAdapter(Integer.class).read(reader);
        if (readValue != null) {
            object.mSoundsListType = readValue;
        }
    }

    // Returns false when the JSON name is not a field of Music.
    @Override
    public final boolean readField(String name, Object object, JsonReader reader) throws IOException {
        // Java's string switch compares names exactly and case-sensitively, so "Title" or "TITLE"
        // falls to default. The cast to Music happens only inside a matching case. A non-Music
        // object therefore throws ClassCastException on a known name but simply returns false on
        // an unknown one.
        switch (name) {
            // Several keys differ from the field they fill: title sets musicName, author sets
            // authorName, status sets musicStatus, collect_stat sets collectStatus, lyric_type
            // sets lrcType and binded_challenge_id sets bindChallengeId.
            case "title":
                readerWrite_musicName(reader, (Music)object);
                break;
            case "author":
                readerWrite_authorName(reader, (Music)object);
                break;
            case "owner_nickname":
                readerWrite_ownerNickName(reader, (Music)object);
                break;
            case "owner_id":
                readerWrite_ownerId(reader, (Music)object);
                break;
            case "owner_handle":
                readerWrite_ownerHandle(reader, (Music)object);
                break;
            case "album":
                readerWrite_album(reader, (Music)object);
                break;
            case "cover_large":
                readerWrite_coverLarge(reader, (Music)object);
                break;
            case "cover_medium":
                readerWrite_coverMedium(reader, (Music)object);
                break;
            case "cover_thumb":
                readerWrite_coverThumb(reader, (Music)object);
                break;
            case "play_url":
                readerWrite_playUrl(reader, (Music)object);
                break;
            case "can_not_reuse":
                readerWrite_canNotReuse(reader, (Music)object);
                break;
            case "is_original":
                readerWrite_isOriginMusic(reader, (Music)object);
                break;
            case "is_pgc":
                readerWrite_isPgc(reader, (Music)object);
                break;
            case "is_author_artist":
                readerWrite_isArtistMusic(reader, (Music)object);
                break;
            case "requestId":
                readerWrite_requestId(reader, (Music)object);
                break;
            case "duration":
                readerWrite_duration(reader, (Music)object);
                break;
            case "user_count":
                readerWrite_userCount(reader, (Music)object);
                break;
            case "status":
                readerWrite_musicStatus(reader, (Music)object);
                break;
            case "author_deleted":
                readerWrite_isAuthorDeleted(reader, (Music)object);
                break;
            case "is_commerce_music":
                readerWrite_isCommercialMusic(reader, (Music)object);
                break;
            case "preview_start_time":
                readerWrite_previewStartTime(reader, (Music)object);
                break;
            case "audition_duration":
                readerWrite_auditionDuration(reader, (Music)object);
                break;
            case "id":
                readerWrite_id(reader, (Music)object);
                break;
            case "id_str":
                readerWrite_id_str(reader, (Music)object);
                break;
            case "strong_beat_url":
                readerWrite_strongBeatUrl(reader, (Music)object);
                break;
            case "is_original_sound":
                readerWrite_isOriginalSound(reader, (Music)object);
                break;
            case "is_matched_metadata":
                readerWrite_isMatchMetadata(reader, (Music)object);
                break;
            case "dmv_auto_show":
                readerWrite_dmvAutoShow(reader, (Music)object);
                break;
            case "extra":
                readerWrite_extra(reader, (Music)object);
                break;
            case "offline_desc":
                readerWrite_offlineDesc(reader, (Music)object);
                break;
            case "collect_stat":
                readerWrite_collectStatus(reader, (Music)object);
                break;
            case "sec_uid":
                readerWrite_secUid(reader, (Music)object);
                break;
            case "reuse_audio_play_url":
                readerWrite_reuseAudioPlayUrl(reader, (Music)object);
                break;
            case "binded_challenge_id":
                readerWrite_bindChallengeId(reader, (Music)object);
                break;
            case "is_audio_url_with_cookie":
                readerWrite_needSetCookie(reader, (Music)object);
                break;
            case "mute_share":
                readerWrite_muteShare(reader, (Music)object);
                break;
            case "external_song_subtitle":
                readerWrite_exclusiveSubTitle(reader, (Music)object);
                break;
            case "avatar_thumb":
                readerWrite_avatarThumb(reader, (Music)object);
                break;
            case "owner_ban_show_info":
                readerWrite_mOwnerBanShowInfo(reader, (Music)object);
                break;
            case "path":
                readerWrite_path(reader, (Music)object);
                break;
            case "lyric_type":
                readerWrite_lrcType(reader, (Music)object);
                break;
            case "lyric_url":
                readerWrite_lrcUrl(reader, (Music)object);
                break;
            case "prevent_download":
                readerWrite_preventDownload(reader, (Music)object);
                break;
            case "shoot_duration":
                readerWrite_shootDuration(reader, (Music)object);
                break;
            case "mSoundsListType":
                readerWrite_mSoundsListType(reader, (Music)object);
                break;
            // An unknown name returns before anything is read, so its value is still the next
            // token in the reader for the caller to deal with.
            default:
                return false;
        }
        // True means the value was consumed into the object. A duplicate key in one JSON object
        // runs its helper again. For reference fields the last occurrence wins, null included; for
        // boxed fields the last non-null occurrence wins.
        return true;
    }

    @Override
    public final Object newInstance() {
        // Produces the object that readField then fills. Whatever defaults Music's constructor
        // sets are what boxed fields keep when their JSON value is null or absent.
        return new Music();
    }
}
