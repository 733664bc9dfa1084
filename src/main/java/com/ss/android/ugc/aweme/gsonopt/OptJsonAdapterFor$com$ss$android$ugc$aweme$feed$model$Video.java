/*
 * Fills a Video from JSON. newInstance creates the empty target, and each readField call handles
 * one key by reading its value through the provider's adapter for the field's type and storing the
 * result. Object-typed fields such as the cover and address models take whatever is read, null
 * included, while Boolean and Integer fields are written only when the value read is non-null.
 * Unlisted keys return false with their value unread. "duration" is the one key whose value is
 * read after the switch.
 */
package com.ss.android.ugc.aweme.gsonopt;

import app.core.ListTypeToken;
import app.core.GsonAdapterProvider;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import app.core.MapTypeToken;

import com.ss.android.ugc.aweme.minilite.base.model.UrlModel;
import com.ss.android.ugc.aweme.feed.model.FakeLandscapeInfo;
import com.ss.android.ugc.aweme.minilite.feed.model.Video;
import com.ss.android.ugc.aweme.minilite.feed.model.VideoUrlModel;
import com.ss.android.ugc.aweme.feed.model.video.PlayTokenAuth;

import java.util.HashMap;
import java.util.List;

public class OptJsonAdapterFor$com$ss$android$ugc$aweme$feed$model$Video extends BaseAdapter {

    public OptJsonAdapterFor$com$ss$android$ugc$aweme$feed$model$Video(GsonAdapterProvider paramGsonAdapterProvider) {
        super(paramGsonAdapterProvider);
    }

    @Override
    public final Object newInstance() {
        return new Video();
    }

