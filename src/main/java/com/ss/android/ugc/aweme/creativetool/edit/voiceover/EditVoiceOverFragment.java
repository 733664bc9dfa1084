/*
 * Runs a voice-over screen over a video preview: it starts and stops a microphone recorder at the
 * clip's current position, pauses and resumes preview playback, and draws recorded ranges as
 * points on the waveform's playhead. While playing, tickPlayback re-posts itself about every 16 ms
 * to move the waveform and ends a recording when the position reaches a spot where indexOfPosition
 * is not -1. recordParam is a working copy filled from editParam on each page show and compared
 * with it on exit; the playhead's point stack is copied into it after each stop. onPageShow and
 * onPageHide set up and drop per-visit state, such as the recorder reference and the saved music
 * volume, guarded by pageHidden.
 */
package com.ss.android.ugc.aweme.creativetool.edit.voiceover;

import app.layout.ActivityCallback;
import app.layout.ArrayGetter;
import app.layout.AsyncTask;
import app.layout.AudioConfig;
import app.layout.BufferedAudioRecorder;
import app.layout.ClickAction;
import app.layout.ComponentSupplier;
import app.layout.DependencyFactory;
import app.layout.DialogBuilder;
import app.layout.DialogShower;
import app.layout.DialogUtils;
import app.layout.DimensionUtils;
import app.layout.DrawableFactory;
import app.layout.EventLogger;
import app.layout.EventReporter;
import app.layout.HostActivity;
import app.layout.IgnoreClickListener;
import app.layout.LayoutDirectionUtils;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.layout.LiteAudioRecorder;
import app.layout.MuxerConfig;
import app.layout.OriginalSoundCheckedListener;
import app.layout.PageType;
import app.layout.PausePlayEvent;
import app.layout.PlayerState;
import app.layout.PlayheadView;
import app.layout.PreviewEditor;
import app.layout.RecordButton;
import app.layout.RecordLongClickListener;
import app.layout.RecordTouchListener;
import app.layout.ResumePlayEvent;
import app.layout.SeekBarBuilder;
import app.layout.SeekEvent;
import app.layout.StickerLayoutParams;
import app.layout.TaskCompleteCallback;
import app.layout.TranslationListener;
import app.layout.VolumeSeekBar;
import app.layout.WaveAnimator;
import app.layout.WaveformSeekCallback;
import app.layout.WaveformTouchListener;
import app.layout.WaveformView;

import Y.ActionClickListener;
import Y.FragmentRunnable;
import Y.LayoutRunnable;
import Y.LiveObserver;
import Y.PageAsyncCallable;
import Y.RecorderCallable;
import Y.WaveformPositionRunnable;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.bpea.transmit.hook.HandlerHook;
import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.ss.android.ugc.aweme.audiorecord.AudioRecorderParam;
import com.ss.android.ugc.aweme.audiorecord.Point;
import com.ss.android.ugc.aweme.creativetool.ScreenAdapterViewModel;
import com.ss.android.ugc.aweme.creativetool.common.activity.CreationFragment;
import com.ss.android.ugc.aweme.creativetool.common.model.MusicSegmentInfo;
import com.ss.android.ugc.aweme.creativetool.edit.EditViewModel;
import com.ss.android.ugc.aweme.creativetool.edit.volume.EditVolumeVM;
import com.ss.android.ugc.aweme.creativetool.preview.EditPreviewViewModel;
import com.ss.android.ugc.aweme.views.WrapLinearLayoutManager;
import com.ss.android.vesdklite.editor.encode.muxer.Muxer;
import com.ss.android.vesdklite.log.LELogcat;
import com.tiktok.lite.go.R;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

