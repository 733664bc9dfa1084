/*
 * Declares a contract for device adaptation: feature switches and support checks, device level
 * lookup and mapping, per-feature config lookup, video crop decisions for an Aweme, and layout and
 * view operations. A shared companion object is exposed through a constant field. The interface
 * defines no call order and holds no state of its own.
 */
package com.ss.android.ugc.aweme.adaptation.api;

import X.AdaptationConfig;
import X.AdaptationServiceCompanion;

import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

public interface IAdaptationService {
    
    /**
     * Interface fields are implicitly public static final, so this reference is fixed once the
     * interface is initialized.
     */
    AdaptationServiceCompanion instance = AdaptationServiceCompanion.INSTANCE;

    boolean isAdaptationEnabled();
    boolean shouldAdapt();
    boolean isSupported(String featureName);
    
    int getDeviceLevel();
    int mapDeviceLevel(int level);
    
    AdaptationConfig findAdaptationConfig(String featureName);
    AdaptationConfig getAdaptationConfig(String featureName);
    
    int getVideoCropType(Aweme aweme);
    int getCropHeight(Aweme aweme);
    void applyLayout(int width, int height, boolean immersive, boolean dark);
    
    void hideView(View view);
    void attachToContainer(ViewGroup container);
    void bindVideoViews(Aweme aweme, View videoView, View coverView, View overlayView);
}
