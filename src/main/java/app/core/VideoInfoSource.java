/*
 * Describes one feed video to the player from a Video model and its Aweme. Size, duration, ratio
 * and meta come from the Video, with 0, "" or null when it is absent. Bitrate and play-address
 * lists are built fresh as BitRateSource and VideoUrlSource adapters. getPlayerOptions fills in
 * the caller's PlayerOptions. The lifecycle methods do nothing, and the format is fixed to mp4.
 */
package app.core;

import android.os.Build;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;
import com.ss.android.ugc.aweme.minilite.feed.model.BitRate;
import com.ss.android.ugc.aweme.minilite.feed.model.Video;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Video description handed to the player for a feed item.
 **/
public final class VideoInfoSource implements PlayerVideoInfo {

    public final Video video;
    public final Aweme aweme;
    public final PlayerOptions config;
    public final PlayerOptions parentConfig;
    /**
     * Stored by reference; getExtras hands out copies, so readers cannot change it through that
     * getter.
     */
    public final Map<String, Object> extras;

    public VideoInfoSource(PlayerOptions playerOptions, Video video, Aweme aweme, Map pendingVideos) {
        this.config = playerOptions;
        this.video = video;
        this.parentConfig = null;
        this.aweme = aweme;
        this.extras = pendingVideos;
    }


    @Override
    public final void reset() {
    }


    @Override
    public final void release() {
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void stop() {
    }


    @Override
    public final void getAspectRatio() {
    }

    @Override
    public final HashMap getHeaders() {
        return null;
    }

    @Override
    public final List<VideoBitrateInfo> getBitRates() {
        // A fresh list per call; a null video or a missing or empty bitRate list yields an empty
        // list, never null.
        List<VideoBitrateInfo> result = new ArrayList<>();
        Video video = this.video;
        if (video != null) {
            List<BitRate> bitRate = video.bitRate;
            if (bitRate != null && bitRate.size() != 0) {
                List<BitRate> bitRateList = bitRate;
                final int size = bitRateList.size();
                for (int i = 0; i < size; i++) {
                    BitRate bitRate2 = bitRateList.get(i);
                    // One adapter per entry in list order, so three bitrates give three sources; a
                    // null playAddr is allowed because BitRateSource checks it.
                    result.add(new BitRateSource(aweme, bitRate2.playAddr, bitRate2));
                }
            }
        }
        return result;
    }

    @Override
    public final long getDuration() {
        Video video = this.video;
        return video != null ? video.videoLength : 0;
    }

    @Override
    public final String getKey() {
        // aweme is read without a check here and in getPlayerOptions and getPlayAddrs, so it must
        // be non-null.
        return aweme.aid;
    }

    @Override
    public final String getMeta() {
        Video video = this.video;
        return video != null ? video.meta : null;
    }

    @Override
    public final String getRatio() {
        String str2;
        Video video = this.video;
        if (video != null) {
            str2 = video.ratio;
            if (str2 != null) {
                str2 = video.ratio;
                return str2;
            }
        }
        // A missing video or ratio gives "" rather than null.
        str2 = "";
        return str2;
    }

    @Override
    public final HashMap<String, Object> getExtras() {
        HashMap<String, Object> hashMap = new HashMap<>();
        // A null extras map fails in putAll.
        hashMap.putAll(extras);
        return hashMap;
    }

    @Override
    public final String getFormat() {
        return "mp4";
    }

    @Override
    public final String getSource() {
        return null;
    }

    @Override
    public final PlayerOptions getPlayerOptions() {
        boolean hwDecodeAllowed = false;
        // The caller's PlayerOptions object is modified and returned itself on every call, not a
        // copy.
        PlayerOptions options = config;
        Video video = this.video;
        options.needSetCookie = video != null ? video.needSetCookie : false;
        // needSetCookie falls back to false without a video, and the session id is always the same
        // fixed string.
        options.sessionId = "mini_lite_feed";
        if (parentConfig != null) {
            if (parentConfig.renderEnabled) {
                config.renderEnabled = true;
            }
            config.preload = parentConfig.preload;
        }
        // Hardware decoding stays off for listed models on API 31 and 32.
        if (DeviceBlocklist.models.contains(Build.MODEL.toLowerCase(Locale.ROOT)) && (Build.VERSION.SDK_INT == 31 || Build.VERSION.SDK_INT == 32)) {
            hwDecodeAllowed = false;
        } else {
            hwDecodeAllowed = true;
        }
        // For example, a listed model on API 33, or an unlisted model on API 31, gets hardware
        // decoding allowed; the lookup lowercases the model with Locale.ROOT.
        config.hwDecodeAllowed = hwDecodeAllowed;
        config.autoPlay = true;
        // autoPlay is forced on and the tag is set from the Aweme's mdlVideoPath, whatever values
        // they held before.
        config.tag = aweme.mdlVideoPath;
        return config;
    }

    @Override
    public final List<VideoBitrateInfo> getPlayAddrs() {
        List<VideoBitrateInfo> result = new ArrayList<>();
        Video video = this.video;
        // At most two entries, H264 before bytevc1, each added only when that address exists.
        if (video != null && video.getPlayAddrH264() != null) {
            result.add(new VideoUrlSource(aweme, video.getPlayAddrH264()));
        }
        if (video != null && video.getPlayAddrBytevc1() != null) {
            result.add(new VideoUrlSource(aweme, video.getPlayAddrBytevc1()));
        }
        return result;
    }

    @Override
    public final int getVideoHeight() {
        Video video = this.video;
        // 0 when no video is attached; the width getter behaves the same way.
        return video != null ? video.height : 0;
    }

    @Override
    public final int getVideoWidth() {
        Video video = this.video;
        return video != null ? video.width : 0;
    }
}
