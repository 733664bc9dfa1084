/*
 * Builds the bottom strip of the image cover picker. It turns the album's images into frame items
 * and shows them in the CoverRecyclerView's list, starting at the cover index from CoverInfo. It
 * then links the adapter to a FrameListenerManager so that frame events reach it. The lazies
 * resolve on their first getValue call, all during onActivityCreated. A handler is bound to the
 * coverChanged event with this fragment as owner, and onDestroy releases the manager.
 */
package com.ss.android.ugc.aweme.creativetool.publish.hubble.cover;

import shared.DimensionUtils;
import shared.EmptyList;
import shared.ObserverBinder;
import shared.ImageListConverter;
import shared.CoverRecyclerView;
import shared.DpUtils;
import shared.FrameListenerManager;
import shared.HubbleViewModel2;
import shared.HubbleState;
import shared.CoverFrameAdapter;
import shared.SpacingItemDecoration;
import shared.FrameSelectListener;
import shared.AlbumViewModel;
import shared.CoverEventKey;
import shared.LazyValueProvider;
import shared.MediaActionListener;
import shared.ActionHandler3;
import kotlin.Lazy;
import kotlin.LazyKt;

import listeners.ClickListener;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.creativetool.common.activity.HubbleFragment;
import com.ss.android.ugc.aweme.creativetool.photomode.model.ImageAlbumData;
import com.ss.android.ugc.aweme.creativetool.photomode.model.ImageData;
import com.ss.android.ugc.aweme.creativetool.publish.hubble.model.CoverInfo;
import com.tiktok.lite.go.R;

import java.util.ArrayList;
import java.util.List;

public final class ImageCoverBottomFragmentHubble extends HubbleFragment<HubbleViewModel2, HubbleState> {
    // the provider id selects which value each lazy resolves
    public final Lazy coverInfoLazy = LazyKt.lazy(new LazyValueProvider(this, 190));

    public final Lazy albumViewModelLazy = LazyKt.lazy(new LazyValueProvider(this, 189));
    public final Lazy bottomLazy = LazyKt.lazy(new LazyValueProvider(this, 191));

    public final Lazy extraLazy = LazyKt.lazy(new LazyValueProvider(this, 192));

    public final Lazy listenerManagerLazy = LazyKt.lazy(new LazyValueProvider(this, 193));

    public CoverRecyclerView recyclerView;

    public int currentIndex;

    public ImageCoverBottomFragmentHubble() {
        super(R.layout.se);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rootView.findViewById(R.id.ayx).setOnClickListener(new ClickListener(this, 205));


        recyclerView = rootView.findViewById(R.id.blz);
        recyclerView.setVisibility(View.VISIBLE);

        ImageAlbumData imageAlbumData = ((AlbumViewModel) albumViewModelLazy.getValue()).getState().imageAlbumData;
        // Missing album data or a missing image list both yield EmptyList, so the strip starts
        // empty instead of throwing.
        List<ImageData> images = imageAlbumData != null ? imageAlbumData.imageDataList : null;
        List frameList = images != null ? ImageListConverter.convert(images) : EmptyList.INSTANCE;
        CoverInfo coverInfo = (CoverInfo) coverInfoLazy.getValue();
        // currentIndex keeps the CoverInfo index that the adapter below receives as its start
        // value.
        currentIndex = coverInfo.imageCurrentIndex;
        FrameListenerManager listenerManager = (FrameListenerManager) listenerManagerLazy.getValue();
        // thumbnail sizes come from the list view's own configuration
        CoverFrameAdapter adapter = new CoverFrameAdapter(recyclerView.thumbSize, recyclerView.frameSize, currentIndex, new ActionHandler3(this, 70));
        // The adapter gets its own ArrayList copy of the frames. refreshItems is called after the
        // list is assigned and before the adapter is attached.
        adapter.items = new ArrayList<>(frameList);
        adapter.refreshItems();
        recyclerView.listView.setAdapter(adapter);
        RecyclerView listView = recyclerView.listView;
        // The 12 dp gap passes through DpUtils.dp and then DimensionUtils.dpToPx to become pixels.
        listView.addItemDecoration(new SpacingItemDecoration(DimensionUtils.dpToPx(DpUtils.dp(12))));
        // FrameSelectListener wraps the adapter, so events from the manager reach this same
        // adapter instance.
        listenerManager.addListener(new FrameSelectListener(adapter), null);

        ObserverBinder.bind(this, this, CoverEventKey.coverChanged, new MediaActionListener(this, 395));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((FrameListenerManager) listenerManagerLazy.getValue()).release();
    }
}