public final class EditVoiceOverFragment extends CreationFragment {
    public final Lazy originalSoundSwitch;
    /**
     * True from toggleRecording(true) until syncRecordingState clears it; while true, seekWaveform
     * stretches activePoint and tickPlayback checks for overlap with existing ranges.
     */
    public boolean recording;
    public final Lazy clearButton;
    /**
     * Music volume captured on the first start of a page visit, so later starts do not capture the
     * already-muted value; cleared in onPageHide.
     */
    public Float savedMusicVolume;
    public final Lazy hintView;
    public final Lazy previewViewModel;
    public final Lazy recordButtonHolder;
    /**
     * The point being extended during a recording; it is shared with the playhead's stack, so
     * setting its y changes what the waveform draws.
     */
    public Point activePoint;
    public final Lazy volumeViewModel;
    public boolean paused;
    public final Lazy confirmView;
    /**
     * Set by onPageHide and cleared by onPageShow; onPause and onResume read it so show and hide
     * are not repeated.
     */
    public boolean pageHidden;
    public final Lazy volumeSeekBar;
    /**
     * When true, the next syncRecordingState ends the record button's hide animation, starts its
     * show animation and clears the flag.
     */
    public boolean pendingRecordTransition;
    public final Lazy recordToggleView;
    public final Lazy screenAdapterViewModel;
    public final Lazy statusText;
    public final Lazy cancelButton;
    /**
     * Views found by id, kept until onDestroyView clears them.
     */
    public final Map<Integer, View> viewCache;
    public final Lazy editViewModel;
    /**
     * Working copy edited on this screen; the committed copy comes from editParam through
     * getRecordParam.
     */
    public final AudioRecorderParam recordParam;
    public final Lazy stopHint;
    /**
     * When true, the next syncRecordingState swaps the wave animator from its stop animation to
     * its start animation and clears the flag.
     */
    public boolean pendingStopTransition;
    public LiteAudioRecorder audioRecorder;
    /**
     * Used as the full span in position units: positions are divided by it for waveform progress,
     * it sets the waveform and playhead widths, and it is the length passed to addAudioTrack.
     */
    public final Lazy screenWidth;
    public final Lazy editParam;
    public final Lazy waveformViewHolder;
    public final Lazy originalSoundGroup;
    public final Lazy playButton;

    /**
     * Every view model and view is wrapped in a lazy, so none is resolved until its first getValue
     * call.
     */
    public EditVoiceOverFragment() {
        super(R.layout.l3);
        this.viewCache = new LinkedHashMap<Integer, View>();
        PageType page = PageType.Page;
        this.editViewModel = LazyKt.lazy(new DependencyFactory(this, page, 56));
        this.previewViewModel = LazyKt.lazy(new DependencyFactory(this, page, 57));
        PageType shared = PageType.Shared;
        this.screenAdapterViewModel = LazyKt.lazy(new DependencyFactory(this, shared, 59));
        this.volumeViewModel = LazyKt.lazy(new DependencyFactory(this, page, 58));
        this.screenWidth = LazyKt.lazy(new ComponentSupplier(this, 48));
        this.recordParam = new AudioRecorderParam();
        this.recordToggleView = LazyKt.lazy(ArrayGetter.get(143));
        this.confirmView = LazyKt.lazy(new ComponentSupplier(this, 51));
        this.playButton = LazyKt.lazy(new ComponentSupplier(this, 45));
        this.cancelButton = LazyKt.lazy(new ComponentSupplier(this, 53));
        this.statusText = LazyKt.lazy(new ComponentSupplier(this, 40));
        this.stopHint = LazyKt.lazy(new ComponentSupplier(this, 41));
        this.recordButtonHolder = LazyKt.lazy(new ComponentSupplier(this, 43));
        this.clearButton = LazyKt.lazy(new ComponentSupplier(this, 44));
        this.originalSoundSwitch = LazyKt.lazy(new ComponentSupplier(this, 46));
        this.originalSoundGroup = LazyKt.lazy(new ComponentSupplier(this, 47));
        this.volumeSeekBar = LazyKt.lazy(new ComponentSupplier(this, 49));
        this.hintView = LazyKt.lazy(new ComponentSupplier(this, 50));
        // Counts as paused until the first onResume.
        this.paused = true;
        this.editParam = LazyKt.lazy(new ComponentSupplier(this, 52));
        this.waveformViewHolder = LazyKt.lazy(new ComponentSupplier(this, 42));
    }

