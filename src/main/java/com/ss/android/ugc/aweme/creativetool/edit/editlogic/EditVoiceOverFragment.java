/*
 * Runs the voice-over recording page of the video editor. Recording happens while the preview
 * plays, and each take is kept as a Point on the waveform trim bar's stack. toggleRecording starts
 * a take, and updateRecordingState ends it. While playback runs, tickPlayback polls every 16 ms
 * through updateProgress. It ends a take early when the playhead enters an existing segment.
 * recordParam is the working copy of the page's state and savedParam is the committed one.
 * onPageShow copies saved into working, and commitChanges either confirms unsaved changes through
 * a dialog or restores volumes and the saved audio track. Lifecycle callbacks call onPageHide and
 * onPageShow, with pageHidden guarding against running either twice.
 */
package com.ss.android.ugc.aweme.creativetool.edit.editlogic;

import X.ActionRef;
import X.AnimatorUpdater;
import X.AudioRecorderLite;
import X.AudioWriter;
import X.BaseAdapter;
import X.BufferedAudioRecorder;
import X.CropInfo;
import X.DensityUtil;
import X.DialogBuilder;
import X.DialogCallback;
import X.DialogConfigurer;
import X.DialogShower;
import X.DrawableUtil;
import X.EmptyClickListener;
import X.EventLogger;
import X.FragmentLazyFactory;
import X.HostActivity;
import X.LambdaTable;
import kotlin.LazyKt;
import kotlin.Lazy;
import X.PickerBuilder;
import X.PickerView;
import X.PlayerState;
import X.RecordAnimators;
import X.RecordButton;
import X.RtlUtils;
import X.ScopeType;
import X.SeekEvent;
import X.StartEvent;
import X.StopEvent;
import X.TaskCallback;
import X.TaskExecutor;
import X.ThumbnailAdapter;
import X.TrackReporter;
import X.TrimBarView;
import X.VideoEditor;
import X.VoiceCheckedListener;
import X.VoiceClickListener;
import X.VoiceLongClickListener;
import X.VoiceTouchListener;
import X.WaveformCallback;
import X.WaveformTouchListener;
import X.WaveformView;
import X.WavAudioWriter;