    @Override
    public final boolean readField(String paramString, Object paramObject, JsonReader paramJsonReader) throws IOException {
        switch (paramString) {
            default:
                // Nothing is read here, so the reader is still positioned on this key's value.
                return false;
            case "fake_landscape_video_info":
                ((Video) paramObject).fakeLandscapeInfo = (FakeLandscapeInfo) provider.getAdapter(FakeLandscapeInfo.class).read(paramJsonReader);
                return true;
            // origin_cover, cachedOuterCoverUrl and the other cover and address keys all use the
            // same UrlModel adapter, and a JSON null sets the field to null.
            case "origin_cover":
                ((Video) paramObject).originCover = (UrlModel) provider.getAdapter(UrlModel.class).read(paramJsonReader);
                return true;
            case "cachedOuterCoverUrl":
                ((Video) paramObject).cachedOuterCoverUrl = (UrlModel) provider.getAdapter(UrlModel.class).read(paramJsonReader);
                return true;
            // video_model is stored as a raw String in dVideoModel and is not parsed into a model.
            case "video_model":
                ((Video) paramObject).dVideoModel = (String) provider.getAdapter(String.class).read(paramJsonReader);
                return true;
            case "has_watermark":
                // localObject is declared here and reused by every later case through the switch
                // block's shared scope, so moving this case below one that assigns localObject
                // would stop the code compiling.
                Object localObject = provider.getAdapter(Boolean.class).read(paramJsonReader);
                // A JSON null leaves hasWaterMark at whatever the new Video already held instead
                // of writing null.
                if (localObject != null) {
                    ((Video) paramObject).hasWaterMark = ((Boolean) localObject);
                }
                return true;
            case "real_duration":
                // real_duration feeds pilotLength, not videoLength; duration is read into
                // videoLength after the switch.
                localObject = provider.getAdapter(Integer.class).read(paramJsonReader);
                if (localObject != null) {
                    ((Video) paramObject).pilotLength =(Integer) localObject;
                }
                return true;
            // Collection fields take their adapter from getAdapterFor with a token object rather
            // than getAdapter with a class, and a new token is built on each call.
            case "bit_rate":
                ((Video) paramObject).bitRate = (List) provider.getAdapterFor(new ListTypeToken()).read(paramJsonReader);
                return true;
            case "download_suffix_logo_addr":
                ((Video) paramObject).suffixLogoAddr = (UrlModel) provider.getAdapter(UrlModel.class).read(paramJsonReader);
                return true;
            case "new_download_addr":
                ((Video) paramObject).newDownloadAddr = (UrlModel) provider.getAdapter(UrlModel.class).read(paramJsonReader);
                return true;
            // misc_download_addrs is kept as a plain String and is not parsed into a model.
            case "misc_download_addrs":
                ((Video) paramObject).miscDownloadAddrs = (String) provider.getAdapter(String.class).read(paramJsonReader);
                return true;
            case "need_set_token":
                localObject = provider.getAdapter(Boolean.class).read(paramJsonReader);
                if (localObject != null) {
                    ((Video) paramObject).needSetCookie = ((Boolean) localObject);
                }
                return true;
            case "dynamic_cover":
                ((Video) paramObject).dynamicCover = (UrlModel) provider.getAdapter(UrlModel.class).read(paramJsonReader);
                return true;
            case "ui_alike_download_addr":
                ((Video) paramObject).uiAlikeAddr = (UrlModel) provider.getAdapter(UrlModel.class).read(paramJsonReader);
                return true;
            // The int array is taken as the provider's int[] adapter returns it; no length is
            // checked here.
            case "cachedOuterCoverSize":
                ((Video) paramObject).cachedOuterCoverSize = (int[]) provider.getAdapter(int[].class).read(paramJsonReader);
                return true;
            case "width":
                localObject = provider.getAdapter(Integer.class).read(paramJsonReader);
                if (localObject != null) {
                    ((Video) paramObject).width = ((Integer) localObject);
                }
                return true;
            case "ratio":
                ((Video) paramObject).ratio = (String) provider.getAdapter(String.class).read(paramJsonReader);
                return true;
            case "token_auth":
                ((Video) paramObject).drmTokenAuth = (PlayTokenAuth) provider.getAdapter(PlayTokenAuth.class).read(paramJsonReader);
                return true;
            case "cover":
                ((Video) paramObject).cover = (UrlModel) provider.getAdapter(UrlModel.class).read(paramJsonReader);
                return true;
            case "caption_download_addr":
                ((Video) paramObject).captionDownloadAddr = (UrlModel) provider.getAdapter(UrlModel.class).read(paramJsonReader);
                return true;
            case "download_addr":
                ((Video) paramObject).downloadAddr = (UrlModel) provider.getAdapter(UrlModel.class).read(paramJsonReader);
                return true;
            case "meta":
                ((Video) paramObject).meta = (String) provider.getAdapter(String.class).read(paramJsonReader);
                return true;
            // play_addr_bytevc1, play_addr_h264 and play_addr all go through the same
            // VideoUrlModel adapter into three separate fields.
            case "play_addr_bytevc1":
                ((Video) paramObject).playAddrBytevc1 = ((VideoUrlModel) provider.getAdapter(VideoUrlModel.class).read(paramJsonReader));
                return true;
            case "is_callback":
                localObject = provider.getAdapter(Boolean.class).read(paramJsonReader);
                if (localObject != null) {
                    ((Video) paramObject).isCallback = ((Boolean) localObject);
                }
                return true;
            // The map read through MapTypeToken is cast to HashMap, so the adapter must yield a
            // HashMap or this line throws ClassCastException.
            case "play_addr_dns_result":
                ((Video) paramObject).playAddrDnsResult = (HashMap) provider.getAdapterFor(new MapTypeToken()).read(paramJsonReader);
                return true;
            case "has_download_suffix_logo_addr":
                localObject = provider.getAdapter(Boolean.class).read(paramJsonReader);
                if (localObject != null) {
                    ((Video) paramObject).hasSuffixWaterMark = ((Boolean) localObject);
                }
                return true;
            case "height":
                // width and height are both null-guarded, so an explicit null for either keeps the
                // constructor's value rather than null.
                localObject = provider.getAdapter(Integer.class).read(paramJsonReader);
                if (localObject != null) {
                    ((Video) paramObject).height = ((Integer) localObject);
                }
                return true;
            case "animated_cover":
                ((Video) paramObject).animatedCover = (UrlModel) provider.getAdapter(UrlModel.class).read(paramJsonReader);
                return true;
            case "is_drm_source":
                localObject = provider.getAdapter(Boolean.class).read(paramJsonReader);
                if (localObject != null) {
                    ((Video) paramObject).enableIntertrustDrm = ((Boolean) localObject);
                }
                return true;
            case "play_addr_h264":
                ((Video) paramObject).h264PlayAddr = ((VideoUrlModel) provider.getAdapter(VideoUrlModel.class).read(paramJsonReader));
                return true;
            case "play_addr":
                ((Video) paramObject).playAddr = ((VideoUrlModel) provider.getAdapter(VideoUrlModel.class).read(paramJsonReader));
                return true;
            case "duration":
                // Breaks out so the code after the switch reads this value; every other matched
                // key returns inside the switch.
                break;
        }
        // Reached only for duration. A non-null Integer becomes videoLength, and a JSON null
        // leaves it as constructed; this declaration does not clash with the one inside the switch
        // because that scope has closed.
        Object localObject = provider.getAdapter(Integer.class).read(paramJsonReader);
        if (localObject != null) {
            ((Video) paramObject).videoLength = ((Integer) localObject);
        }
        return true;
    }
}
