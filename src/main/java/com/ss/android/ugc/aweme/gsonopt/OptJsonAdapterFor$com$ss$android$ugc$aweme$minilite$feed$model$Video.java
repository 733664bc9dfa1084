/*
 * Builds a Video object from JSON with the same contract as the Music adapter: newInstance makes
 * an empty Video, then readField sends each recognised name to a private helper. Each helper
 * fetches the matching adapter from the inherited provider and reads straight into a field.
 * Besides String, UrlModel and boxed primitives, it uses a VideoUrlModel adapter, an int[]
 * adapter, and adapters from MapTypeToken and ListTypeToken for the DNS result map and the
 * bit-rate list. Boxed reads are copied only when non-null, while object reads store null as
 * given.
 */
package com.ss.android.ugc.aweme.gsonopt;

import app.core.GsonAdapterProvider;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import app.core.ListTypeToken;
import app.core.MapTypeToken;

import com.ss.android.ugc.aweme.minilite.base.model.UrlModel;
import com.ss.android.ugc.aweme.minilite.feed.model.Video;
import com.ss.android.ugc.aweme.minilite.feed.model.VideoUrlModel;

public class OptJsonAdapterFor$com$ss$android$ugc$aweme$minilite$feed$model$Video extends BaseAdapter {

    public OptJsonAdapterFor$com$ss$android$ugc$aweme$minilite$feed$model$Video(GsonAdapterProvider provider) {
        super(provider);
    }

