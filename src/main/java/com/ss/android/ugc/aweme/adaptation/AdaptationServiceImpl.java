/*
 * Implements IAdaptationService with fixed answers. Every query reports no adaptation, both config
 * lookups give null, crop height is 0, and the layout and binding calls do nothing. hideView is
 * the only method with a visible effect.
 */
package com.ss.android.ugc.aweme.adaptation;

import X.AdaptationConfig;

import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.aweme.adaptation.api.IAdaptationService;
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

/**
 * Screen adaptation with no adaptation configured: no feature is adapted, videos are not cropped
 * (crop type 0, as VideoCropDeviceConfig's defaults) and device levels pass through unchanged.
 */
public final class AdaptationServiceImpl implements IAdaptationService {
    @Override
    public final boolean isAdaptationEnabled() {
        return false;
    }

    @Override
    public final boolean shouldAdapt() {
        return false;
    }

    @Override
    public final boolean isSupported(String featureName) {
        return false;
    }

    @Override
    public final int getDeviceLevel() {
        return 0;
    }

    @Override
    public final int mapDeviceLevel(int level) {
        // Identity mapping: a level of 3 comes back as 3, so callers see the raw device level.
        return level;
    }

    @Override
    public final AdaptationConfig findAdaptationConfig(String featureName) {
        // Null for every feature name, here and in getAdaptationConfig, so callers of either
        // lookup must handle a null config.
        return null;
    }

    @Override
    public final AdaptationConfig getAdaptationConfig(String featureName) {
        return null;
    }

    @Override
    public final int getVideoCropType(Aweme aweme) {
        return 0;
    }

    @Override
    public final int getCropHeight(Aweme aweme) {
        return 0;
    }

    @Override
    public final void applyLayout(int width, int height, boolean immersive, boolean dark) {
    }

    @Override
    public final void hideView(View view) {
        // A null view is ignored. GONE also frees the view's layout space, unlike INVISIBLE.
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public final void attachToContainer(ViewGroup container) {
    }

    @Override
    public final void bindVideoViews(Aweme aweme, View videoView, View coverView, View overlayView) {
    }
}