    // Bit 1 of defaultsMask resets resetToStart to false, bit 2 resets pausePlayback to true.
    public static void syncRecordingState(EditVoiceOverFragment fragment, boolean resetToStart, boolean pausePlayback, int defaultsMask) {
        if((defaultsMask & 1) != 0) {
            resetToStart = false;
        }
        // Turns false only when the stop call below API 31 returns nonzero; it is used only in the
        // log line.
        boolean stopped = true;
        if((defaultsMask & 2) != 0) {
            pausePlayback = true;
        }
        // Without a view there is no waveform or preview to update, so nothing is done.
        if(fragment.mView == null) {
            return;
        }
        // The position is read before any seek or pause is posted, so the range end uses the
        // position at the time of the call.
        int position = fragment.getCurrentPosition();
        // A reset seeks to 0 instead of pausing; with mask 3, as tickPlayback and confirmExit
        // pass, pausePlayback is true and resetToStart false, so playback pauses at its position.
        if(resetToStart) {
            fragment.getPreviewViewModel().postEvent(new SeekEvent(2, 0L, false));
        }
        else if(pausePlayback) {
            fragment.getPreviewViewModel().postEvent(new PausePlayEvent(null));
        }

        if(fragment.recording) {
            fragment.recording = false;
            // On reset the open range is stretched to the full span and dropped; otherwise its end
            // is set to the current position and it stays active, so a recording that began at
            // 1200 and stops at 3400 ends with y = 3400.
            if(resetToStart) {
                Point point = fragment.activePoint;
                if(point != null) {
                    point.y = fragment.getScreenWidth();
                }

                fragment.activePoint = null;
            }
            else {
                Point point = fragment.activePoint;
                if(point != null) {
                    point.y = position;
                }
            }

            View playhead = fragment.getWaveformView().playhead;
            // A failed redraw is printed and skipped so the recorder is still stopped.
            try {
                playhead.invalidate();
            }
            catch(Exception e) {
                e.printStackTrace();
            }

            LiteAudioRecorder recorder = fragment.audioRecorder;
            if(recorder != null) {
                LELogcat.Log(2, "VEAudioRecorderLite", "stopRecord in. mbRecording = " + recorder.recording);
                if(recorder.recording) {
                    BufferedAudioRecorder bufferedRecorder = recorder.bufferedRecorder;
                    // Both start and stop lock the buffered recorder, so they cannot interleave on
                    // its capture object.
                    synchronized(bufferedRecorder) {
                        if(bufferedRecorder.audioCapture == null) {
                            LELogcat.Log(2, "LEBufferedAudioRecorder", "call stopRecording()  audioCpature is null");
                        }
                        else {
                            EventReporter.report("velite_event_will_stop_mic", "behavior",
                                    BufferedAudioRecorder.buildEventParams("editor stopRecording will stop mic",
                                    String.valueOf(System.currentTimeMillis()), ""));
                            // From API 31 the capture is stopped, released and set to null
                            // directly, which is why the start path calls prepareCapture first on
                            // those versions.
                            if(Build.VERSION.SDK_INT >= 31) {
                                bufferedRecorder.audioCapture.stop();
                                bufferedRecorder.audioCapture.release();
                                bufferedRecorder.audioCapture = null;
                            }
                            else if(bufferedRecorder.invokeCapture(new RecorderCallable(bufferedRecorder, 13), "stopRecording") != 0) {
                                stopped = false;
                            }

                            EventReporter.report("velite_event_did_stop_mic", "behavior",
                                    BufferedAudioRecorder.buildEventParams("editor stopRecording did stop mic", "",
                                    String.valueOf(System.currentTimeMillis())));
                            LELogcat.Log(2, "LEBufferedAudioRecorder", "call stopRecording() retValue:" + stopped);
                        }
                    }

                    // The muxer time divided by 1000 gives stopTimeMs, so 3,400,000 becomes 3400;
                    // -105 is stored when there is no config or muxer.
                    MuxerConfig config = recorder.bufferedRecorder.config;
                    int stopTimeMs;
                    if(config != null) {
                        Muxer muxer = config.muxer;
                        stopTimeMs = muxer != null ? (int)(muxer.getCurrentTime() / 1000L) : -105;
                    }
                    else {
                        stopTimeMs = -105;
                    }

                    recorder.stopTimeMs = stopTimeMs;
                    LELogcat.Log(2, "VEAudioRecorderLite", "Stop record ,current time is " + recorder.stopTimeMs);
                    // Cleared whatever the stop call returned.
                    recorder.recording = false;
                }
            }
        }

        // The waveform follows the reset to 0 or stays at the captured position.
        if(resetToStart) {
            fragment.seekWaveform(0);
        }
        else {
            fragment.seekWaveform(position);
        }

        if(fragment.pendingRecordTransition) {
            fragment.pendingRecordTransition = false;
            RecordButton recordButton = fragment.getRecordButton();
            recordButton.hideAnimator.end();
            recordButton.showAnimator.start();
        }

        if(fragment.pendingStopTransition) {
            fragment.pendingStopTransition = false;
            WaveAnimator waveAnimator = fragment.getRecordButton().waveAnimator;
            waveAnimator.stopAnimator.end();
            waveAnimator.startAnimator.start();
        }

        ((View) fragment.stopHint.getValue()).setVisibility(4);
        ((View) fragment.statusText.getValue()).setVisibility(0);
        ((View) fragment.confirmView.getValue()).setVisibility(0);
        // The playhead points go into a new Stack, so later pushes onto the playhead do not change
        // recordParam, though the Point objects are shared; the clear button is GONE (8) when no
        // points exist and VISIBLE otherwise.
        AudioRecorderParam param = fragment.recordParam;
        WaveformView waveformView = fragment.getWaveformView();
        Stack<Point> stack = new Stack<>();
        stack.addAll(waveformView.playhead.points);
        param.mStack = stack;
        ((View) fragment.clearButton.getValue()).setVisibility(fragment.recordParam.mStack.isEmpty() ? 8 : 0);
    }

