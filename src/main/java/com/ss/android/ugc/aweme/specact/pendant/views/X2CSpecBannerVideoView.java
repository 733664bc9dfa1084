/*
 * Inflate descriptor for a banner video view. It reports a single fixed layout resource, allows
 * caching, and hands back the view id and activity class passed to its constructor.
 */
package com.ss.android.ugc.aweme.specact.pendant.views;

import android.app.Activity;

import com.ss.android.ugc.aweme.legoImp.inflate.X2CBaseInflate;
import com.tiktok.lite.go.R;

public class X2CSpecBannerVideoView extends X2CBaseInflate {

    /**
     * Remains -1 after the no-argument constructor. It is only set, together with activityClass,
     * by the two-argument constructor.
     */
    public int viewId = -1;
    public Class<? extends Activity> activityClass;

    public X2CSpecBannerVideoView() {
    }

    public X2CSpecBannerVideoView(int layout, Class<? extends Activity> activity) {
        super();
        this.viewId = layout;
        this.activityClass = activity;
    }

    @Override
    public final int getViewId() {
        return this.viewId;
    }

    @Override
    public final Class<? extends Activity> getActivityClass() {
        return this.activityClass;
    }

    @Override
    public final int[] getLayoutIds() {
        return new int[] {R.layout.o1};
    }

    @Override
    public final boolean isCacheable() {
        return true;
    }

}
