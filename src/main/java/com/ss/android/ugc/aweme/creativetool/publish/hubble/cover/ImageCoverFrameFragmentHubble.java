/*
 * Shows the album's images as a horizontal frame strip with fixed 38 dp thumbnails and 50 dp
 * frames, starting at the image index stored in CoverInfo. Unlike the bottom strip, it creates its
 * own FrameListenerManager from the PublishContext and gives it a FrameChangeListener. It also
 * binds a handler to the frameChanged event. onDestroy releases the manager only if
 * onActivityCreated created it.
 */
package com.ss.android.ugc.aweme.creativetool.publish.hubble.cover;

import shared.DimensionUtils;
import shared.ObserverBinder;
import shared.ImageListConverter;
import shared.DpUtils;
import shared.FrameListenerManager;
import shared.HubbleViewModel2;
import shared.HubbleState;
import shared.CoverFrameAdapter;
import shared.AlbumViewModel;
import shared.FrameItemDecoration;
import shared.FrameChangeListener;
import shared.FrameEventKey;
import shared.LazyValueProvider;
import shared.MediaActionListener;
import shared.ActionHandler3;
import kotlin.Lazy;
import kotlin.LazyKt;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.creativetool.common.activity.HubbleFragment;
import com.ss.android.ugc.aweme.creativetool.publish.PublishContext;
import com.ss.android.ugc.aweme.creativetool.publish.hubble.model.CoverInfo;
import com.tiktok.lite.go.R;

import java.util.ArrayList;
import java.util.List;

public final class ImageCoverFrameFragmentHubble extends HubbleFragment<HubbleViewModel2, HubbleState> {
    // the provider id selects which value each lazy resolves
    public final Lazy coverInfoLazy = LazyKt.lazy(new LazyValueProvider(this, 195));

    public final Lazy albumViewModelLazy = LazyKt.lazy(new LazyValueProvider(this, 194));

    public final Lazy publishContextLazy = LazyKt.lazy(new LazyValueProvider(this, 196));
    public RecyclerView frameList;

    /**
     * Both sizes are converted from dp to pixels once, when the fragment is constructed.
     */
    public final int thumbSize = DimensionUtils.dpToPx(DpUtils.dp(38));
    public final int frameSize = DimensionUtils.dpToPx(DpUtils.dp(50));

    public CoverFrameAdapter frameAdapter;

    public int currentIndex;

    public FrameListenerManager listenerManager;

    public ImageCoverFrameFragmentHubble() {
        super(R.layout.ru);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        frameList = rootView.findViewById(R.id.aw7);

        CoverInfo coverInfo = (CoverInfo) coverInfoLazy.getValue();
        currentIndex = coverInfo.imageCurrentIndex;
        frameAdapter = new CoverFrameAdapter(thumbSize, frameSize, currentIndex, new ActionHandler3(this, 71));
        // There are no null checks here: the album data and its image list must already exist, or
        // this line throws NullPointerException.
        List frames = ImageListConverter.convert(((AlbumViewModel) albumViewModelLazy.getValue()).getState().imageAlbumData.imageDataList);
        // The adapter gets its own copy of the frames and refreshes them before it is set on the
        // list.
        frameAdapter.items = new ArrayList<>(frames);
        frameAdapter.refreshItems();
        frameList.setAdapter(frameAdapter);
        // The layout is horizontal and not reversed, so the first image sits at the start.
        frameList.setLayoutManager(new LinearLayoutManager(frameList.getContext(), LinearLayoutManager.HORIZONTAL, false));
        frameList.addItemDecoration(new FrameItemDecoration(this));

        PublishContext publishContext = (PublishContext) publishContextLazy.getValue();
        // The manager is built here rather than lazily, so the field stays null until this method
        // runs.
        listenerManager = new FrameListenerManager(publishContext, false);
        listenerManager.addListener(new FrameChangeListener(this), null);
        ObserverBinder.bind(this, this, FrameEventKey.frameChanged, new MediaActionListener(this, 405));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Covers the case where the fragment is destroyed before onActivityCreated set
        // listenerManager.
        if (listenerManager != null) {
            listenerManager.release();
        }
    }
}
