/*
 * Adapts a single VideoUrlModel play address to VideoBitrateInfo. Urls, size, codec and key come
 * from the model, and the video id from the Aweme. Rate, quality and gear report 0, 0 and "",
 * since no BitRate entry backs this source.
 */
package app.core;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;
import com.ss.android.ugc.aweme.minilite.feed.model.VideoUrlModel;

import java.util.List;

/**
 * Bitrate info backed by a single play address.
 **/
public final class VideoUrlSource implements VideoBitrateInfo {

    public final Aweme aweme;
    /**
     * Must be non-null; the url, codec, key and size getters read it unchecked.
     */
    public final VideoUrlModel model;

    public VideoUrlSource(Aweme aweme, VideoUrlModel model) {
        this.aweme = aweme;
        this.model = model;
    }


    @Override
    public final List<String> getUrlList() {
        return model.urlList;
    }

    @Override
    public final int getCodecType() {
        // Same 1/0 codec mapping as BitRateSource, but taken from a boolean flag.
        return model.isBytevc1 ? 1 : 0;
    }

    @Override
    public final String getVideoExtra() {
        return null;
    }

    @Override
    public final String getVideoId() {
        return aweme.aid;
    }

    @Override
    public final void getHeight() {
    }

    @Override
    public final String getAccessKey() {
        return null;
    }

    @Override
    public final void getWidth() {
    }

    @Override
    public final int getBitRate() {
        return 0;
    }

    @Override
    public final String getKey() {
        String key = model.urlKey;
        // Without a urlKey, the key is derived from the model's uri by UrlKeyUtil.
        return key == null ? UrlKeyUtil.fromUri(model.getUri()) : key;
    }


    @Override
    public final String getUri() {
        return null;
    }

    @Override
    public final int getQualityType() {
        return 0;
    }

    @Override
    public final long getSize() {
        return model.size;
    }

    @Override
    public final String getGearName() {
        return "";
    }
}
