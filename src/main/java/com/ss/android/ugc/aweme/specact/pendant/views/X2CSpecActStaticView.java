/*
 * Inflate settings for a single cacheable layout with no activity class; getLayoutIds() lists
 * R.layout.qn, while getLayoutId() returns layoutId, which stays -1 until assigned.
 */
package com.ss.android.ugc.aweme.specact.pendant.views;

import android.app.Activity;

import com.ss.android.ugc.aweme.legoImp.inflate.X2CBaseInflate;
import com.tiktok.lite.go.R;

public class X2CSpecActStaticView extends X2CBaseInflate {

    public int layoutId = -1;

    @Override
    public final int getLayoutId() {
        return layoutId;
    }

    @Override
    public final Class<? extends Activity> getActivityClass() {
        return null;
    }

    @Override
    public final int[] getLayoutIds() {
        return new int[]{
                R.layout.qn
        };
    }

    @Override
    public final boolean isCacheable() {
        return true;
    }
}
