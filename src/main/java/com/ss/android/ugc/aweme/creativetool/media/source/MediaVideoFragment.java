/*
 * Supplies the video source page: a lazily built SourceConfig, four extra video observers added on
 * top of the base ones, and a first-frame report limited to configured media types 0 and 2.
 * MediaEvent values with flag bit 0 set become refreshDataList calls that replace or append
 * according to event.replace.
 */
package com.ss.android.ugc.aweme.creativetool.media.source;

import X.ActionRef;
import X.EmptyList;
import kotlin.LazyKt;
import kotlin.Lazy;
import X.ListUtils2;
import X.MediaEvent;
import X.SourceConfig;

import Y.ObserverAdapter;

public final class MediaVideoFragment extends MediaSourceFragment {
    public final Lazy sourceConfigLazy = LazyKt.lazy(
            new ActionRef(this, 134));

    public static final int DEFAULT_TYPE = 0;

    @Override
    public final void reportFirstFrame() {
        final int allMediaType =
                getViewModel().config.mediaType;
        // Any other type skips the whole base report, including the background task and the
        // firstFrameEvent post.
        if ((allMediaType == 0 ||
                allMediaType == 2)) {
            super.reportFirstFrame();
        }
    }

    @Override
    public final SourceConfig getSourceConfig() {
        return (SourceConfig) sourceConfigLazy.getValue();
    }

    @Override
    public final void observeViewModel() {
        super.observeViewModel();
        getViewModel().videoLoadData.observe(getViewLifecycleOwner(), new ObserverAdapter(this, 74));
        getViewModel().mediaListData.observe(getViewLifecycleOwner(), new ObserverAdapter(this, 75));
        getViewModel().visibilityEvents.observe(getViewLifecycleOwner(), new ObserverAdapter(this, 76));
        getViewModel().durationData.observe(getViewLifecycleOwner(), new ObserverAdapter(this, 77));
    }

    @Override
    public final void handleMediaEvent(MediaEvent event) {
        // Only bit 0 is tested; for example, flags 3 triggers a refresh and flags 2 does nothing.
        if ((event.flags & 1) != 0) {
            refreshDataList(
                    ListUtils2.convert(event.payload.items,
                            EmptyList.INSTANCE), event.replace);
        }
    }
}
