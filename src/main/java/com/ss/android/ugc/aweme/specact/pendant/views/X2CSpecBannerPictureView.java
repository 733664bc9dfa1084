/*
 * Inflate descriptor for a banner picture view. It reports one fixed layout resource, marks its
 * result cacheable, and returns the view id and activity class given at construction.
 */
package com.ss.android.ugc.aweme.specact.pendant.views;

import android.app.Activity;

import com.ss.android.ugc.aweme.legoImp.inflate.X2CBaseInflate;
import com.tiktok.lite.go.R;

public class X2CSpecBannerPictureView extends X2CBaseInflate {

    /**
     * Stays -1 when the no-argument constructor is used. The two-argument constructor sets it from
     * its layout argument, and activityClass then stays null.
     */
    public int viewId = -1;
    public Class<? extends Activity> activityClass;

    public X2CSpecBannerPictureView() {
    }

    public X2CSpecBannerPictureView(int layout, Class<? extends Activity> activity) {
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
        return new int[] {R.layout.nz};
    }

    @Override
    public final boolean isCacheable() {
        return true;
    }

}
