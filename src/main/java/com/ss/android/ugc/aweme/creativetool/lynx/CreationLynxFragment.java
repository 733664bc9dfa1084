/*
 * Base fragment that shows a LynxView loading the URL a subclass gives from getUrl, tagged with
 * the fragment's creation time. onCreate records that time and then calls initData and initExtra,
 * onActivityCreated finds the view in rootView and loads it, and onDestroy destroys it; both
 * onCreate and onActivityCreated are final, so subclasses customise only through the hooks and
 * getUrl.
 */
package com.ss.android.ugc.aweme.creativetool.lynx;

import app.layout.LynxView;
import app.layout.UrlBuilder;

import android.os.Bundle;
import android.view.View;

import com.ss.android.ugc.aweme.creativetool.common.activity.CreationFragment;
import com.tiktok.lite.go.R;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class CreationLynxFragment extends CreationFragment {
    public LynxView lynxView;
    public long createTime;
    /**
     * Id-to-view cache filled by _$_findCachedViewById and emptied in onDestroyView.
     */
    public final Map<Integer, View> viewCache;

    public CreationLynxFragment() {
        this(0);
    }

    // The argument is ignored; the layout is always R.layout.l9.
    public CreationLynxFragment(int i) {
        super(R.layout.l9);
        this.viewCache = new LinkedHashMap();
    }

    @Override // com.ss.android.ugc.aweme.creativetool.common.activity.CreationFragment
    public void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    @Override // com.ss.android.ugc.aweme.creativetool.common.activity.CreationFragment
    public View _$_findCachedViewById(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View mView = this.mView;
        // Misses are not cached, so an id absent now is searched again on the next call; before
        // the view exists nothing is found.
        if (mView == null || (view = mView.findViewById(i)) == null) {
            return null;
        }
        map.put(Integer.valueOf(i), view);
        return view;
    }

    public void initData() {
    }

    public void initExtra() {
    }

    public abstract String getUrl();

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        View root = this.rootView;
        LynxView lynxView = this.lynxView = (LynxView) root.findViewById(R.id.vr);
        lynxView.load(UrlBuilder.build(this.createTime, getUrl()), null, null, null, false);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Set before the hooks run so that onActivityCreated, which follows onCreate, can pass it
        // to UrlBuilder.
        this.createTime = System.currentTimeMillis();
        initData();
        initExtra();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LynxView lynxView = this.lynxView;
        // Null until onActivityCreated has run.
        if (lynxView != null) {
            lynxView.destroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }
}
