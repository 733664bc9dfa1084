/*
 * Cover frame page: a TimelineView reports drag positions as fractions, and the fragment scales
 * them by the publish context's duration and sends them to the cover editor as SeekEvents. The
 * last position from onSeek is kept in seekPosition so that onResume can send it again. The cover
 * bitmap is recycled when the fragment is destroyed. Views looked up by id are cached in viewCache
 * until the view is destroyed.
 */
package com.ss.android.ugc.aweme.creativetool.publishhubble.cover;

import app.layout.ActivityCallback;
import app.layout.BitmapRecycler;
import app.layout.CoverEditor;
import app.layout.CoverFrameState;
import app.layout.CoverFrameViewModel;
import app.layout.CoverSeekFinishKey;
import app.layout.CoverSeekStartKey;
import app.layout.ComponentSupplier;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.layout.LiveDataBinder;
import app.layout.SeekCallback;
import app.layout.SeekEvent;
import app.layout.TimelineView;
import app.layout.ToolPage;

import app.lambda.ArgRunnable;
import app.lambda.LiveObserver;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.bytedance.bpea.transmit.hook.HandlerHook;
import com.ss.android.ugc.aweme.creativetool.common.activity.HubbleFragment;
import com.ss.android.ugc.aweme.creativetool.cover.CoverInfo;
import com.tiktok.lite.go.R;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CoverFrameFragmentHubble extends HubbleFragment<CoverFrameState, CoverFrameViewModel> implements SeekCallback {
    /**
     * Each lazy dependency is resolved through ComponentSupplier on its first getValue call, not
     * at construction.
     */
    public final Lazy coverInfoLazy$delegate = LazyKt.lazy(new ComponentSupplier(this, 99));
    public final Lazy editorLazy$delegate = LazyKt.lazy(new ComponentSupplier(this, 98));
    public final Lazy publishContextLazy$delegate = LazyKt.lazy(new ComponentSupplier(this, 97));
    /**
     * Passed to BitmapRecycler in onDestroy and then nulled, so the field no longer refers to the
     * recycled bitmap.
     */
    public Bitmap coverBitmap;
    public long seekPosition;
    public TimelineView timelineView;
    public boolean isSeeking;
    public final Map<Integer, View> viewCache = (Map)new LinkedHashMap();

    static {
        ToolPage.CoverFrame.name();
    }

    @Override public final void onSeekStart() {
    }

    /**
     * Sends a type-3 event at the final position. It does not update seekPosition, so onResume
     * replays the last position set by onSeek.
     */
    @Override public final void onSeekFinish(float position) {
        getEditor().send(new SeekEvent(3, (long) (getEditor().getPublishContext().getDuration() * position)));
    }

    /**
     * Scales the fraction by the clip duration and truncates it; for example, 0.25 of a duration
     * of 12000 gives 3000, which is both sent and stored for onResume.
     */
    @Override public final void onSeek(float position) {
        this.isSeeking = true;
        long pos = (long) (getEditor().getPublishContext().getDuration() * position);
        getEditor().send(new SeekEvent(2, pos, false));
        this.seekPosition = pos;
    }

    @Override
    public final void _$_clearFindViewByIdCache() {
        viewCache.clear();
    }

    @Override
    public final View _$_findCachedViewById(int i) {
        // Only views that are found get cached; a miss, or a call while getView returns null,
        // returns null and is looked up again next time.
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

    public final CoverEditor getEditor() {
        return (CoverEditor) editorLazy$delegate.getValue();
    }

    public final CoverInfo getCoverInfo() {
        return (CoverInfo) coverInfoLazy$delegate.getValue();
    }

    public CoverFrameFragmentHubble() {
        super(R.layout.kv);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = rootView;
        // rootView is dereferenced without a null check, so the base class must have set it by
        // this point.
        View coverRangeSelectView = view.findViewById(R.id.bul);
        TimelineView timelineView = (TimelineView)coverRangeSelectView;
        this.timelineView = timelineView;
        timelineView.seekLiveData.observe(this, new LiveObserver(timelineView, 431));
        // Makes this fragment the SeekCallback that the timeline holds as its listener.
        this.timelineView.listener = CoverFrameFragmentHubble.this;
        HandlerHook.viewPost(this.timelineView, new ArgRunnable(this, 20));
        LiveDataBinder.bind(CoverFrameFragmentHubble.this, CoverFrameFragmentHubble.this, CoverSeekStartKey.KEY, new ActivityCallback(CoverFrameFragmentHubble.this, 4));
        LiveDataBinder.bindTo(getEditor(), CoverFrameFragmentHubble.this, CoverSeekFinishKey.KEY, new ActivityCallback(CoverFrameFragmentHubble.this, 5));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        BitmapRecycler.recycle(coverBitmap);
        coverBitmap = (Bitmap) null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the cached views so that a recreated view hierarchy is looked up afresh instead of
        // returning views from the old one.
        _$_clearFindViewByIdCache();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Replays the stored position so the editor is back on the same frame after a pause;
        // before any drag the value is 0.
        getEditor().send(new SeekEvent(2, this.seekPosition, false));
    }
}