    /**
     * All three play address keys are parsed by the VideoUrlModel adapter, not the UrlModel one
     * used below for covers and download addresses.
     */
    private void readerWrite_playAddr(JsonReader reader, Video object) throws IOException {
        object.playAddr = provider.getAdapter(VideoUrlModel.class).read(reader);
    }
    private void readerWrite_playAddrBytevc1(JsonReader reader, Video object) throws IOException {
        object.playAddrBytevc1 = provider.getAdapter(VideoUrlModel.class).read(reader);
    }
    private void readerWrite_h264PlayAddr(JsonReader reader, Video object) throws IOException {
        object.h264PlayAddr = provider.getAdapter(VideoUrlModel.class).read(reader);
    }
    /**
     * The key is_drm_source lands in enableIntertrustDrm. As with the other Boolean helpers, a
     * JSON null leaves the field unchanged.
     */
    private void readerWrite_enableIntertrustDrm(JsonReader reader, Video object) throws IOException {
        Boolean readValue = provider.getAdapter(Boolean.class).read(reader);
        if (readValue != null) {
            object.enableIntertrustDrm = readValue;
        }
    }
    /**
     * video_model is read with the String adapter, so whether a non-string JSON value here is
     * accepted is up to that adapter.
     */
    private void readerWrite_dVideoModel(JsonReader reader, Video object) throws IOException {
        object.dVideoModel = provider.getAdapter(String.class).read(reader);
    }
    /**
     * A new MapTypeToken is built on each call and passed to getAdapterFor. The resulting map
     * replaces playAddrDnsResult outright, and a JSON null stores null.
     */
    private void readerWrite_playAddrDnsResult(JsonReader reader, Video object) throws IOException {
        object.playAddrDnsResult = provider.getAdapterFor(new MapTypeToken()).read(reader);
    }
    private void readerWrite_isCallback(JsonReader reader, Video object) throws IOException {
        Boolean readValue = provider.getAdapter(Boolean.class).read(reader);
        if (readValue != null) {
            object.isCallback = readValue;
        }
    }
    private void readerWrite_width(JsonReader reader, Video object) throws IOException {
        Integer readValue = provider.getAdapter(Integer.class).read(reader);
        if (readValue != null) {
            object.width = readValue;
        }
    }
    private void readerWrite_height(JsonReader reader, Video object) throws IOException {
        Integer readValue = provider.getAdapter(Integer.class).read(reader);
        if (readValue != null) {
            object.height = readValue;
        }
    }
    /**
     * The JSON key duration fills videoLength, while real_duration fills pilotLength. For example
     * {"duration": 15, "real_duration": 14} sets videoLength to 15 and pilotLength to 14.
     */
    private void readerWrite_videoLength(JsonReader reader, Video object) throws IOException {
        Integer readValue = provider.getAdapter(Integer.class).read(reader);
        if (readValue != null) {
            object.videoLength = readValue;
        }
    }
    private void readerWrite_originCover(JsonReader reader, Video object) throws IOException {
        object.originCover = provider.getAdapter(UrlModel.class).read(reader);
    }
    private void readerWrite_dynamicCover(JsonReader reader, Video object) throws IOException {
        object.dynamicCover = provider.getAdapter(UrlModel.class).read(reader);
    }
    private void readerWrite_cover(JsonReader reader, Video object) throws IOException {
        object.cover = provider.getAdapter(UrlModel.class).read(reader);
    }
    private void readerWrite_animatedCover(JsonReader reader, Video object) throws IOException {
        object.animatedCover = provider.getAdapter(UrlModel.class).read(reader);
    }
    private void readerWrite_captionDownloadAddr(JsonReader reader, Video object) throws IOException {
        object.captionDownloadAddr = provider.getAdapter(UrlModel.class).read(reader);
    }
    private void readerWrite_newDownloadAddr(JsonReader reader, Video object) throws IOException {
        object.newDownloadAddr = provider.getAdapter(UrlModel.class).read(reader);
    }
    private void readerWrite_uiAlikeAddr(JsonReader reader, Video object) throws IOException {
        object.uiAlikeAddr = provider.getAdapter(UrlModel.class).read(reader);
    }
    private void readerWrite_downloadAddr(JsonReader reader, Video object) throws IOException {
        object.downloadAddr = provider.getAdapter(UrlModel.class).read(reader);
    }
    private void readerWrite_suffixLogoAddr(JsonReader reader, Video object) throws IOException {
        object.suffixLogoAddr = provider.getAdapter(UrlModel.class).read(reader);
    }
    private void readerWrite_hasWaterMark(JsonReader reader, Video object) throws IOException {
        Boolean readValue = provider.getAdapter(Boolean.class).read(reader);
        if (readValue != null) {
            object.hasWaterMark = readValue;
        }
    }
    /**
     * The key has_download_suffix_logo_addr fills hasSuffixWaterMark, and has_watermark fills
     * hasWaterMark. A null for either keeps the earlier value.
     */
    private void readerWrite_hasSuffixWaterMark(JsonReader reader, Video object) throws IOException {
        Boolean readValue = provider.getAdapter(Boolean.class).read(reader);
        if (readValue != null) {
            object.hasSuffixWaterMark = readValue;
        }
    }
    private void readerWrite_ratio(JsonReader reader, Video object) throws IOException {
        object.ratio = provider.getAdapter(String.class).read(reader);
    }
    private void readerWrite_meta(JsonReader reader, Video object) throws IOException {
        object.meta = provider.getAdapter(String.class).read(reader);
    }
    private void readerWrite_miscDownloadAddrs(JsonReader reader, Video object) throws IOException {
        object.miscDownloadAddrs = provider.getAdapter(String.class).read(reader);
    }
    /**
     * The list adapter comes from a fresh ListTypeToken on each call. Its element handling is
     * decided by that adapter, and the result, null included, replaces bitRate.
     */
    private void readerWrite_bitRate(JsonReader reader, Video object) throws IOException {
        object.bitRate = provider.getAdapterFor(new ListTypeToken()).read(reader);
    }
    private void readerWrite_pilotLength(JsonReader reader, Video object) throws IOException {
        Integer readValue = provider.getAdapter(Integer.class).read(reader);
        if (readValue != null) {
            object.pilotLength = readValue;
        }
    }
    /**
     * need_set_token sets this flag, unlike the Music adapter, where is_audio_url_with_cookie sets
     * its needSetCookie.
     */
    private void readerWrite_needSetCookie(JsonReader reader, Video object) throws IOException {
        Boolean readValue = provider.getAdapter(Boolean.class).read(reader);
        if (readValue != null) {
            object.needSetCookie = readValue;
        }
    }
    private void readerWrite_cachedOuterCoverUrl(JsonReader reader, Video object) throws IOException {
        object.cachedOuterCoverUrl = provider.getAdapter(UrlModel.class).read(reader);
    }
    /**
     * The int[] adapter decides how the JSON array is read. Its result replaces
     * cachedOuterCoverSize as a whole rather than filling an existing array.
     */
    private void readerWrite_cachedOuterCoverSize(JsonReader reader, Video object) throws IOException {
        object.cachedOuterCoverSize = provider.getAdapter(int[].class).read(reader);
    }