    /**
     * Removing every pending callback and message on the handler first keeps at most one tick
     * chain running, however often this is called.
     */
    public static final void tickPlayback(EditVoiceOverFragment fragment) {
        fragment.getHandler().removeCallbacksAndMessages(null);
        if(!fragment.isPlaying()) {
            return;
        }

        int position = fragment.getCurrentPosition();
        // A recording that reaches a position where indexOfPosition is not -1 is stopped with mask
        // 3, which pauses playback where it is; other positions just move the waveform.
        if(fragment.recording && -1 != fragment.getWaveformView().indexOfPosition(position)) {
            syncRecordingState(fragment, false, false, 3);
        }
        else {
            fragment.seekWaveform(position);
        }

        // Keep following the playback position about once per frame.
        if(fragment.isPlaying()) {
            fragment.getHandler().postDelayed(new FragmentRunnable(fragment, 63), 16L);
        }
    }

    /**
     * Returns true so the host never handles back itself; confirmExit either asks for confirmation
     * or applies the result.
     */
    @Override
    public final boolean onBackPressed() {
        this.confirmExit();
        EventLogger.logEvent(this.getEditViewModel().editContext.creationId, "video_edit_page", "voiceover");
        return true;
    }

    @Override
    public final void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    /**
     * A miss, with no root view or no view for the id, returns null without caching, so a later
     * call looks it up again.
     */
    @Override
    public final View _$_findCachedViewById(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(id);
        if(view == null) {
            View root = this.mView;
            if(root == null) {
                return null;
            }

            view = root.findViewById(id);
            if(view == null) {
                return null;
            }

            map.put(id, view);
        }

        return view;
    }

    public final boolean isPlaying() {
        return this.getPreviewViewModel().playerController.isPlaying();
    }

    /**
     * Only adds a track when the param has a record and its index is negative, so a second call
     * does not add a duplicate; the track gets volume 1 and the clip's start and end.
     */
    public final void addRecordedAudio(AudioRecorderParam param) {
        if(param.hasRecord() && (param.audioRecordIndex < 0)) {
            PreviewEditor editor = this.getPreviewViewModel().editor;
            int start = (int)this.getPreviewViewModel().editData.clipInfo.start;
            int end = (int)this.getPreviewViewModel().editData.clipInfo.end;
            String audioUrl = param.audioUrl;
            param.audioRecordIndex = editor.addAudioTrack(0, this.getScreenWidth(), start, audioUrl, end, false);
            this.getPreviewViewModel().editor.setTrackVolume(param.audioRecordIndex, 1f);
        }
    }

    /**
     * A null music volume leaves the music volume unchanged; the voice volume is always set.
     */
    public final void applyVolume(float voiceVolume, Float musicVolume) {
        if(musicVolume != null) {
            ((EditVolumeVM) this.volumeViewModel.getValue()).setMusicVolume(musicVolume);
        }

        ((EditVolumeVM) this.volumeViewModel.getValue()).setVoiceVolume(voiceVolume);
    }

    /**
     * Only removes a track that is on the editor, then marks the index -2 so addRecordedAudio can
     * add it again.
     */
    public final void removeRecordedAudio(AudioRecorderParam param) {
        if(param.audioRecordIndex >= 0) {
            this.getPreviewViewModel().editor.removeAudioTrack(param.audioRecordIndex);
            param.audioRecordIndex = -2;
        }
    }

    public final WaveformView getWaveformView() {
        return (WaveformView)this.waveformViewHolder.getValue();
    }

    public final RecordButton getRecordButton() {
        return (RecordButton)this.recordButtonHolder.getValue();
    }

