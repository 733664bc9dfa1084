package com.ss.android.ugc.aweme.ad.photomode;

import com.ss.android.ugc.aweme.ad.feed.photomode.IAdPhotoModeService;
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

/**
 * Plain stand-in for the photo mode ad service: no ad SDK is present, so no photo ad is shown or
 * reported. It still keeps the viewing state its callers hand in (enter method, current photo,
 * time spent), which reset() clears.
 */
public final class AdPhotoModeServiceImpl implements IAdPhotoModeService {
    private String enterMethod;
    private int photoIndex;
    private long photoDuration;

    @Override
    public final void reportPhotoModeShow(int position, int total, String enterFrom, Aweme aweme) {
    }

    @Override
    public final void setEnterMethod(String enterMethod) {
        this.enterMethod = enterMethod;
    }

    @Override
    public final void onPhotoPageChanged(int fromIndex, int toIndex, Aweme aweme) {
        photoIndex = toIndex;
    }

    @Override
    public final void showPhotoModeAd(Aweme aweme, int index) {
    }

    @Override
    public final void onPhotoModeItemClick(int index, Aweme aweme) {
    }

    @Override
    public final void recordPlayDuration(long duration, Integer index, boolean finished) {
        photoDuration += duration;
    }

    @Override
    public final void onPhotoSwiped(int index) {
        photoIndex = index;
    }

    @Override
    public final int getPhotoIndex() {
        return photoIndex;
    }

    @Override
    public final void reportPhotoModeClick(int index, String label, Aweme aweme) {
    }

    @Override
    public final void reportPhotoModeEvent(int index, int total, String eventName, String enterFrom, Aweme aweme) {
    }

    @Override
    public final Integer getPhotoAdId(int index) {
        return null;
    }

    @Override
    public final long getPhotoDuration() {
        return photoDuration;
    }

    @Override
    public final String getEnterMethod() {
        return enterMethod;
    }

    @Override
    public final void reset() {
        enterMethod = null;
        photoIndex = 0;
        photoDuration = 0;
    }
}