import Y.ActionCallable;
import Y.AdapterCallable;
import Y.LayoutRunnable;
import Y.ObserverAdapter;
import Y.ProgressRunnable;
import Y.RecorderCallable;
import Y.TickRunnable;
import Y.ViewClickListener;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.ss.android.ugc.aweme.creativetool.common.model.SegmentClipInfo;
import com.ss.android.ugc.aweme.creativetool.edit.volume.EditVolumeVM;
import com.ss.android.ugc.aweme.creativetool.preview.EditPreviewViewModel;
import com.ss.android.ugc.aweme.views.WrapLinearLayoutManager;
import com.ss.android.vesdklite.editor.encode.muxer.EncodeMuxer;
import com.ss.android.vesdklite.log.LELogcat;
import com.tiktok.lite.go.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public final class EditVoiceOverFragment
extends CreationFragment {
    /**
     * Owned by this page. onPageHide destroys it and sets it to null, and every use checks for
     * null first.
     */
    public AudioRecorderLite audioRecorder;
    /**
     * Music volume cached when recording starts so it can be restored. Null means nothing is
     * cached yet, and onPageHide resets it to null.
     */
    public Float musicVolume;
    /**
     * Volume of the original video track, read from the clip info when the page is created or
     * shown (0 if there is no clip). commitChanges uses it when the saved state keeps the original
     * sound.
     */
    public float originalVolume;
    /**
     * Flags read and cleared by updateRecordingState, which then plays the record button's release
     * or show animation.
     */
    public boolean pendingRecordAnim;
    public boolean pendingButtonAnim;
    /**
     * True between onPageHide and onPageShow, so onPause and onResume don't hide or show the page
     * twice.
     */
    public boolean pageHidden;
    public boolean isRecording;
    /**
     * Point of the take in progress. Its y field is moved to the playhead by updateProgress and
     * fixed by updateRecordingState when the take ends.
     */
    public Point recordStartPoint;
    public ThumbnailAdapter thumbnailAdapter;
    public int bufferCount;
    public int bufferIndex;
    /**
     * Only a positive count makes onPageShow clear and reload the thumbnail strip.
     */
    public int itemCount;
    public final Lazy editViewModelLazy;
    public final Lazy previewViewModelLazy;
    public final Lazy screenAdapterLazy;
    public final Lazy volumeViewModelLazy;
    public final Lazy totalDurationLazy;
    /**
     * Working copy of the recording state, compared against savedParam in commitChanges.
     */
    public final AudioRecorderParam recordParam;
    public final Lazy stringTableLazy;
    public final Lazy saveButtonLazy;
    public final Lazy undoButtonLazy;
    public final Lazy redoButtonLazy;
    public final Lazy recordLabelLazy;
    public final Lazy recordingIndicatorLazy;
    public final Lazy recordButtonLazy;
    public final Lazy clearButtonLazy;
    public final Lazy originalSoundSwitchLazy;
    public final Lazy originalSoundGroupLazy;
    public final Lazy feedListLazy;
    public final Lazy tipViewLazy;
    /**
     * Starts true and follows onPause/onResume.
     */
    public boolean isPaused;
    public final Lazy savedParamLazy;
    public final Lazy waveformViewLazy;
    public final List<Bitmap> thumbnails;

    /**
     * Each lazy is resolved on first access. The view lazies must therefore be read only once the
     * view exists. The edit, preview and volume view models use the Page scope, while the screen
     * adapter uses the Shared scope.
     */
    public EditVoiceOverFragment() {
        super(R.layout.x3);
        ScopeType scopeType = ScopeType.Page;
        this.editViewModelLazy = LazyKt.lazy(new FragmentLazyFactory(this, scopeType, 63));
        this.previewViewModelLazy = LazyKt.lazy(new FragmentLazyFactory(this, scopeType, 64));
        ScopeType scopeType2 = ScopeType.Shared;
        this.screenAdapterLazy = LazyKt.lazy(new FragmentLazyFactory(this, scopeType2, 66));
        this.volumeViewModelLazy = LazyKt.lazy(new FragmentLazyFactory(this, scopeType, 65));
        this.totalDurationLazy = LazyKt.lazy(new ActionRef(this, 112));
        this.recordParam = new AudioRecorderParam();
        this.stringTableLazy = LazyKt.lazy(LambdaTable.get(183));
        this.saveButtonLazy = LazyKt.lazy(new ActionRef(this, 115));
        this.undoButtonLazy = LazyKt.lazy(new ActionRef(this, 109));
        this.redoButtonLazy = LazyKt.lazy(new ActionRef(this, 117));
        this.recordLabelLazy = LazyKt.lazy(new ActionRef(this, 104));
        this.recordingIndicatorLazy = LazyKt.lazy(new ActionRef(this, 105));
        this.recordButtonLazy = LazyKt.lazy(new ActionRef(this, 107));
        this.clearButtonLazy = LazyKt.lazy(new ActionRef(this, 108));
        this.originalSoundSwitchLazy = LazyKt.lazy(new ActionRef(this, 110));
        this.originalSoundGroupLazy = LazyKt.lazy(new ActionRef(this, 111));
        this.feedListLazy = LazyKt.lazy(new ActionRef(this, 113));
        this.tipViewLazy = LazyKt.lazy(new ActionRef(this, 114));
        this.isPaused = true;
        this.savedParamLazy = LazyKt.lazy(new ActionRef(this, 116));
        this.waveformViewLazy = LazyKt.lazy(new ActionRef(this, 106));
        this.thumbnails = new ArrayList<>();
    }

    /**
     * Ends the current take and resets the controls. Mask bit 1 forces stop to false and bit 2
     * forces stopPlay to true, so mask 3 always yields stop=false, stopPlay=true: playback stops
     * and the take ends at the current position. With stop=true the preview seeks to 0 instead,
     * the take is stretched to the total duration, and the progress display is reset to 0.
     */
    public static void updateRecordingState(EditVoiceOverFragment fragment, boolean stop, boolean stopPlay, int mask) {
        int visible = 0;
        if ((mask & 1) != 0) {
            stop = false;
        }
        boolean stopped = true;
        if ((mask & 2) != 0) {
            stopPlay = true;
        }
        // Returns early with no view, because the lazies below look views up.
        if (fragment.mView == null) {
            return;
        }
        // Read before any stop or seek event, so the take's end and the progress reflect where the
        // playhead was.
        int position = fragment.getCurrentPosition();
        if (stop) {
            fragment.getPreviewViewModel().sendEvent(new SeekEvent(2, 0L, false));
        } else if (stopPlay) {
            fragment.getPreviewViewModel().sendEvent(new StopEvent(null));
        }
        if (fragment.isRecording) {
            fragment.isRecording = false;
            // When stopping fully, recordStartPoint is cleared. Otherwise it is kept, and
            // toggleRecording(true) will start the next take at this point's y.
            if (stop) {
                Point point = fragment.recordStartPoint;
                if (point != null) {
                    point.y = fragment.getTotalDuration();
                }
                fragment.recordStartPoint = null;
            } else {
                Point point = fragment.recordStartPoint;
                if (point != null) {
                    point.y = position;
                }
            }
            View trimBar = fragment.getWaveformView().trimBar;
            try {
                trimBar.invalidate();
            } catch (Exception e) {
                e.printStackTrace();
            }
            AudioRecorderLite recorder = fragment.audioRecorder;
            if (recorder != null) {
                LELogcat.Log(2, "VEAudioRecorderLite", "stopRecord in. mbRecording = " + recorder.recording);
                if (recorder.recording) {
                    // On API 31 and above the capture is stopped and released directly and then
                    // set to null. Below that, stopping runs on the recorder thread, and a
                    // non-zero return only turns the logged value to false.
                    BufferedAudioRecorder bufferedRecorder = recorder.bufferedRecorder;
                    synchronized (bufferedRecorder) {
                        if (bufferedRecorder.audioCapture == null) {
                            LELogcat.Log(2, "LEBufferedAudioRecorder", "call stopRecording()  audioCpature is null");
                        } else {
                            EventLogger.log("velite_event_will_stop_mic",
                                    BufferedAudioRecorder.buildEventParams("editor stopRecording will stop mic",
                                    String.valueOf(System.currentTimeMillis()), ""));
                            if (Build.VERSION.SDK_INT >= 31) {
                                bufferedRecorder.audioCapture.stop();
                                bufferedRecorder.audioCapture.release();
                                bufferedRecorder.audioCapture = null;
                            } else if (bufferedRecorder.runOnRecordThread(new RecorderCallable(bufferedRecorder, 48), "stopRecording") != 0) {
                                stopped = false;
                            }
                            EventLogger.log("velite_event_did_stop_mic",
                                    BufferedAudioRecorder.buildEventParams("editor stopRecording did stop mic", "",
                                    String.valueOf(System.currentTimeMillis())));
                            LELogcat.Log(2, "LEBufferedAudioRecorder", "call stopRecording() retValue:" + stopped);
                        }
                    }
                    AudioWriter writer = recorder.bufferedRecorder.writer;
                    int recordedTime;
                    if (writer != null) {
                        EncodeMuxer muxer = writer.muxer;
                        // Takes the muxer's current time divided by 1000 as the recorded time, or
                        // -105 when there is no writer or muxer.
                        recordedTime = muxer != null ? (int) (muxer.getCurrentTime() / 1000L) : -105;
                    } else {
                        recordedTime = -105;
                    }
                    recorder.recordedTime = recordedTime;
                    LELogcat.Log(2, "VEAudioRecorderLite", "Stop record ,current time is " + recorder.recordedTime);
                    recorder.recording = false;
                }
            }
        }
        if (stop) {
            fragment.updateProgress(0);
        } else {
            fragment.updateProgress(position);
        }
        if (fragment.pendingRecordAnim) {
            fragment.pendingRecordAnim = false;
            RecordButton recordButton = fragment.getRecordButton();
            recordButton.pressAnimator.end();
            recordButton.releaseAnimator.start();
        }
        if (fragment.pendingButtonAnim) {
            fragment.pendingButtonAnim = false;
            RecordAnimators animators = fragment.getRecordButton().recordAnimators;
            animators.hideAnimator.end();
            animators.showAnimator.start();
        }
        ((View) fragment.recordingIndicatorLazy.getValue()).setVisibility(4);
        ((View) fragment.recordLabelLazy.getValue()).setVisibility(0);
        ((View) fragment.saveButtonLazy.getValue()).setVisibility(0);
        // Copies the trim bar's points into a new Stack. The Point objects are shared, but later
        // pushes to the trim bar's stack don't change recordParam.mStack. The clear button is gone
        // (8) when no takes exist and visible (0) otherwise.
        AudioRecorderParam param = fragment.recordParam;
        WaveformView waveformView = fragment.getWaveformView();
        Stack<Point> stack = new Stack<>();
        stack.addAll(waveformView.trimBar.points);
        param.mStack = stack;
        ((View) fragment.clearButtonLazy.getValue()).setVisibility(fragment.recordParam.mStack.isEmpty() ? 8 : visible);
    }

    /**
     * Clears every pending message on the main handler first, so at most one tick chain runs. The
     * chain stops by itself once the player is no longer playing.
     */
    public static final void tickPlayback(EditVoiceOverFragment fragment) {
        fragment.getMainHandler().removeCallbacksAndMessages(null);
        if (!fragment.isPlaying()) {
            return;
        }
        int position = fragment.getCurrentPosition();
        // findSegmentAt returns -1 when no take covers the position. If a take is running and the
        // playhead reaches an existing segment, the take ends there and playback stops. This keeps
        // takes from overlapping.
        if (fragment.isRecording && -1 != fragment.getWaveformView().findSegmentAt(position)) {
            updateRecordingState(fragment, false, false, 3);
        } else {
            fragment.updateProgress(position);
        }
        if (fragment.isPlaying()) {
            // Re-posts itself about every 16 ms for as long as playback continues.
            fragment.getMainHandler().postDelayed(new TickRunnable(fragment, 48), 16L);
        }
    }

    @Override
    public final boolean isPublishPage() {
        commitChanges();
        TrackReporter.reportClose(getEditViewModel().editContext.stageOptions, "video_edit_page", "voiceover");
        return true;
    }

    /**
     * Adds the recorded audio as a preview track only when a recording exists and it isn't already
     * attached (any negative index). The track spans 0 to the total duration, is bounded by the
     * clip's start and end, and plays at volume 1.0.
     */
    public final void attachAudioRecord(AudioRecorderParam param) {
        if (param.hasRecord() && param.audioRecordIndex < 0) {
            int start = (int) getPreviewViewModel().previewInfo.clipInfo.start;
            int end = (int) getPreviewViewModel().previewInfo.clipInfo.end;
            param.audioRecordIndex = getPreviewViewModel().audioPlayer.addAudioTrack(param.audioUrl, 0, getTotalDuration(), start, end, false);
            getPreviewViewModel().audioPlayer.setTrackVolume(param.audioRecordIndex, 1.0F);
        }
    }

    /**
     * The first argument always goes to setOriginalVolume. The second goes to setMusicVolume and
     * is skipped when null.
     */
    public final void applyVolumes(float f, Float f2) {
        if (f2 != null) {
            getVolumeViewModel().setMusicVolume(f2);
        }
        getVolumeViewModel().setOriginalVolume(f);
    }

    /**
     * Removes the track only if it is attached. Setting the index to -2 marks it detached, and
     * attachAudioRecord treats that as free to add again.
     */
    public final void detachAudioRecord(AudioRecorderParam param) {
        if (param.audioRecordIndex >= 0) {
            getPreviewViewModel().audioPlayer.removeAudioTrack(param.audioRecordIndex);
            param.audioRecordIndex = -2;
        }
    }

    public final WaveformView getWaveformView() {
        return (WaveformView) waveformViewLazy.getValue();
    }

    public final RecordButton getRecordButton() {
        return (RecordButton) recordButtonLazy.getValue();
    }

    /**
     * Returns null before the view exists, so callers check the result.
     */
    public final RecyclerView getRecyclerView() {
        View view = this.mView;
        if (view != null) {
            return (RecyclerView) view.findViewById(R.id.aw8);
        }
        return null;
    }

    public final int getCurrentPosition() {
        // Player position relative to the clip start. Results under 50 are clamped to 0, including
        // negative ones. Example: play position 1030 with start 1000 gives 30, which returns 0;
        // play position 1200 gives 200.
        int position = getPreviewViewModel().audioPlayer.getPlayPosition() - (int) getPreviewViewModel().previewInfo.clipInfo.start;
        return position < 50 ? 0 : position;
    }

    public final int getTotalDuration() {
        return ((Number) totalDurationLazy.getValue()).intValue();
    }

    public final EditViewModel getEditViewModel() {
        return (EditViewModel) editViewModelLazy.getValue();
    }

    public final AudioRecorderParam getSavedParam() {
        return (AudioRecorderParam) savedParamLazy.getValue();
    }

    public final boolean isPlaying() {
        return getPreviewViewModel().videoPlayer.isPlaying();
    }

    public final EditPreviewViewModel getPreviewViewModel() {
        return (EditPreviewViewModel) previewViewModelLazy.getValue();
    }

    private EditVolumeVM getVolumeViewModel() {
        return (EditVolumeVM) volumeViewModelLazy.getValue();
    }

    /**
     * Ends any take or playback, then checks the working state against the saved one. If they
     * differ, it shows a confirmation dialog and returns without touching volumes or tracks.
     */
    public final void commitChanges() {
        if (isRecording || isPlaying()) {
            updateRecordingState(this, false, false, 3);
        }
        if (recordParam.hasChange(getSavedParam())) {
            HostActivity activity = getActivity();
            DialogBuilder builder = new DialogBuilder(activity);
            builder.setMessage(R.string.b0e);
            DialogConfigurer.addConfirmAction(builder, new DialogCallback(this, 69));
            builder.cancelable = true;
            new DialogShower(builder).show();
            return;
        }
        float volume;
        // Example: if the saved state has needOriginalSound false, the clip volume is set to 0
        // whatever originalVolume holds.
        if (getSavedParam().needOriginalSound) {
            volume = originalVolume;
        } else {
            volume = 0.0F;
        }
        SegmentClipInfo clipInfo = getPreviewViewModel().previewInfo.clipInfo;
        if (clipInfo != null) {
            clipInfo.volume = volume;
        }
        // Uses the music volume cached at recording start if there is one, otherwise the music
        // segment's own volume, and null (music left unchanged) when there is no music segment.
        Float music = musicVolume;
        if (music == null) {
            MusicSegmentInfo musicSegment = getPreviewViewModel().previewInfo.musicSegment;
            if (musicSegment != null) {
                music = musicSegment.getVolume$cameraedit_overseaRelease();
            } else {
                music = null;
            }
        }
        applyVolumes(volume, music);
        // Swaps the working recording track for the saved one, so the preview plays only what was
        // committed.
        detachAudioRecord(recordParam);
        attachAudioRecord(getSavedParam());
        TaskExecutor.call(new ActionCallable(this, 25));
        EditViewModel.updateSegmentState$default(getEditViewModel(), 0L, 2);
    }

    /**
     * Hides the save button for both directions. Starting a take mutes the original track, sets
     * the music to 0 if it was above 0, and detaches the previous recording so none of them reach
     * the microphone mix. Stopping restores the volumes and reattaches the working recording. Both
     * paths then start playback and the tick loop.
     */
    public final void toggleRecording(boolean recording) {
        ((View) saveButtonLazy.getValue()).setVisibility(8);
        int position = getCurrentPosition();
        if (recording) {
            // Caches the music volume only once per page session, so a second take doesn't cache
            // the already muted value.
            if (musicVolume == null) {
                MusicSegmentInfo musicSegment = getPreviewViewModel().previewInfo.musicSegment;
                musicVolume = musicSegment != null ? Float.valueOf(musicSegment.getVolume$cameraedit_overseaRelease()) : null;
            }
            Float music = musicVolume;
            applyVolumes(0.0F, music != null && music.floatValue() > 0.0F ? Float.valueOf(0.0F) : musicVolume);
            detachAudioRecord(recordParam);
            ((View) recordLabelLazy.getValue()).setVisibility(4);
            ((View) recordingIndicatorLazy.getValue()).setVisibility(0);
            isRecording = true;
            ((View) clearButtonLazy.getValue()).setVisibility(8);
            AudioRecorderLite recorder = audioRecorder;
            if (recorder != null) {
                LELogcat.Log(2, "VEAudioRecorderLite", "startRecord in. mbRecording = " + recorder.recording);
                if (!recorder.recording) {
                    BufferedAudioRecorder bufferedRecorder = recorder.bufferedRecorder;
                    String path = recorder.outputPath;
                    synchronized (bufferedRecorder) {
                        // Below API 31 the capture is used as is. On 31 and above it is first
                        // initialised for the output path, and the take starts only if that
                        // returns 0.
                        if (Build.VERSION.SDK_INT < 31 || bufferedRecorder.initCapture(bufferedRecorder.captureConfig, path) == 0) {
                            if (bufferedRecorder.audioCapture == null) {
                                LELogcat.Log(2, "LEBufferedAudioRecorder",
                                        "call startRecording()  audioCpature is null");
                            } else {
                                WavAudioWriter writer = bufferedRecorder.writer;
                                // Bytes per frame equals channels times bytes per sample. The
                                // offset is the start time in bytes plus the 44-byte header,
                                // rounded up to a whole frame. Example: 333 ms at 44100 Hz with 2
                                // channels and 2 bytes gives frameSize 4 and 0.333*176400 = 58741,
                                // plus 44 = 58785. The remainder 1 adds 3, giving 58788.
                                int frameSize = writer.channelCount * writer.bytesPerSample;
                                // byte offset of the start position, after the 44-byte WAV header
                                int offset = (int) (position * 1.0F / 1000.0F * (writer.sampleRate * frameSize)) + 44;
                                int remainder = offset % frameSize;
                                if (remainder != 0) {
                                    offset += frameSize - remainder;
                                }
                                EncodeMuxer muxer = writer.muxer;
                                if (muxer != null) {
                                    muxer.seekMuxer(offset);
                                }
                                LELogcat.Log(2, "LEBufferedAudioRecorder",
                                        "call startRecording  path:" + path + " startMs:" + position + " retValue:"
                                        + bufferedRecorder.runOnRecordThread(new RecorderCallable(bufferedRecorder, 47), "startRecording()"));
                            }
                        }
                    }
                    // Set even when capture could not start, so the flag follows the toggle rather
                    // than the capture result.
                    recorder.recording = true;
                }
            }
            // A new take starts at the previous take's end when recordStartPoint was kept by
            // updateRecordingState, and otherwise at the playhead. The new Point is pushed onto
            // the trim bar's stack and becomes the take in progress.
            if (recordStartPoint != null) {
                WaveformView waveformView = getWaveformView();
                int y = recordStartPoint.y;
                Stack<Point> stack = waveformView.trimBar.points;
                long currentTimeMillis = System.currentTimeMillis();
                recordStartPoint = stack.push(new Point(y, y, currentTimeMillis));
            } else {
                Stack<Point> stack = getWaveformView().trimBar.points;
                long currentTimeMillis = System.currentTimeMillis();
                recordStartPoint = stack.push(new Point(position, position, currentTimeMillis));
            }
        } else {
            MusicSegmentInfo musicSegment = getPreviewViewModel().previewInfo.musicSegment;
            Float music = musicSegment != null ? Float.valueOf(musicSegment.getVolume$cameraedit_overseaRelease()) : null;
            // recordParam.voiceVolume goes to applyVolumes as the original-track volume.
            applyVolumes(recordParam.voiceVolume, music);
            attachAudioRecord(recordParam);
            recordStartPoint = null;
        }
        getPreviewViewModel().sendEvent(new StartEvent(null));
        tickPlayback(this);
    }

    /**
     * Progress is a fraction of the total duration: for example, 2500 of 10000 gives 0.25. It is
     * posted to the waveform view. During a take, the take's end follows the playhead.
     */
    public final void updateProgress(int position) {
        WaveformView waveformView = getWaveformView();
        float progress = position * 1.0F / getTotalDuration();
        HandlerHook.viewPost(waveformView, new ProgressRunnable(waveformView, progress, 1));
        if (isRecording) {
            Point point = recordStartPoint;
            if (point != null) {
                point.y = position;
            }
            View trimBar = getWaveformView().trimBar;
            try {
                trimBar.invalidate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The record button is enabled only where no take exists. Inside an existing segment it is
        // dimmed to half alpha and disabled, but not while a take is running, so the running take
        // can still be stopped.
        if (-1 == getWaveformView().findSegmentAt(position)) {
            View recordButton = getRecordButton();
            recordButton.setAlpha(1.0F);
            recordButton.setEnabled(true);
            ((TextView) recordLabelLazy.getValue()).setText(R.string.b0q);
        } else if (!isRecording) {
            View recordButton = getRecordButton();
            recordButton.setAlpha(0.5F);
            recordButton.setEnabled(false);
            ((TextView) recordLabelLazy.getValue()).setText(R.string.b0d);
        }
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        ((ScreenAdapterViewModel) screenAdapterLazy.getValue()).screenParams.observe(this, new ObserverAdapter(this, 57));
        EditPreviewViewModel editPreviewViewModel = getPreviewViewModel();
        VideoEditor player = editPreviewViewModel.audioPlayer;
        if (player != null) {
            player.setLoopMode(-1);
            if (editPreviewViewModel.audioPlayer.getState() != PlayerState.STOPPED) {
                View view = mRootView;
                RecyclerView recyclerView = getRecyclerView();
                if (recyclerView != null) {
                    recyclerView.setLayoutManager(new WrapLinearLayoutManager(0));
                    HandlerHook.viewPost(view, new LayoutRunnable(view, this, 52));
                    getPreviewViewModel().exportCancelLive.observe(this, new ObserverAdapter(this, 153));
                }
                WaveformView waveformView = getWaveformView();
                // Sizes for the waveform: 16 dp edge margin, 6 dp vertical margin, and a handle 5
                // times 4 dp = 20 dp wide.
                int edgeMargin = (int) DensityUtil.dp2px(getActivity(), 16.0F);
                int verticalMargin = (int) DensityUtil.dp2px(getActivity(), 6.0F);
                int handleUnit = (int) DensityUtil.dp2px(getActivity(), 4.0F);
                int totalDuration = getTotalDuration();
                WaveformCallback callback = new WaveformCallback(this);
                waveformView.edgeMargin = edgeMargin;
                waveformView.handleWidth = handleUnit * 5;
                waveformView.totalDuration = totalDuration;
                waveformView.listener = callback;
                RelativeLayout.LayoutParams trimBarParams = new RelativeLayout.LayoutParams(-1, -1);
                trimBarParams.bottomMargin = verticalMargin;
                trimBarParams.topMargin = verticalMargin;
                trimBarParams.rightMargin = edgeMargin;
                trimBarParams.leftMargin = edgeMargin;
                // The trim bar fills the waveform, inset by the margins, and paints takes with a
                // solid fill over the same total duration.
                TrimBarView trimBarView = waveformView.trimBar;
                int color = Color.parseColor("#ccfe2c55");
                trimBarView.paint.setColor(color);
                trimBarView.paint.setStyle(Paint.Style.FILL);
                trimBarView.totalDuration = totalDuration;
                Context context = trimBarView.getContext();
                float defaultVolume = 0.0F;
                DensityUtil.dp2px(context, 0.0F);
                waveformView.addView(waveformView.trimBar, trimBarParams);
                int handleWidth = waveformView.handleWidth;
                RelativeLayout.LayoutParams handleParams = new RelativeLayout.LayoutParams(handleWidth, -1);
                // Centres the handle on the trim bar's starting edge: 16 dp minus half of 20 dp
                // puts it 6 dp from the start. In RTL layouts rule 21 aligns it to the parent's
                // end and the margin goes on the end side.
                if (RtlUtils.isRtl(waveformView.getContext())) {
                    handleParams.addRule(21);
                    handleParams.setMarginEnd(edgeMargin - waveformView.handleWidth / 2);
                } else {
                    handleParams.leftMargin = edgeMargin - waveformView.handleWidth / 2;
                }
                Drawable drawable = DrawableUtil.createRoundedDrawable(0, -1, 1, (int) DensityUtil.dp2px(waveformView.getContext(), 2.0F));
                waveformView.handle.setImageDrawable(drawable);
                View handle = waveformView.handle;
                // Padding of 0.4 times the handle width on each side (8 dp of 20 dp) leaves the
                // middle 4 dp for the rounded drawable.
                int padding = (int) (waveformView.handleWidth * 0.4F);
                handle.setPadding(padding, 0, padding, 0);
                waveformView.addView(waveformView.handle, handleParams);
                waveformView.handle.setOnTouchListener(new WaveformTouchListener(waveformView));
                View rootView = mRootView;
                ((View) undoButtonLazy.getValue()).setOnClickListener(new VoiceClickListener(this, 21));
                ((View) redoButtonLazy.getValue()).setOnClickListener(new VoiceClickListener(this, 22));
                ((View) saveButtonLazy.getValue()).setOnClickListener(new ViewClickListener(this, 103));
                rootView.findViewById(R.id.ddm).setOnClickListener(new ViewClickListener(this, 104));
                getRecordButton().setOnClickListener(new VoiceClickListener(this, 23));
                getRecordButton().setOnLongClickListener(new VoiceLongClickListener(this));
                getRecordButton().setOnTouchListener(new VoiceTouchListener(this));
                ((View) clearButtonLazy.getValue()).setOnClickListener(new ViewClickListener(this, 105));
                ((View) tipViewLazy.getValue()).setOnClickListener(EmptyClickListener.INSTANCE);
                PickerView feedList = (PickerView) feedListLazy.getValue();
                PickerBuilder builder = PickerBuilder.from(getActivity());
                builder.mode = 1;
                feedList.setBuilder(builder);
                ((CompoundButton) originalSoundSwitchLazy.getValue()).setOnCheckedChangeListener(new VoiceCheckedListener(this));
                SegmentClipInfo clipInfo = getPreviewViewModel().previewInfo.clipInfo;
                // Starting values for the page: the clip's volume (0 without a clip), and the
                // saved voice volume and original-sound choice.
                originalVolume = clipInfo != null ? clipInfo.volume : defaultVolume;
                recordParam.voiceVolume = getSavedParam().voiceVolume;
                recordParam.needOriginalSound = getSavedParam().needOriginalSound;
                HandlerHook.viewPost(mRootView, new TickRunnable(this, 47));
                return;
            }
        }
        CreationFragment.closePage(this, null, null, null, 7);
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        // The platform hook may intercept the call, in which case nothing else runs, including the
        // superclass method.
        if (new HeliosApiHook()
                .preInvoke(10501, "com/ss/android/ugc/aweme/creativetool/edit/editlogic/EditVoiceOverFragment",
                "onHiddenChanged", this, new Object[]{hidden}, "void",
                new ExtraInfo(false, "(Z)V",
                "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOm6Zp7a1SSQ4qxzgvsDtr670JGXD2ZCkK5TqxOFGBcj/x9mutXAoCZU0hHg8lKO9HI=")).intercept) {
            return;
        }
        super.onHiddenChanged(hidden);
        // The page methods look up views, so nothing happens before the view exists.
        if (mView == null) {
            return;
        }
        if (hidden) {
            onPageHide();
            return;
        }
        onPageShow();
    }

    /**
     * Marks the page hidden, hides undo/redo, stops the panel animation, and sends crop info
     * carrying the current hidden state. It restarts preview playback and releases the recorder.
     * Clearing musicVolume makes the next take cache the volume again.
     */
    public final void onPageHide() {
        pageHidden = true;
        View view = mView.findViewById(R.id.b0k);
        ((View) undoButtonLazy.getValue()).setVisibility(8);
        ((View) redoButtonLazy.getValue()).setVisibility(8);
        view.clearAnimation();
        EditPreviewViewModel editPreviewViewModel = getPreviewViewModel();
        boolean hidden = isHidden();
        editPreviewViewModel.postCrop(new CropInfo(hidden, 0, 0));
        getPreviewViewModel().sendEvent(new StartEvent(null));
        AudioRecorderLite recorder = audioRecorder;
        if (recorder != null) {
            recorder.destory();
        }
        audioRecorder = null;
        musicVolume = null;
    }

    public final void onPageShow() {
        pageHidden = false;
        View view = mView.findViewById(R.id.b0k);
        ((View) undoButtonLazy.getValue()).setVisibility(8);
        ((View) redoButtonLazy.getValue()).setVisibility(8);
        // Clears the thumbnail list, and tells the adapter about the removed range only when the
        // list was not empty and the RecyclerView is still attached, before reloading in a task.
        if (itemCount > 0) {
            RecyclerView recyclerView = getRecyclerView();
            if (recyclerView != null) {
                int size = thumbnails.size();
                thumbnails.clear();
                if (size > 0 && recyclerView.getParent() != null) {
                    BaseAdapter adapter = thumbnailAdapter;
                    if (adapter != null) {
                        adapter.notifyRangeRemoved(0, size);
                    }
                }
                TaskExecutor.call(new AdapterCallable(this, recyclerView, 24));
            }
        }
        // Slides the panel up from its own height to 0 over 300 ms.
        view.setTranslationY(view.getHeight());
        view.animate().translationY(0.0F).setDuration(300L).setUpdateListener(new AnimatorUpdater(view, this)).start();
        SegmentClipInfo clipInfo = getPreviewViewModel().previewInfo.clipInfo;
        originalVolume = clipInfo != null ? clipInfo.volume : 0.0F;
        // Removes the saved recording's track, then resets the working copy from the saved state
        // and clears any take in progress.
        detachAudioRecord(getSavedParam());
        recordParam.copyFrom(getSavedParam());
        if (!recordParam.needOriginalSound) {
            recordParam.voiceVolume = 0.0F;
        }
        recordStartPoint = null;
        // With an original track (index 0 or more), the switch mirrors the saved choice. A voice
        // volume of 0 or less becomes 1.0 when the original sound is on, for example after the
        // earlier line set it to 0. Without an original track, the switch and its group are
        // hidden.
        if (getPreviewViewModel().audioPlayer.getOriginalTrackIndex() >= 0) {
            ((CompoundButton) originalSoundSwitchLazy.getValue()).setChecked(recordParam.needOriginalSound);
            if (recordParam.needOriginalSound && recordParam.voiceVolume <= 0.0F) {
                recordParam.voiceVolume = 1.0F;
            }
        } else {
            ((View) originalSoundSwitchLazy.getValue()).setVisibility(8);
            ((View) originalSoundGroupLazy.getValue()).setVisibility(8);
        }
        // The waveform redraws the takes from the copied stack.
        getWaveformView().setStack(recordParam.mStack);
        ((View) tipViewLazy.getValue()).setVisibility(0);
        ((PickerView) feedListLazy.getValue()).refresh();
        TaskExecutor.call(new ActionCallable(this, 26)).continueWith(new TaskCallback(this, 17));
    }

    @Override
    public final void onPause() {
        super.onPause();
        isPaused = true;
        if (isVisible()) {
            updateRecordingState(this, false, isPlaying(), 1);
        }
        if (!mUserVisibleHint && !isHidden() && !pageHidden) {
            onPageHide();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        isPaused = false;
        if (mUserVisibleHint && !isHidden() && pageHidden) {
            onPageShow();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        getPreviewViewModel().isVisibleToUser.set(true);
    }

    @Override
    public final void onStop() {
        super.onStop();
        getPreviewViewModel().isVisibleToUser.set(false);
    }
}