    /**
     * The screen is built only when the preview has an editor that is not STOPPED; otherwise the
     * fragment closes itself at the end.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((ScreenAdapterViewModel) this.screenAdapterViewModel.getValue()).sizeLiveData.observe(this, new LiveObserver(this, 72));
        EditPreviewViewModel model = this.getPreviewViewModel();
        PreviewEditor editor = model.editor;
        if(editor != null) {
            editor.setPendingSeek(-1);
            if(model.editor.getPlayerState() != PlayerState.STOPPED) {
                View root = this.rootView;
                RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.xu);
                recyclerView.setLayoutManager(new WrapLinearLayoutManager(0));
                // Queued on the root view so it runs after the list has its layout manager.
                HandlerHook.viewPost(root, new LayoutRunnable(recyclerView, this, 29));
                this.getPreviewViewModel().stateLiveData.observe(this, new LiveObserver(this, 148));
                WaveformView waveformView = this.getWaveformView();
                int sidePadding = (int)DimensionUtils.dpToPx(16f, this.getActivity());
                int verticalMargin = (int)DimensionUtils.dpToPx(6f, this.getActivity());
                int segmentUnit = (int)DimensionUtils.dpToPx(4f, this.getActivity());
                int totalWidth = this.getScreenWidth();
                WaveformSeekCallback seekCallback = new WaveformSeekCallback(this);
                // With 16 dp side padding and a 4 dp unit, a segment is 20 dp wide.
                waveformView.sidePadding = sidePadding;
                waveformView.segmentWidth = segmentUnit * 5;
                waveformView.totalWidth = totalWidth;
                waveformView.seekCallback = seekCallback;
                // The playhead fills the waveform minus 16 dp on each side and 6 dp top and
                // bottom.
                RelativeLayout.LayoutParams playheadParams = new RelativeLayout.LayoutParams(-1, -1);
                playheadParams.bottomMargin = verticalMargin;
                playheadParams.topMargin = verticalMargin;
                playheadParams.rightMargin = sidePadding;
                playheadParams.leftMargin = sidePadding;
                PlayheadView playhead = waveformView.playhead;
                int color = Color.parseColor("#ccfe2c55");
                playhead.paint.setColor(color);
                playhead.paint.setStyle(Paint.Style.FILL);
                playhead.maxWidth = totalWidth;
                DimensionUtils.dpToPx(0f, playhead.getContext());
                waveformView.addView(waveformView.playhead, playheadParams);
                // The handle is one segment wide; its start margin is 16 - 20/2 = 6 dp, so it is
                // centred on the playhead's start edge; in RTL, rule 21 aligns it to the parent's
                // end with the same margin.
                int handleWidth = waveformView.segmentWidth;
                RelativeLayout.LayoutParams handleParams = new RelativeLayout.LayoutParams(handleWidth, -1);
                if(LayoutDirectionUtils.isRtl(waveformView.getContext())) {
                    handleParams.addRule(21);
                    handleParams.setMarginEnd(sidePadding - waveformView.segmentWidth / 2);
                }
                else {
                    handleParams.leftMargin = sidePadding - waveformView.segmentWidth / 2;
                }

                Drawable handleDrawable = DrawableFactory.create(0, -1, 1, (int)DimensionUtils.dpToPx(2f, waveformView.getContext()));
                waveformView.handle.setImageDrawable(handleDrawable);
                View handle = waveformView.handle;
                // Padding of 0.4 of the segment on each side, 8 dp for a 20 dp segment, leaves 4
                // dp of the drawable visible.
                int handlePadding = (int)(waveformView.segmentWidth * 0.4f);
                handle.setPadding(handlePadding, 0, handlePadding, 0);
                waveformView.addView(waveformView.handle, handleParams);
                waveformView.handle.setOnTouchListener(new WaveformTouchListener(waveformView));
                View contentRoot = this.rootView;
                ((View) this.playButton.getValue()).setOnClickListener(new ClickAction(this, 20));
                ((View) this.cancelButton.getValue()).setOnClickListener(new ClickAction(this, 21));
                ((View) this.confirmView.getValue()).setOnClickListener(new ActionClickListener(this, 143));
                contentRoot.findViewById(R.id.bvw).setOnClickListener(new ActionClickListener(this, 144));
                this.getRecordButton().setOnClickListener(new ClickAction(this, 22));
                this.getRecordButton().setOnLongClickListener(new RecordLongClickListener(this));
                this.getRecordButton().setOnTouchListener(new RecordTouchListener(this));
                ((View) this.clearButton.getValue()).setOnClickListener(new ActionClickListener(this, 145));
                ((View) this.hintView.getValue()).setOnClickListener(IgnoreClickListener.INSTANCE);
                VolumeSeekBar seekBar = (VolumeSeekBar) this.volumeSeekBar.getValue();
                SeekBarBuilder builder = SeekBarBuilder.of(this.getActivity());
                builder.mode = 1;
                seekBar.setBuilder(builder);
                ((CompoundButton) this.originalSoundSwitch.getValue()).setOnCheckedChangeListener(new OriginalSoundCheckedListener(this));
                // Voice volume and the original-sound flag are copied from the committed param
                // into the working one before the first show.
                this.recordParam.voiceVolume = this.getRecordParam().voiceVolume;
                this.recordParam.needOriginalSound = this.getRecordParam().needOriginalSound;
                HandlerHook.viewPost(this.rootView, new FragmentRunnable(this, 62));
                return;
            }
        }

        CreationFragment.closeFragment(this);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    /**
     * The body runs inside an interception hook: if preInvoke intercepts, the body is skipped and
     * postInvoke gets false; on every other exit postInvoke gets true.
     */
    @Override
    public final void onHiddenChanged(boolean hidden) {
        HeliosApiHook hook = new HeliosApiHook();
        Object[] args = {hidden};
        ExtraInfo info = new ExtraInfo(false, "(Z)V",
                "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOm6Zp7a1SSQ4qxzgvsDtr670IKcD3FLzfz65UbSXYGXVIKlOjtYuvR3C30t7QwqpjM=");
        if(hook.preInvoke(10501, "com/ss/android/ugc/aweme/creativetool/edit/voiceover/EditVoiceOverFragment",
                "onHiddenChanged", this, args, "void", info).intercept) {
            hook.postInvoke(null, 10501, "com/ss/android/ugc/aweme/creativetool/edit/voiceover/EditVoiceOverFragment",
                    "onHiddenChanged", this, args, info, false);
            return;
        }

        super.onHiddenChanged(hidden);
        // With no view yet, showing and hiding have nothing to act on.
        if(this.mView == null) {
            hook.postInvoke(null, 10501, "com/ss/android/ugc/aweme/creativetool/edit/voiceover/EditVoiceOverFragment",
                    "onHiddenChanged", this, args, info, true);
            return;
        }

        if(hidden) {
            this.onPageHide();
        }
        else {
            this.onPageShow();
        }

        hook.postInvoke(null, 10501, "com/ss/android/ugc/aweme/creativetool/edit/voiceover/EditVoiceOverFragment",
                "onHiddenChanged", this, args, info, true);
    }

