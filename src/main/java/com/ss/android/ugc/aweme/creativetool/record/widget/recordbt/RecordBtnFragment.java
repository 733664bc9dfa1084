/*
 * Sets up and drives the record button and its progress bar from the shared recording view model.
 * `onActivityCreated` moves the lazily built progress view into this fragment's root. It then sets
 * the maximum duration and, when a draft already has segments, switches to reshoot mode with their
 * cumulative end points. Next it applies gradient shaders and attaches the touch listener, and
 * finally registers observers on recording state. `updateRecordStatus` rebuilds the per-segment
 * list from the recorder and chooses idle or paused. Touch is turned off in `onPause` and back on
 * in `onResume`.
 */
package com.ss.android.ugc.aweme.creativetool.record.widget.recordbt;

import X.ActionRef;
import X.CollectionUtils;
import X.EmptyItemList;
import X.EventLogger;
import X.FragmentLazyFactory;
import X.HostActivity2;
import X.IdleState;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import X.ListUtils2;
import X.ObservableData;
import X.PausedState;
import X.RecordBtnListener;
import X.RecordBtnModel;
import X.RecordButtonView;
import X.RecordStatus;
import X.RetakeInfo;
import X.ScopeType;
import X.ShaderConfig;
import X.ShootMode;
import X.StringTable2;

import Y.ObserverAdapter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.ss.android.ugc.aweme.creativetool.api.ShaderParam;
import com.ss.android.ugc.aweme.creativetool.common.activity.CreationFragment;
import com.ss.android.ugc.aweme.creativetool.common.model.VideoSegmentInfo;
import com.ss.android.ugc.aweme.creativetool.record.recordlogic.RecordViewModel;
import com.ss.android.vesdklite.model.MediaInfo;
import com.tiktok.lite.go.R;

import java.util.ArrayList;
import java.util.List;

public final class RecordBtnFragment extends CreationFragment {
    public static final int INITIAL_STATE = 0;
    /**
     * Starts as the shared empty list and is replaced in `updateRecordStatus` with one entry per
     * recorder segment.
     */
    public List<Integer> segmentDurations;
    public RecordButtonView recordButton;
    public long recordedDuration;
    public final Lazy stringsLazy;
    public boolean isFirstLayout;

    public final Lazy recordBtnViewModelLazy = LazyFactory.createWithMode(LazyThreadSafetyMode.NONE, new ActionRef(this, 276));

    public final Lazy recordProgressViewLazy = LazyFactory.createWithMode(LazyThreadSafetyMode.NONE, new ActionRef(this, 275));
    public final Lazy recordViewModelLazy = LazyKt.lazy(new FragmentLazyFactory(this, ScopeType.Page, 250));
    public final Lazy speedViewLazy = LazyKt.lazy(new FragmentLazyFactory(this, ScopeType.Page, 251));
    public final Lazy filterViewLazy = LazyKt.lazy(new FragmentLazyFactory(this, ScopeType.Page, 252));
    public final Lazy countdownViewLazy = LazyKt.lazy(new FragmentLazyFactory(this, ScopeType.Page, 248));
    public final Lazy modeViewLazy = LazyKt.lazy(new FragmentLazyFactory(this, ScopeType.Page, 249));
    /**
     * Registered with `observeForever`, so it stays active outside the lifecycle until `onDestroy`
     * removes it.
     */
    public final ObserverAdapter durationObserver;

    public RecordBtnFragment() {
        super(R.layout.fragment_record_btn);
        this.stringsLazy = LazyFactory.createWithMode(LazyThreadSafetyMode.NONE, StringTable2.get$arr$(212));
        this.segmentDurations = EmptyItemList.INSTANCE;
        this.durationObserver = new ObserverAdapter(this, 85);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stops the button from reacting to touches while the fragment is not in the foreground.
        // `onResume` re-enables it.
        this.recordButton.setCanTouch(Boolean.FALSE);
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.recordButton.setCanTouch(Boolean.TRUE);
    }

    public final RecordBtnModel getRecordBtnVM() {
        return (RecordBtnModel) this.recordBtnViewModelLazy.getValue();
    }

