/*
 * A fragment where the user picks where a clip starts inside the current music segment.
 * onActivityCreated sets up the views, shows the trim start on the time bubble and the waveform,
 * and seeks the audio there. Scroll callbacks from the TrimView arrive in onTrimScrolled, which
 * redraws the wave progress. The confirm click in onClick turns trimStart into a SegmentClipInfo,
 * stores it on the segment and passes the segment to RecordViewModel. Confirm, back and pause all
 * close the page through the same RecordUIViewModel status emission.
 */
package com.ss.android.ugc.aweme.creativetool.record.trim;

import app.layout.ComponentSupplier;
import app.layout.DependencyFactory;
import app.layout.HostActivity;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.layout.MediaHost;
import app.layout.PageType;
import app.layout.RecordPage;
import app.layout.TrimListener;
import app.layout.TrimScrollListener;
import app.layout.TrimStyles;
import app.layout.TrimView;
import app.layout.TrimWaveHolder;
import app.layout.WaveLoader;
import app.layout.WaveProgressUpdater;
import app.layout.WaveView;
import app.layout.ClipMath;

import app.callback.LiveObserver;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bytedance.bpea.transmit.hook.HandlerHook;
import com.ss.android.ugc.aweme.creativetool.common.activity.CreationFragment;
import com.ss.android.ugc.aweme.creativetool.common.model.MusicSegmentInfo;
import com.ss.android.ugc.aweme.creativetool.common.model.SegmentClipInfo;
import com.ss.android.ugc.aweme.creativetool.record.RecordUIViewModel;
import com.ss.android.ugc.aweme.creativetool.record.RecordViewModel;
import com.tiktok.lite.go.R;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RecordTrimFragment extends CreationFragment implements View.OnClickListener, TrimListener {

    /**
     * Caches views by id for _$_findCachedViewById; onDestroyView clears it so a recreated view
     * tree never gets stale views.
     */
    public final Map<Integer, View> cachedViews = new LinkedHashMap<>();
    /**
     * Resolved on first access and then reused, so every getMusicSegment call returns the same
     * MusicSegmentInfo instance.
     */
    public final Lazy musicSegmentLazy;
    /**
     * Null until the first seekAudio call that passes its guards, then reused for later seeks.
     */
    public WaveLoader waveLoader;
    /**
     * Start of the clip, in the same units as the segment's start time and duration;
     * onActivityCreated sets it from the segment and onClick reads it.
     */
    public long trimStart;
    public final Lazy maxDurationLazy;
    public final Lazy recordViewModel$delegate;
    public final Lazy recordUIViewModel;
    public LinearLayout bottomContainer;
    public TrimView trimView;

    public RecordTrimFragment() {
        super(R.layout.l2);
        this.recordViewModel$delegate = LazyKt.lazy(new DependencyFactory(this, PageType.Page, 225));
        this.recordUIViewModel = LazyKt.lazy(new DependencyFactory(this, PageType.Page, 226));
        this.musicSegmentLazy = LazyKt.lazy(new ComponentSupplier(this, 140));
        this.maxDurationLazy = LazyKt.lazy(new ComponentSupplier(this, 141));
    }

    @Override
    public final void onTrimScrolled(int i) {
        TrimView trimView = this.trimView;
        // Played position relative to the trim start, as a fraction of the segment duration
        float startSecond = ((float) (((long) i) - this.trimStart)) / ((float) getMusicSegment().getDuration());
        // The holder's offset is copied before the new progress is set, and then the view redraws.
        // For example, i=5000, trimStart=2000 and duration=30000 give (5000-2000)/30000 = 0.1.
        TrimWaveHolder waveHolder = trimView.waveHolder;
        WaveView waveView = waveHolder.waveView;
        waveView.progressOffset = waveHolder.progressOffset;
        waveView.progress = startSecond;
        try {
            waveView.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onBackPressed() {
        // While hidden, back returns false so the press is not consumed; when visible it closes
        // the trim page and returns true.
        if (isHidden()) {
            return false;
        }
        ((RecordUIViewModel) this.recordUIViewModel.getValue()).emitRecordStatus(true, RecordPage.RecordTrim);
        return true;
    }

    @Override
    public final void _$_clearFindViewByIdCache() {
        this.cachedViews.clear();
    }

    @Override
    public final View _$_findCachedViewById(int i) {
        // Checks the cache first and falls back to the root view; lookups that find nothing are
        // not cached, so later calls try again.
        View view = (View) this.cachedViews.get(i);
        if (view != null) {
            return view;
        }
        View view2 = this.mView;
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        if (findViewById == null) {
            return null;
        }
        this.cachedViews.put(i, findViewById);
        return findViewById;
    }

    public final MusicSegmentInfo getMusicSegment() {
        return (MusicSegmentInfo) this.musicSegmentLazy.getValue();
    }

    public final void seekAudio(long j) {
        // Does nothing while the fragment is being removed, when the segment has no path, or when
        // no activity is attached.
        if (!mRemoving && !TextUtils.isEmpty(getMusicSegment().path) && getActivity() != null) {
            // The loader is built once, from the activity as MediaHost, the segment path and the
            // max duration truncated to int. Later calls only seek.
            if (this.waveLoader == null) {
                HostActivity activity = getActivity();
                if (activity == null) {
                    throw null;
                }
                this.waveLoader = new WaveLoader((MediaHost) activity, getMusicSegment().path, (int) ((Number) this.maxDurationLazy.getValue()).longValue());
            }
            WaveLoader waveLoader = this.waveLoader;
            waveLoader.seekTo((int) j);
            // The fragment registers itself as the loader's listener after each seek.
            waveLoader.listener = this;
        }
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        this.rootView.findViewById(R.id.ami).setOnClickListener(this);
        this.bottomContainer = (LinearLayout) this.rootView.findViewById(R.id.a13);
        ViewGroup.LayoutParams layoutParams = this.bottomContainer.getLayoutParams();
        if (layoutParams != null) {
            // The cast requires the container's parent to use FrameLayout params; any other type
            // throws ClassCastException.
            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) layoutParams;
            // 80 is Gravity.BOTTOM. It pins the container to the bottom of its frame and
            // bottom-aligns its children, and bringToFront draws it above its siblings.
            layoutParams2.gravity = 80;
            this.bottomContainer.setLayoutParams(layoutParams2);
            this.bottomContainer.setGravity(80);
            this.bottomContainer.bringToFront();
            this.trimView = (TrimView) this.rootView.findViewById(R.id.auf);
            this.trimView.setBubbleTextViewAttribute(TrimStyles.createBubbleAttribute(getContext()));
            this.trimView.setScrollListener(new TrimScrollListener(this));
            ((RecordUIViewModel) this.recordUIViewModel.getValue()).pageState.observe(this, new LiveObserver(this, 295));
            this.trimStart = this.getMusicSegment().getStartTime();
            this.trimView.setTimeBubble((int) this.trimStart);
            this.trimView.setAudioWaveViewData(TrimStyles.createWaveData(((Number) this.maxDurationLazy.getValue()).longValue(), this.getMusicSegment().getDuration(), TrimStyles.waveBarWidth, TrimStyles.waveBarSpacing));
            TrimView trimView5 = this.trimView;
            // Initial progress is the start as a fraction of the duration; start 3000 with
            // duration 30000 gives 0.1.
            float startSecond = ((float) this.trimStart) / ((float) this.getMusicSegment().getDuration());
            TrimWaveHolder waveHolder = trimView5.waveHolder;
            // Posting defers the progress update until the wave holder has been laid out.
            HandlerHook.viewPost(waveHolder, new WaveProgressUpdater(waveHolder, startSecond));
            this.seekAudio(this.trimStart);
        } else {
            throw null;
        }
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.ami) {
            long trimStart2 = this.trimStart;
            // The clip runs from trimStart to trimStart plus ClipMath.clipDuration(segment,
            // maxDuration). For example, start 2000 with a clip duration of 15000 gives the range
            // 2000 to 17000.
            SegmentClipInfo clipInfo = new SegmentClipInfo(trimStart2, ClipMath.clipDuration(this.getMusicSegment(), ((Number) this.maxDurationLazy.getValue()).longValue()) + trimStart2, 1.0f, 1.0f, 0);
            // The clip info must be set before the segment is handed to RecordViewModel, so the
            // view model receives the trimmed range. The status emission then closes the page.
            this.getMusicSegment().setClipInfo(clipInfo);
            ((RecordViewModel) this.recordViewModel$delegate.getValue()).setMusicSegment(this.getMusicSegment(), false);
            ((RecordUIViewModel) this.recordUIViewModel.getValue()).emitRecordStatus(true, RecordPage.RecordTrim);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Only a visible fragment closes the trim page on pause, which matches the isHidden check
        // in onBackPressed.
        if (!isHidden()) {
            ((RecordUIViewModel) this.recordUIViewModel.getValue()).emitRecordStatus(true, RecordPage.RecordTrim);
        }
    }
}