    /**
     * Marks the page hidden before tearing down, resumes preview playback, destroys the recorder
     * and drops the saved music volume so the next visit captures it again.
     */
    public final void onPageHide() {
        this.pageHidden = true;
        View panel = this.mView.findViewById(R.id.a1b);
        ((View) this.playButton.getValue()).setVisibility(8);
        ((View) this.cancelButton.getValue()).setVisibility(8);
        panel.clearAnimation();
        EditPreviewViewModel model = this.getPreviewViewModel();
        boolean hidden = this.isHidden();
        // The layout update carries the current hidden state and zero sizes.
        model.updateLayout(new StickerLayoutParams(hidden, 0, 0));
        this.getPreviewViewModel().postEvent(new ResumePlayEvent(null));
        LiteAudioRecorder recorder = this.audioRecorder;
        if(recorder != null) {
            recorder.destory();
        }

        this.audioRecorder = null;
        this.savedMusicVolume = null;
    }

    /**
     * Slides the panel up from its own height to 0 over 300 ms, then rebuilds the working state
     * from the committed param.
     */
    public final void onPageShow() {
        this.pageHidden = false;
        View panel = this.mView.findViewById(R.id.a1b);
        ((View) this.playButton.getValue()).setVisibility(8);
        ((View) this.cancelButton.getValue()).setVisibility(8);
        panel.setTranslationY(panel.getHeight());
        panel.animate().translationY(0f).setDuration(300L).setUpdateListener(new TranslationListener(this, panel)).start();
        // The committed track is taken off the editor while editing; confirmExit adds it back.
        this.removeRecordedAudio(this.getRecordParam());
        this.recordParam.copyFrom(this.getRecordParam());
        // Without original sound the working voice volume starts at 0.
        if(!this.recordParam.needOriginalSound) {
            this.recordParam.voiceVolume = 0f;
        }

        this.activePoint = null;
        // With an audio track on the editor (index 0 or more), the switch shows the flag and a
        // needed but zero volume becomes 1; without one the switch and its group are hidden.
        if(this.getPreviewViewModel().editor.getAudioTrackIndex() >= 0) {
            ((CompoundButton) this.originalSoundSwitch.getValue()).setChecked(this.recordParam.needOriginalSound);
            if((this.recordParam.needOriginalSound) && (this.recordParam.voiceVolume <= 0f)) {
                this.recordParam.voiceVolume = 1f;
            }
        }
        else {
            ((View) this.originalSoundSwitch.getValue()).setVisibility(8);
            ((View) this.originalSoundGroup.getValue()).setVisibility(8);
        }

        // The waveform is given the working stack, so earlier ranges are drawn again.
        this.getWaveformView().setStack(this.recordParam.mStack);
        ((View) this.hintView.getValue()).setVisibility(0);
        ((VolumeSeekBar) this.volumeSeekBar.getValue()).refresh();
        AsyncTask.submit(new PageAsyncCallable(this, 39)).whenDone(new TaskCompleteCallback(this, 10));
    }