    // Returns false when the JSON name is not a field of Video.
    @Override
    public final boolean readField(String name, Object object, JsonReader reader) throws IOException {
        // Matching is exact and case-sensitive. The camelCase keys cachedOuterCoverUrl and
        // cachedOuterCoverSize must appear spelled that way. As in the Music adapter, the cast to
        // Video runs only for a recognised name.
        switch (name) {
            case "play_addr":
                readerWrite_playAddr(reader, (Video)object);
                break;
            case "play_addr_bytevc1":
                readerWrite_playAddrBytevc1(reader, (Video)object);
                break;
            case "play_addr_h264":
                readerWrite_h264PlayAddr(reader, (Video)object);
                break;
            case "is_drm_source":
                readerWrite_enableIntertrustDrm(reader, (Video)object);
                break;
            case "video_model":
                readerWrite_dVideoModel(reader, (Video)object);
                break;
            case "play_addr_dns_result":
                readerWrite_playAddrDnsResult(reader, (Video)object);
                break;
            case "is_callback":
                readerWrite_isCallback(reader, (Video)object);
                break;
            case "width":
                readerWrite_width(reader, (Video)object);
                break;
            case "height":
                readerWrite_height(reader, (Video)object);
                break;
            case "duration":
                readerWrite_videoLength(reader, (Video)object);
                break;
            case "origin_cover":
                readerWrite_originCover(reader, (Video)object);
                break;
            case "dynamic_cover":
                readerWrite_dynamicCover(reader, (Video)object);
                break;
            case "cover":
                readerWrite_cover(reader, (Video)object);
                break;
            case "animated_cover":
                readerWrite_animatedCover(reader, (Video)object);
                break;
            case "caption_download_addr":
                readerWrite_captionDownloadAddr(reader, (Video)object);
                break;
            case "new_download_addr":
                readerWrite_newDownloadAddr(reader, (Video)object);
                break;
            case "ui_alike_download_addr":
                readerWrite_uiAlikeAddr(reader, (Video)object);
                break;
            case "download_addr":
                readerWrite_downloadAddr(reader, (Video)object);
                break;
            case "download_suffix_logo_addr":
                readerWrite_suffixLogoAddr(reader, (Video)object);
                break;
            case "has_watermark":
                readerWrite_hasWaterMark(reader, (Video)object);
                break;
            case "has_download_suffix_logo_addr":
                readerWrite_hasSuffixWaterMark(reader, (Video)object);
                break;
            case "ratio":
                readerWrite_ratio(reader, (Video)object);
                break;
            case "meta":
                readerWrite_meta(reader, (Video)object);
                break;
            case "misc_download_addrs":
                readerWrite_miscDownloadAddrs(reader, (Video)object);
                break;
            case "bit_rate":
                readerWrite_bitRate(reader, (Video)object);
                break;
            case "real_duration":
                readerWrite_pilotLength(reader, (Video)object);
                break;
            case "need_set_token":
                readerWrite_needSetCookie(reader, (Video)object);
                break;
            case "cachedOuterCoverUrl":
                readerWrite_cachedOuterCoverUrl(reader, (Video)object);
                break;
            case "cachedOuterCoverSize":
                readerWrite_cachedOuterCoverSize(reader, (Video)object);
                break;
            // Nothing is read for an unknown name, so the value stays pending in the reader for
            // the caller.
            default:
                return false;
        }
        // Reached only after a helper has read the value. A repeated key simply overwrites the
        // earlier result under the same null rules as its helper.
        return true;
    }

    @Override
    public final Object newInstance() {
        // Supplies the empty Video that readField fills. Constructor defaults remain for boxed
        // fields whose JSON value is null or missing.
        return new Video();
    }
}