    public final RecordViewModel getRecordViewModel() {
        return (RecordViewModel) this.recordViewModelLazy.getValue();
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        this.recordButton = (RecordButtonView) this.rootView.findViewById(R.id.record_button);
        // A view that still has a parent cannot be added to another `ViewGroup` (Android throws an
        // `IllegalStateException`). The progress view is therefore detached from any earlier
        // parent first.
        if (((View) this.recordProgressViewLazy.getValue()).getParent() != null) {
            ViewParent parent = ((View) this.recordProgressViewLazy.getValue()).getParent();
            if (parent instanceof ViewGroup) {
                ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                if (viewGroup != null) {
                    viewGroup.removeView((View) this.recordProgressViewLazy.getValue());
                }
            }
        }
        View view = this.rootView;
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup2 = view instanceof ViewGroup ? (ViewGroup) view : null;
            if (viewGroup2 != null) {
                viewGroup2.addView((View) this.recordProgressViewLazy.getValue());
            }
        }
        // Sets the upper limit from the recording view model's recordable duration before any
        // retake limits are applied.
        getRecordBtnVM().setMaxDuration(getRecordViewModel().getRecordableDuration());
        setup:
        {
            if (getRecordViewModel().hasVideoSegment()) {
                RetakeInfo retakeInfo = getRecordViewModel().recordContext.retakeInfo;
                Iterable<VideoSegmentInfo> iterable = getRecordViewModel().recordContext.draftInfo.videoSegments;
                // Breaking out of the labelled block skips reshoot setup, shaders and
                // `setRecordListener`. The observers below it are still registered.
                if (iterable == null) {
                    // without segments the button setup below is skipped, observers are still registered
                    break setup;
                }
                ArrayList arrayList = new ArrayList(CollectionUtils.sizeOrDefault(iterable, 10));
                int i = 0;
                // running end position of each existing segment
                for (VideoSegmentInfo videoSegmentInfo : iterable) {
                    i += (int) videoSegmentInfo.duration;
                    arrayList.add(Integer.valueOf(i));
                }
                getRecordBtnVM().setRetakeMaxDuration(((Number) ListUtils2.last(arrayList)).intValue());
                getRecordBtnVM().setShootMode(ShootMode.SHOOT_MODE_RESHOOT);
                // The retake segment index comes from the draft's retake info, and the cumulative
                // end points mark segment boundaries on the button.
                getRecordBtnVM().setRetakeSegments(retakeInfo.index, arrayList);
            }
            if (!ShaderConfig.isDisabled()) {
                HostActivity2 activity = getActivity();
                if (activity != null) {
                    // A shader param is applied only when both its color list and its position
                    // list are present. It is requested twice, once for the progress shader and
                    // once for the button shader.
                    ShaderParam createShaderParam = getRecordViewModel().createShaderParam(activity);
                    if (createShaderParam != null) {
                        List<Integer> list = createShaderParam.colorList;
                        if (list != null) {
                            List<Float> list2 = createShaderParam.positionList;
                            if (list2 != null) {
                                getRecordBtnVM().setProgressShader(ListUtils2.toIntArray(list), ListUtils2.toFloatArray(list2));
                            }
                        }
                    }
                    ShaderParam createShaderParam2 = getRecordViewModel().createShaderParam(activity);
                    if (createShaderParam2 != null) {
                        List<Integer> list3 = createShaderParam2.colorList;
                        if (list3 != null) {
                            List<Float> list4 = createShaderParam2.positionList;
                            if (list4 != null) {
                                getRecordBtnVM().setButtonShader(ListUtils2.toIntArray(list3), ListUtils2.toFloatArray(list4));
                            }
                        }
                    }
                    // In a supported mode the red recording icon is hidden. The same check at the
                    // end of this method switches the mode to "photo".
                    if (getRecordViewModel().isSupportedMode()) {
                        getRecordBtnVM().setDrawRedRecodingIcon(false);
                    }
                }
            }
            this.recordButton.setRecordListener(new RecordBtnListener(this));
        }
        getRecordViewModel().recordActionLive.observe(this, new ObserverAdapter(this, 353));
        // `observeForever` is used here instead of `observe(this, ...)`, so this registration must
        // be balanced by `removeObserver` in `onDestroy`.
        getRecordViewModel().durationLive.observeForever(this.durationObserver);
        getRecordViewModel().shootStateLive.observe(this, new ObserverAdapter(this, 86));
        ((ObservableData) getRecordViewModel().recordModeLazy.getValue()).observe(this, new ObserverAdapter(this, 354));
        getRecordViewModel().updateSignalLive.observe(this, new ObserverAdapter(this, 355));
        getRecordViewModel().photoSignalLive.observe(this, new ObserverAdapter(this, 356));
        if (getRecordViewModel().isSupportedMode()) {
            // Passes `false` as the second argument when switching to "photo" mode.
            getRecordViewModel().setRecordMode("photo", false);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        getRecordViewModel().durationLive.removeObserver(this.durationObserver);
    }

    /**
     * Does nothing unless a timeline exists and the recorder is not recording, so the status is
     * never changed in the middle of a take.
     */
    public final void updateRecordStatus() {
        if (getRecordViewModel().hasTimeline() && !getRecordViewModel().recorder.isRecording()) {
            this.recordedDuration = getRecordViewModel().recorder.getDuration();
            Iterable iterable = getRecordViewModel().recorder.getSegments();
            ArrayList arrayList = new ArrayList(CollectionUtils.sizeOrDefault(iterable, 10));
            for (MediaInfo mediaInfo : (Iterable<MediaInfo>) iterable) {
                // Each segment's `mSeqOut` is divided by 1000 using integer division, so 4500
                // becomes 4 and 999 becomes 0.
                arrayList.add(Integer.valueOf(mediaInfo.mSeqOut / 1000));
            }
            this.segmentDurations = arrayList;
            if (!getRecordViewModel().recorder.isRecording()) {
                // Idle is chosen only when the recorder has no segments and the draft has no
                // earlier video segment. Any segment from either source means paused, and the
                // matching state is posted to `propState`.
                if (this.segmentDurations.isEmpty() && !getRecordViewModel().hasVideoSegment()) {
                    getRecordBtnVM().setRecordStatus(RecordStatus.RECORD_STATUS_IDLE);
                    EventLogger.postValue(getRecordViewModel().propState, IdleState.INSTANCE);
                } else {
                    getRecordBtnVM().setRecordStatus(RecordStatus.RECORD_STATUS_PAUSED);
                    EventLogger.postValue(getRecordViewModel().propState, PausedState.INSTANCE);
                }
            }
            // Progress receives the recorder's total duration along with the truncated per-segment
            // values just collected.
            getRecordBtnVM().updateProgress(getRecordViewModel().recorder.getDuration(), this.segmentDurations);
        }
    }
}
