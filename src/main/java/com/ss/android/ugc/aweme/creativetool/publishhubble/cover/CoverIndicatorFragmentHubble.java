/*
 * Thumbnail strip on the cover page. It reads the current index from the cover info and fills a
 * horizontal RecyclerView with a copy of the publish context's image list. It then starts a
 * PreviewLoader with a callback bound to this fragment. The adapter receives a FragmentIntAction
 * bound to the fragment, an ActivityCallback is bound to CoverIndicatorKey, and the loader is
 * released in onDestroy.
 */
package com.ss.android.ugc.aweme.creativetool.publishhubble.cover;

import app.layout.ComponentSupplier;
import app.layout.CoverEditor;
import app.layout.CoverFrameState;
import app.layout.CoverFrameViewModel;
import app.layout.CoverIndicatorKey;
import app.layout.FragmentIntAction;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.layout.LiveDataBinder;
import app.layout.ListCopier;
import app.layout.PreviewLoadCallback;
import app.layout.PreviewLoader;
import app.layout.ThumbnailAdapter;
import app.layout.ThumbnailScrollListener;
import app.layout.ActivityCallback;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.creativetool.common.activity.HubbleFragment;
import com.ss.android.ugc.aweme.creativetool.cover.CoverInfo;
import com.ss.android.ugc.aweme.creativetool.publish.PublishContext;
import com.tiktok.lite.go.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CoverIndicatorFragmentHubble extends HubbleFragment<CoverFrameState, CoverFrameViewModel> {
    /**
     * Each lazy dependency is resolved through ComponentSupplier on its first getValue call.
     */
    public final Lazy coverInfoLazy$delegate = LazyKt.lazy(new ComponentSupplier(this, 101));
    public final Lazy editorLazy$delegate = LazyKt.lazy(new ComponentSupplier(this, 100));
    public final Lazy publishContextLazy$delegate = LazyKt.lazy(new ComponentSupplier(this, 102));
    public PreviewLoader frameLoader;
    public RecyclerView recyclerView;
    public ThumbnailAdapter adapter;
    /**
     * Starts as CoverInfo.imageCurrentIndex and is also handed to the adapter as its initial
     * index.
     */
    public int currentIndex;
    public final Map<Integer, View> viewCache = (Map)new LinkedHashMap();

    @Override
    public final void _$_clearFindViewByIdCache() {
        viewCache.clear();
    }

    @Override
    public final View _$_findCachedViewById(int i) {
        View view = viewCache.get(i);
        if (view == null) {
            View v = getView();
            view = v == null ? null : v.findViewById(i);
            if (view == null) {
                return null;
            }
            viewCache.put(i, view);
        }
        return view;
    }

    public CoverIndicatorFragmentHubble() {
        super(R.layout.hd);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View root = rootView;
        recyclerView = (RecyclerView) root.findViewById(R.id.xt);
        CoverInfo coverInfo = (CoverInfo) coverInfoLazy$delegate.getValue();
        currentIndex = coverInfo.imageCurrentIndex;
        adapter = new ThumbnailAdapter(currentIndex, new FragmentIntAction(CoverIndicatorFragmentHubble.this, 1));
        // The album list is copied, first by ListCopier and then into a new ArrayList, so adding
        // or removing items in the adapter's list does not change the album data; the item objects
        // themselves are shared.
        List list = ListCopier.copy(((CoverEditor) editorLazy$delegate.getValue()).getPublishContext().imageAlbumData.imageDataList);
        adapter.thumbnailItemList = new ArrayList<>(list);
        adapter.refresh();
        recyclerView.setAdapter(adapter);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, and reverse layout is off.
        recyclerView.setLayoutManager(new LinearLayoutManager(root.getContext(), 0, false));
        // Index -1 appends this decoration after any that were already added.
        recyclerView.addItemDecoration(new ThumbnailScrollListener(CoverIndicatorFragmentHubble.this), -1);
        PublishContext publishContext = (PublishContext) publishContextLazy$delegate.getValue();
        this.frameLoader = new PreviewLoader(publishContext , false);
        // Loading starts here with a callback bound to this fragment and a null second argument.
        this.frameLoader.load(new PreviewLoadCallback(CoverIndicatorFragmentHubble.this), null);
        LiveDataBinder.bind(CoverIndicatorFragmentHubble.this, CoverIndicatorFragmentHubble.this, CoverIndicatorKey.KEY, new ActivityCallback(CoverIndicatorFragmentHubble.this, 10));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // frameLoader stays null if onActivityCreated never ran, which is why it is checked before
        // release.
        PreviewLoader loader = frameLoader;
        if (loader != null) {
            loader.release();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clears cached views so that a new view hierarchy is not served stale ones.
        _$_clearFindViewByIdCache();
    }
}