    /**
     * Marks the fragment paused, and when visible stops any recording at its position, pausing
     * only if it was playing, since mask 1 resets only resetToStart.
     */
    @Override
    public final void onPause() {
        super.onPause();
        this.paused = true;
        if(this.isVisible()) {
            EditVoiceOverFragment.syncRecordingState(this, false, this.isPlaying(), 1);
        }

        // onPageHide runs only when the user-visible hint is false and the page is neither hidden
        // nor already marked hidden.
        if((this.mUserVisibleHint) || (this.isHidden()) || (this.pageHidden)) {
            return;
        }

        this.onPageHide();
    }

    /**
     * onPageShow runs only when the user-visible hint is true, the fragment is not hidden and the
     * page was marked hidden.
     */
    @Override
    public final void onResume() {
        super.onResume();
        this.paused = false;
        if((this.mUserVisibleHint) && !this.isHidden() && (this.pageHidden)) {
            this.onPageShow();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The preview's visible state follows the started state and is cleared in onStop.
        this.getPreviewViewModel().visibleState.set(true);
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.getPreviewViewModel().visibleState.set(false);
    }

    /**
     * The position is the editor time minus the clip start; results below 50, including negative
     * ones, snap to 0, so 1030 - 1000 gives 0 and 1200 - 1000 gives 200.
     */
    public final int getCurrentPosition() {
        int position = this.getPreviewViewModel().editor.getCurrentTime() - ((int)this.getPreviewViewModel().editData.clipInfo.start);
        if(position < 50) {
            return 0;
        }

        return position;
    }

    public final int getScreenWidth() {
        return ((Number) this.screenWidth.getValue()).intValue();
    }

    public final EditViewModel getEditViewModel() {
        return (EditViewModel) this.editViewModel.getValue();
    }

    public final AudioRecorderParam getRecordParam() {
        return (AudioRecorderParam) this.editParam.getValue();
    }

    public final EditPreviewViewModel getPreviewViewModel() {
        return (EditPreviewViewModel) this.previewViewModel.getValue();
    }

    /**
     * Any recording or playback is stopped first with mask 3, which pauses without resetting.
     */
    public final void confirmExit() {
        if((this.recording) || (this.isPlaying())) {
            EditVoiceOverFragment.syncRecordingState(this, false, false, 3);
        }

        // If the working param differs from the committed one, a cancelable dialog is shown and
        // nothing is applied here; the positive button's callback handles the rest.
        if(this.recordParam.hasChange(this.getRecordParam())) {
            HostActivity activity = this.getActivity();
            DialogBuilder builder = new DialogBuilder(activity);
            builder.setMessage(R.string.a_g);
            DialogUtils.bindPositive(builder, new ActivityCallback(this, 28));
            builder.cancelable = true;
            new DialogShower(builder).show();
            return;
        }

        // Music volume goes back to the value saved before recording muted it, or the music
        // segment's volume if none was saved, or stays unchanged if there is no segment.
        Float musicVolume = this.savedMusicVolume;
        if(musicVolume == null) {
            MusicSegmentInfo musicSegment = this.getPreviewViewModel().editData.musicSegment;
            if(musicSegment != null) {
                musicVolume = musicSegment.getVolume();
            }
            else {
                musicVolume = null;
            }
        }

        this.applyVolume(this.recordParam.voiceVolume, musicVolume);
        // The working track is removed and the committed track is added back, undoing what
        // onPageShow removed.
        this.removeRecordedAudio(this.recordParam);
        this.addRecordedAudio(this.getRecordParam());
        AsyncTask.submit(new PageAsyncCallable(this, 38));
        EditViewModel.postMusicPosition(this.getEditViewModel(), 0L, 2);
    }

    /**
     * Start mutes the preview and opens a range; stop restores volumes and adds the new track;
     * both resume playback and restart the tick chain.
     */
    public final void toggleRecording(boolean start) {
        ((View) this.confirmView.getValue()).setVisibility(8);
        int position = this.getCurrentPosition();
        if(start) {
            if(this.savedMusicVolume == null) {
                MusicSegmentInfo musicSegment = this.getPreviewViewModel().editData.musicSegment;
                this.savedMusicVolume = musicSegment != null ? Float.valueOf(musicSegment.getVolume()) : null;
            }

            Float musicVolume = this.savedMusicVolume;
            // The voice is muted; music goes to 0 only when the saved volume is above 0, otherwise
            // the saved value, possibly null, is passed and the music stays as it is.
            this.applyVolume(0f, musicVolume != null && musicVolume.floatValue() > 0f ? Float.valueOf(0f) : this.savedMusicVolume);
            // The working track leaves the editor so the preview does not play it during a new
            // take.
            this.removeRecordedAudio(this.recordParam);
            ((View) this.statusText.getValue()).setVisibility(4);
            ((View) this.stopHint.getValue()).setVisibility(0);
            this.recording = true;
            ((View) this.clearButton.getValue()).setVisibility(8);
            LiteAudioRecorder recorder = this.audioRecorder;
            if(recorder != null) {
                LELogcat.Log(2, "VEAudioRecorderLite", "startRecord in. mbRecording = " + recorder.recording);
                if(!recorder.recording) {
                    BufferedAudioRecorder bufferedRecorder = recorder.bufferedRecorder;
                    String outputPath = recorder.outputPath;
                    synchronized(bufferedRecorder) {
                        // Below API 31 no prepare step is needed; from 31 prepare must return 0
                        // before the capture starts.
                        if(Build.VERSION.SDK_INT < 31 || bufferedRecorder.prepareCapture(bufferedRecorder.captureState, outputPath) == 0) {
                            if(bufferedRecorder.audioCapture == null) {
                                LELogcat.Log(2, "LEBufferedAudioRecorder", "call startRecording()  audioCpature is null");
                            }
                            else {
                                AudioConfig config = bufferedRecorder.config;
                                int frameSize = config.channelCount * config.bytesPerSample;
                                // Byte offset of the start position after the 44-byte WAV header, aligned to whole frames.
                                int offset = (int)(position * 1f / 1000f * (config.sampleRate * frameSize)) + 44;
                                int remainder = offset % frameSize;
                                if(remainder != 0) {
                                    offset += frameSize - remainder;
                                }

                                Muxer muxer = config.muxer;
                                if(muxer != null) {
                                    muxer.seekMuxer(offset);
                                }

                                LELogcat.Log(2, "LEBufferedAudioRecorder",
                                        "call startRecording  path:" + outputPath + " startMs:" + position + " retValue:"
                                        + bufferedRecorder.invokeCapture(new RecorderCallable(bufferedRecorder, 12), "startRecording()"));
                            }
                        }
                    }

                    // The recorder is marked recording whatever the prepare or start result was.
                    recorder.recording = true;
                }
            }

            // A point kept from a non-reset stop makes the new range start where that one ended,
            // so after a stop at 3400 the pushed point is (3400, 3400, now); otherwise it starts
            // at the current position.
            if(this.activePoint != null) {
                WaveformView waveformView = this.getWaveformView();
                int y = this.activePoint.y;
                Stack<Point> points = waveformView.playhead.points;
                long now = System.currentTimeMillis();
                this.activePoint = points.push(new Point(y, y, now));
            }
            else {
                Stack<Point> points = this.getWaveformView().playhead.points;
                long now = System.currentTimeMillis();
                this.activePoint = points.push(new Point(position, position, now));
            }
        }
        else {
            // Music is restored from the segment's volume, not from savedMusicVolume, and the
            // working voice volume is applied before the new track is added.
            MusicSegmentInfo musicSegment = this.getPreviewViewModel().editData.musicSegment;
            Float musicVolume = musicSegment != null ? Float.valueOf(musicSegment.getVolume()) : null;
            this.applyVolume(this.recordParam.voiceVolume, musicVolume);
            this.addRecordedAudio(this.recordParam);
            this.activePoint = null;
        }

        // Both branches resume playback and restart the tick chain, so the waveform keeps
        // following.
        this.getPreviewViewModel().postEvent(new ResumePlayEvent(null));
        EditVoiceOverFragment.tickPlayback(this);
    }

    /**
     * The waveform progress is the position divided by the span, so 1500 over 15000 gives 0.1; it
     * is posted to the waveform view.
     */
    public final void seekWaveform(int position) {
        WaveformView waveformView = this.getWaveformView();
        float progress = position * 1f / this.getScreenWidth();
        HandlerHook.viewPost(waveformView, new WaveformPositionRunnable(waveformView, progress, 2));
        // While recording, the active range is stretched to this position and redrawn.
        if(this.recording) {
            Point point = this.activePoint;
            if(point != null) {
                point.y = position;
            }

            View playhead = this.getWaveformView().playhead;
            try {
                playhead.invalidate();
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }

        // Where indexOfPosition returns -1 the record button is enabled at full alpha; elsewhere,
        // when not recording, it is disabled at half alpha with the other status text.
        if(-1 == this.getWaveformView().indexOfPosition(position)) {
            View recordButton = this.getRecordButton();
            recordButton.setAlpha(1f);
            recordButton.setEnabled(true);
            ((TextView) this.statusText.getValue()).setText(R.string.a_s);
        }
        else if(!this.recording) {
            View recordButton = this.getRecordButton();
            recordButton.setAlpha(0.5f);
            recordButton.setEnabled(false);
            ((TextView) this.statusText.getValue()).setText(R.string.a_f);
        }
    }
}
