/*
 * Adapts one BitRate entry and its optional UrlModel to VideoBitrateInfo. The url list, key and
 * size come from the UrlModel, codec, rate, quality, gear and extra data come from the BitRate,
 * and the video id comes from the Aweme.
 */
package app.core;

import com.ss.android.ugc.aweme.minilite.base.model.UrlModel;
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;
import com.ss.android.ugc.aweme.minilite.feed.model.BitRate;

import java.util.List;

/**
 * Bitrate info backed by one entry of the video's bitrate list.
 **/
public final class BitRateSource implements VideoBitrateInfo {

    public final Aweme aweme;
    /**
     * May be null; the url, key and size getters then return null, null and 0.
     */
    public final UrlModel urlModel;
    /**
     * Read without a null check by the codec, extra, rate, quality and gear getters, so it must be
     * non-null.
     */
    public final BitRate bitRate;

    public BitRateSource(Aweme aweme, UrlModel urlModel, BitRate bitRate) {
        this.aweme = aweme;
        this.urlModel = urlModel;
        this.bitRate = bitRate;
    }

    @Override
    public final List<String> getUrlList() {
        UrlModel model = urlModel;
        return model != null ? model.urlList : null;
    }


    @Override
    public final void getWidth() {
    }

    @Override
    public final int getCodecType() {
        // Only a value of exactly 1 counts as bytevc1; 0 or 2 both map to codec 0.
        return bitRate.isBytevc1() == 1 ? 1 : 0;
    }

    @Override
    public final void getHeight() {
    }

    @Override
    public final String getVideoExtra() {
        return bitRate.videoExtra;
    }


    @Override
    public final String getVideoId() {
        return aweme.aid;
    }

    @Override
    public final String getAccessKey() {
        return null;
    }

    @Override
    public final int getBitRate() {
        return bitRate.getBitRate();
    }

    @Override
    public final String getKey() {
        UrlModel model = urlModel;
        return model != null ? model.urlKey : null;
    }

    @Override
    public final String getUri() {
        return null;
    }

    @Override
    public final int getQualityType() {
        return bitRate.getQualityType();
    }

    @Override
    public final long getSize() {
        UrlModel model = urlModel;
        return model == null ? 0 : model.size;
    }

    @Override
    public final String getGearName() {
        String str2 = bitRate.getGearName();
        // Callers always get a non-null gear name.
        return str2 == null ? "" : str2;
    }
}
