/*
 * Drives the edit page's video preview. Once the edit context is ready, it builds a preview editor
 * over the layout's surface view, loads the preview info's video segments into a scene, then sizes
 * and prepares the editor and sets up audio tracks and volume state. It then subscribes to the
 * preview, volume, filter, music-trim and add-to-story view models. Play, stop, seek and loop
 * requests arrive as PlayEvent objects and are applied to the editor in handlePlayEvent, which
 * also tracks whether playback is running. In add-to-story mode, start and loop requests wait in
 * pendingEvent until updateSurfaceSize has painted the background from the measured show area and
 * set previewReady. Lifecycle callbacks pause, resume and destroy the editor, and each returns
 * early while the edit context is not ready.
 */
package com.ss.android.ugc.aweme.creativetool.preview;

import X.FeatureGate;
import X.FeatureToggle;
import X.VEEditor;
import X.EditorSession;
import X.SceneInfo;
import X.ImageSaveCallback;
import X.DisplayState;
import X.ScopeType;
import X.AbTestManager;
import X.EditStateHolder;
import X.TaskExecutor2;
import X.TaskWrapper;
import X.TraceHelper;
import X.PreviewSurfaceCallback;
import X.EventBus;
import X.PlayEvent;
import X.SeekModeMapper;
import X.MediaInfoConverter;
import X.SegmentStatus;
import X.ErrorReporter;
import X.PhotoModeFlag;
import X.PreviewSizeFlag;
import X.EditExitReason;
import X.EventLogger;
import X.Logger2;
import X.FrameExtractor;
import X.VideoOutputListener;
import X.EditorListener;
import X.ImagePlaybackCallbacks;
import X.StopEvent;
import X.StartEvent;
import X.SeekEvent;
import X.LoopPlayEvent;
import X.EditStateTracker;
import X.ActionBinder;
import X.StringTable2;
import X.ActionRef;
import X.FragmentLazyFactory;
import X.DelayedExecutor;
import X.FeatureSwitch2;
import X.PageListener;
import X.SeekMode;
import X.DisplayArea;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import Y.CallableAdapter;
import Y.RunnableAdapter1;
import Y.RunnableAdapter2;
import Y.ObserverAdapter;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.bytedance.bpea.transmit.hook.HandlerHook;
import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.ss.android.ugc.aweme.CreativeGlobalViewModel;
import com.ss.android.ugc.aweme.audiorecord.AudioRecorderParam;
import com.ss.android.ugc.aweme.creativetool.common.activity.CreationFragment;
import com.ss.android.ugc.aweme.creativetool.common.model.CreativeInfo;
import com.ss.android.ugc.aweme.creativetool.common.model.EditPreviewInfo;
import com.ss.android.ugc.aweme.creativetool.common.model.MusicSegmentInfo;
import com.ss.android.ugc.aweme.creativetool.common.model.SegmentClipInfo;
import com.ss.android.ugc.aweme.creativetool.common.model.VideoSegmentInfo;
import com.ss.android.ugc.aweme.creativetool.edit.editlogic.AddToStoryViewModel;
import com.ss.android.ugc.aweme.creativetool.edit.editlogic.EditViewModel;
import com.ss.android.ugc.aweme.creativetool.edit.volume.EditVolumeVM;
import com.ss.android.ugc.aweme.creativetool.filter.FilterItemModel;
import com.ss.android.ugc.aweme.creativetool.model.AddToStoryContext;
import com.ss.android.ugc.aweme.creativetool.model.BackgroundGradient;
import com.ss.android.ugc.aweme.creativetool.music.trim.MusicTrimViewModel;
import com.ss.android.ugc.aweme.creativetool.record.filter.CreativeFilterVM;
import com.ss.android.ugc.aweme.creativetool.sticker.stickerlogic.PreviewShowAreaInfo;
import com.ss.android.vesdklite.editor.model.BackgroundInfo;
import com.ss.android.vesdklite.log.LELogcat;
import com.ss.android.vesdklite.model.MediaInfo;
import com.tiktok.lite.go.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Edit page preview UI.
 */
public final class EditPreviewFragment extends CreationFragment implements ImagePlaybackCallbacks {
  public static final int INITIAL_VALUE = 0;
  /**
   * Shared-scope lazies, this one and the next. Each view model is resolved on its first getValue,
   * so none is created until a getter or observer touches it.
   */
  public final Lazy globalViewModelLazy = LazyKt.lazy(new FragmentLazyFactory(this, ScopeType.Shared, 166));
  public final Lazy sharedStateLazy = LazyKt.lazy(new FragmentLazyFactory(this, ScopeType.Shared, 167));
  /**
   * Page-scope lazies. The getters below cast each value to a fixed type, so a factory that
   * returns another type fails with ClassCastException on first use.
   */
  public final Lazy editPreviewLazy = LazyKt.lazy(new FragmentLazyFactory(this, ScopeType.Page, 163));
  public final Lazy editLazy = LazyKt.lazy(new FragmentLazyFactory(this, ScopeType.Page, 164));
  public final Lazy addToStoryLazy = LazyKt.lazy(new FragmentLazyFactory(this, ScopeType.Page, 165));
  public final Lazy filterVmLazy = LazyKt.lazy(new FragmentLazyFactory(this, ScopeType.Page, 159));
  public final Lazy volumeVmLazy = LazyKt.lazy(new FragmentLazyFactory(this, ScopeType.Page, 160));
  public final Lazy musicTrimLazy = LazyKt.lazy(new FragmentLazyFactory(this, ScopeType.Page, 161));
  public final Lazy extraLazy = LazyKt.lazy(new FragmentLazyFactory(this, ScopeType.Page, 162));
  /**
   * LazyThreadSafetyMode.NONE leaves the initializer unsynchronized, so this value must only be
   * read from a single thread.
   */
  public final Lazy noneLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ActionRef(this, 171));

  public boolean pendingVisible;
  /**
   * Set once by updateSurfaceSize after the add-to-story background is applied. While it is false
   * in add-to-story mode, start and loop events are parked in pendingEvent.
   */
  public boolean previewReady;
  /**
   * Holds at most one deferred event. A later start or loop event overwrites an earlier one, and
   * the field is cleared when the event is replayed.
   */
  public PlayEvent pendingEvent;
  public SurfaceView surfaceView;
  public VEEditor veEditor;
  /**
   * Tracks play state only as this class drives it. Start events and autoplay loop events set it;
   * stop events and every seek clear it.
   */
  public boolean playing;
  /**
   * Becomes true only after initScene returns 0, and it gates applyAddToStoryTransformToEditor.
   */
  public boolean editorInitSuccess;
  public float currentVolume;
  public Integer pendingValue;
  public FilterItemModel filterItem;
  /**
   * Preview index used when PhotoModeFlag is off. It stays -1 until setPreviewIndex is called.
   */
  public int fallbackIndex = -1;
  public final PageListener pageListener = new PageListener(this);
  public final RunnableAdapter2 previewRunnable = new RunnableAdapter2(this, 27);

  public EditPreviewFragment() {
    super(R.layout.wq);
  }

  public final AddToStoryViewModel getAddToStoryViewModel() {
    return (AddToStoryViewModel) addToStoryLazy.getValue();
  }

  public final EditViewModel getEditViewModel() {
    return (EditViewModel) editLazy.getValue();
  }

  public final EditVolumeVM getEditVolumeVm() {
    return (EditVolumeVM) volumeVmLazy.getValue();
  }

  public final EditPreviewViewModel getEditPreviewViewModel() {
    return (EditPreviewViewModel) editPreviewLazy.getValue();
  }

  public final boolean isContextNotReady() {
    return !getEditViewModel().isEditContextReady(this);
  }

  /**
   * Shows the surface when the fragment is user-visible. It then asks the preview view model
   * either to restart playback or to seek to the editor's current position. With the
   * together-positions toggle on it posts a mode 2 SeekEvent, otherwise a mode 3 one. Before an
   * editor exists, getCurrentPosition returns 0, so the seek targets position 0.
   */
  public final void resumePreview() {
    // We should show surface before any preview event stuff.
    if (mUserVisibleHint && surfaceView != null) {
      SurfaceView view = surfaceView;
      view.setVisibility(0);
    }
    if (playing) {
      getEditPreviewViewModel().postSticker(new StartEvent(null));
    } else {
      if (FeatureToggle.canPreviewTogetherPositions()) {
        EditPreviewViewModel editPreviewViewModel = getEditPreviewViewModel();
        editPreviewViewModel.postSticker(new SeekEvent(2, getCurrentPosition(), false));
      } else {
        EditPreviewViewModel editPreviewViewModel = getEditPreviewViewModel();
        editPreviewViewModel.postSticker(new SeekEvent(3, getCurrentPosition()));
      }
    }
    EditStateTracker.INSTANCE.report(EditExitReason.EDIT_ON_RESUME);
  }

  /**
   * Pauses only if playing is set, then records the pause exit reason. The two visibility checks
   * together hide the surface whenever a surface view exists, whatever mUserVisibleHint is.
   */
  public final void pausePreview() {
    if (playing) {
      veEditor.pause();
    }
    EditStateTracker.INSTANCE.report(EditExitReason.EDIT_ON_PAUSE);
    if (!mUserVisibleHint && surfaceView != null) {
      SurfaceView view = surfaceView;
      view.setVisibility(8);
    }
    if (mUserVisibleHint && surfaceView != null) {
      SurfaceView view = surfaceView;
      view.setVisibility(8);
    }
  }

  /**
   * Applies one PlayEvent to the editor. In add-to-story mode, loop and start events wait until
   * previewReady, while stop and seek events are applied at once.
   */
  public final void handlePlayEvent(PlayEvent playEvent) {
    if (playEvent instanceof LoopPlayEvent) {
      LoopPlayEvent loop = (LoopPlayEvent) playEvent;
      Logger2.debug("EditPreview , setLooperPlay ... " + loop.loop);
      // A parked event is replayed by updateSurfaceSize, which repeats the same loop and autoplay
      // handling.
      if (getEditViewModel().isAddToStoryMode() && !previewReady) {
        pendingEvent = playEvent;
        return;
      } else if (loop.loop) {
        veEditor.setLoopPlay(true);
      } else {
        veEditor.setLoopPlay(false);
      }
      // autoPlay starts playback whatever the loop flag is.
      if (loop.autoPlay) {
        veEditor.play();
        playing = true;
      }
    } else if (playEvent instanceof StartEvent) {
      if (getEditViewModel().isAddToStoryMode() && !previewReady) {
        pendingEvent = playEvent;
        return;
      }
      veEditor.play();
      playing = true;
      StartEvent startEvent = (StartEvent) playEvent;
      // The callback runs after play() returns and after playing is set, so it sees the new state.
      if (startEvent.callback != null) {
        Function0<Unit> onStart = startEvent.callback;
        onStart.invoke();
      }
    } else if (playEvent instanceof StopEvent) {
      veEditor.pause();
      playing = false;
      StopEvent stopEvent = (StopEvent) playEvent;
      if (stopEvent.callback != null) {
        Function0<Unit> onStop = stopEvent.callback;
        onStop.invoke();
      }
    } else if (playEvent instanceof SeekEvent) {
      playing = false;
      SeekEvent seekEvent = (SeekEvent) playEvent;
      int mode2 = seekEvent.mode;
      // Modes 2 and 3 treat the position as relative to the trimmed clip and add clipInfo.start;
      // start 1500 with position 200 seeks to 1700. Mode 2 uses the last-seek engine mode and mode
      // 3 the seek-on-going mode. Any other mode seeks to the raw position, with the engine mode
      // chosen by SeekModeMapper.
      if (mode2 == 2) {
        veEditor.seek(getEditPreviewViewModel().previewInfo.clipInfo.start + seekEvent.position, SeekMode.TE_ENGINE_LAST_SEEK);
      } else if (mode2 != 3) {
        veEditor.seek(seekEvent.position, SeekModeMapper.toSeekMode(seekEvent.mode));
      } else {
        veEditor.seek(getEditPreviewViewModel().previewInfo.clipInfo.start + seekEvent.position, SeekMode.TE_ENGINE_SEEK_ON_GOING);
      }
      // Playback is not restarted here directly. A fresh StartEvent with no callback is posted to
      // the preview view model instead.
      if (seekEvent.resumeAfterSeek) {
        getEditPreviewViewModel().postSticker(new StartEvent(null));
      }
    }
  }

  /**
   * Runs the given transform only when all of these hold: the scene loaded, the editor exists,
   * preview info is set, and the preview holds exactly one video segment. clipCount > 0 &&
   * clipCount <= 1 admits only 1. An empty preview or a multi-clip preview logs the count and
   * drops the operation without retrying.
   */
  public final void applyAddToStoryTransformToEditor(Function0<Unit> applyOperation) {
    if (!editorInitSuccess || veEditor == null) {
      Logger2.info("EditPreview", new StringBuilder()
              .append("applyAddToStoryTransformToEditor ignored: editorInitSuccess=")
              .append(editorInitSuccess)
              .append(", isVEEditorInitialized=")
              .append((veEditor != null))
              .toString());
      return;
    }

    if (!getEditPreviewViewModel().hasPreviewInfo()) {
      Logger2.info("EditPreview", "applyAddToStoryTransformToEditor ignored: previewInfo not initialized");
      return;
    }

    int clipCount = getEditPreviewViewModel().previewInfo.videoSegments.size();
    if (clipCount > 0 && clipCount <= 1) {
      applyOperation.invoke();
      return;
    } else {
      Logger2.info("EditPreview", "applyAddToStoryTransformToEditor ignored: clipCount=" + clipCount);
      return;
    }
  }

  /**
   * Copies the add-to-story scale and offset onto every media entry in place, so the scene starts
   * with the framing stored in the context. Outside add-to-story mode, or with no context, the
   * list is left as it is.
   */
  public final void applyScaleToMedia(List<? extends MediaInfo> mediaList) {
    if (getEditViewModel().isAddToStoryMode()) {
      AddToStoryContext context = getEditViewModel().editContext.addToStoryContext;
      if (context != null) {
        for (MediaInfo info : mediaList) {
          info.mScale = context.mediaInfo.scale;
          info.mOffset.set(context.mediaInfo.offset.x, context.mediaInfo.offset.y);
        }
      }
    }
  }

  @Override
  public final float getCurrentVolume() {
    return currentVolume;
  }

  @Override
  public final void setDisplayPosition(int left, int top, int width, int height) {
    VEEditor editor = veEditor;
    // getClass() dereferences the editor, so calling this before onActivityCreated has created one
    // throws NullPointerException.
    editor.getClass();
    LELogcat.Log(2, "VEEditorLite", "setDisplayPos... " + left + " " + top + " " + width + " " + height);
    // DisplayArea takes width and height before left and top, the reverse of this method's
    // parameter order.
    DisplayArea displayArea = new DisplayArea(width, height, left, top);
    // If the editor is uninitialized, or there is no session or display state, the area is only
    // logged and dropped; it is not stored for later.
    if (editor.initialized) {
      LELogcat.Log(2, "VEEditorLite", "setDisplayState... " + displayArea.toString());
      EditorSession session = editor.session;
      if (session != null) {
        DisplayState displayState = session.displayState;
        if (displayState != null) {
          displayState.displayArea = displayArea;
        }
      }
    }
  }

  @Override
  public final boolean isPlaying() {
    return playing;
  }

  /**
   * Reads from the view model when PhotoModeFlag is on and from fallbackIndex otherwise.
   * setPreviewIndex writes to the same place, so a write is read back only if the flag has not
   * changed in between.
   */
  public final int getPreviewIndex() {
    int index;
    if (PhotoModeFlag.isEnabled()) {
      index = getEditPreviewViewModel().previewIndex;
    } else {
      index = fallbackIndex;
    }

    return index;
  }

  /**
   * Length of the trimmed clip: start 1000 and end 4000 give 3000. previewInfo must already be
   * set, which onActivityCreated does.
   */
  @Override
  public final long getDuration() {
    SegmentClipInfo clipInfo = getEditPreviewViewModel().previewInfo.clipInfo;
    return (clipInfo.end - clipInfo.start);
  }

  @Override
  public final long getClipStart() {
    return getEditPreviewViewModel().previewInfo.clipInfo.start;
  }

  @Override
  public final Pair<Integer, Integer> getVideoSize() {
    // Queries the editor's video info twice, once for the width and once for the height.
    return new Pair<Integer, Integer>(veEditor.getVideoInfo(-1).mWidth, veEditor.getVideoInfo(-1).mHeight);
  }

  @Override
  public final long getCurrentPosition() {
    // Returning 0 before the editor exists lets resumePreview run early without failing.
    if (veEditor == null) {
      return 0L;
    }
    return veEditor.getCurrentPosition();
  }

  /**
   * The engine total is divided by 1000 and truncated, so 15,500,400 gives 15500. The result is 0
   * until the editor is initialized, but veEditor itself must already be assigned.
   */
  @Override
  public final int getTotalDuration() {
    if (!veEditor.initialized) {
      return 0;
    }

    return (int) (veEditor.engine.getTotalDuration() / 1000L);
  }

  @Override
  public final void extractFrames(int[] timestamps, int width, int height, ImageSaveCallback<? super Integer, ? super Bitmap, ? super Boolean, Unit> callback) {
    // Hands the current editor to FrameExtractor, passing the timestamps and target size through
    // unchanged.
    FrameExtractor.extract(veEditor, timestamps, width, height, callback);
  }

  public final void applyVolume() {
    // Pushes the clip's stored volume onto the editor's original-audio track.
    veEditor.setTrackVolume(veEditor.getOriginalTrackIndex(), getEditPreviewViewModel().previewInfo.clipInfo.volume);
  }

  /**
   * Order matters here. The editor must exist and be registered in the preview view model before
   * updateSurfaceSize runs. previewInfo must be copied before sizes, volume and audio tracks read
   * it.
   */
  @Override
  public final void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Without an edit context nothing is built. A delayed action is posted after 300 ms and the
    // method returns, so this call registers no observers.
    if (isContextNotReady()) {
      Logger2.error("EditPreviewFragment, edit context not initialized");
      DelayedExecutor.postDelayed(300L, new ActionRef(this, 170));
      return;
    }
    Logger2.info("EditPreview", "onActivityCreated");
    surfaceView = (SurfaceView) rootView.findViewById(R.id.cx8);
    // Add-to-story mode queues an extra task on the state holder; this is skipped when there is no
    // holder.
    if (getEditViewModel().isAddToStoryMode() && getEditViewModel().stateHolder != null) {
      EditStateHolder editStateHolder = getEditViewModel().stateHolder;
      editStateHolder.submit(new TaskWrapper(1, new ActionBinder(getAddToStoryViewModel(), getEditViewModel(), new ActionRef(this, 42), StringTable2.get$arr$(70))));
    }
    // The surface callback is added when the edit view model asks for it, or when the gate mode is
    // 1 and the content is not in image mode.
    if (getEditViewModel().usesSurfaceCallback() || FeatureGate.getMode() == 1 && !getEditViewModel().usesSurfaceCallback() && !getEditViewModel().editContext.creativeInfo.isImageMode()) {
      if (surfaceView != null) {
        SurfaceHolder sh = surfaceView.getHolder();
        if (sh != null) {
          sh.addCallback(new PreviewSurfaceCallback(this));
        }
      }
    }

    // Queued against the root view, so it runs on a later UI-thread pass rather than inline.
    HandlerHook.viewPost(rootView, new RunnableAdapter1(this, 11));

    TraceHelper.init();

    // Created before updateSurfaceSize, which returns early while veEditor is null.
    veEditor = new VEEditor(surfaceView, true);
    Logger2.verbose("EditPreview , initVEEditor ... ");
    veEditor.setListener(new EditorListener(this));
    // Registers this editor, and this fragment as playback callbacks, so the preview view model
    // works on the same editor instance.
    getEditPreviewViewModel().editor = veEditor;
    getEditPreviewViewModel().playbackCallbacks = this;

    // If the show area is still 0 wide or high, this returns without setting previewReady, and a
    // later call must finish the setup.
    updateSurfaceSize();

    Logger2.info("EditPreview", "initData");
    // init video segment
    getEditViewModel().editContext.timing.initDataStartTime = System.currentTimeMillis();
    // The context is checked again after the editor was created. If it is now unavailable, the
    // page is popped and the editor is never prepared.
    if (isContextNotReady()) {
      Logger2.warn("EditPreview", "initData failed, hide EditPreviewFragment");
      CreationFragment.popPage$default(this, null, null, null, 7);
    } else {
      EditPreviewViewModel editPreviewViewModel = getEditPreviewViewModel();
      // previewInfo becomes the same object as editContext.previewInfo, so later writes to its
      // clip volume or audio parameters show through either path.
      EditPreviewInfo previewInfo = editPreviewViewModel.previewInfo = getEditViewModel().editContext.previewInfo;
      ((ArrayList) editPreviewViewModel.segments).clear();
      // The segment list is cleared and refilled rather than replaced, so the same list instance
      // is kept.
      List<VideoSegmentInfo> segments = editPreviewViewModel.segments;
      List<VideoSegmentInfo> copiedSegments = previewInfo.collectSegments();
      ((ArrayList) segments).addAll(copiedSegments);

      // init SceneInfo and update edit preview info
      SceneInfo sceneInfo = new SceneInfo();
      sceneInfo.primaryMedia.clear();

      // The converter returns a pair of lists. The first gets the add-to-story scale and fills
      // primaryMedia; the second fills secondaryMedia.
      Pair videoSegmentInfos = MediaInfoConverter.convert(getEditPreviewViewModel().previewInfo.videoSegments);
      applyScaleToMedia((List) videoSegmentInfos.getFirst());
      sceneInfo.primaryMedia.addAll((Collection) videoSegmentInfos.getFirst());
      sceneInfo.secondaryMedia.addAll((Collection) videoSegmentInfos.getSecond());

      sceneInfo.segmentInfo = MediaInfoConverter.buildSegmentInfo(getEditViewModel().editContext.previewInfo.videoSegments);

      // A non-zero code means the scene did not load. The failure is recorded with a timestamp and
      // reported with the code, and editorInitSuccess stays false. prepare(), sizing and the audio
      // and volume setup below are all skipped.
      int errorCode = veEditor.initScene(sceneInfo);
      if (errorCode != 0) {
        Logger2.error("EditPreview , initScene failed , errorCode : " + errorCode);
        EditPreviewViewModel failedViewModel = getEditPreviewViewModel();
        EventLogger.update(failedViewModel.initResult, new SegmentStatus(false, System.currentTimeMillis()));
        ErrorReporter.report(getEditViewModel().editContext, errorCode);
        EditStateTracker.INSTANCE.report(EditExitReason.EDIT_ON_NONE);
      } else {
        editorInitSuccess = true;

        getEditViewModel().editContext.timing.initSceneEndTime = System.currentTimeMillis();

        // The sizing steps can overwrite each other. A 1080x1920 preview with previewMode 2 and
        // PreviewSizeFlag on sets the preview size twice and the output size once. A 540x960
        // preview skips the flag block, because 540 is below 720.
        if (getEditPreviewViewModel().previewInfo.config.previewMode == 2) {
          veEditor.setPreviewSize(getEditPreviewViewModel().previewInfo.config.previewWidth, getEditPreviewViewModel().previewInfo.config.previewHeight);
        }

        if (getEditViewModel().editContext.creativeInfo.isImageMode()) {
          veEditor.setOutputSize(getEditPreviewViewModel().previewInfo.config.previewWidth, getEditPreviewViewModel().previewInfo.config.previewHeight);
        }

        if ((Boolean) PreviewSizeFlag.enabled.getValue()) {
          if (getEditPreviewViewModel().previewInfo.config.previewWidth >= 720) {
            veEditor.setPreviewSize(getEditPreviewViewModel().previewInfo.config.previewWidth, getEditPreviewViewModel().previewInfo.config.previewHeight);
            veEditor.setOutputSize(getEditPreviewViewModel().previewInfo.config.previewWidth, getEditPreviewViewModel().previewInfo.config.previewHeight);
          }
        }
        Logger2.debug("EditPreview init editor size: " + veEditor.getVideoInfo(-1));

        // Enabled only in add-to-story mode and ahead of prepare(); this is the same mode in which
        // updateSurfaceSize sets a background.
        if (getEditViewModel().isAddToStoryMode()) {
          veEditor.enableCanvasMode();
        }
        veEditor.prepare();
        getEditViewModel().editContext.timing.editorPrepareTime = System.currentTimeMillis();

        VEEditor editor = veEditor;
        VideoOutputListener videoOutputListener = new VideoOutputListener(this);
        // The listener is set directly on the session's display state. An uninitialized editor or
        // a missing display state leaves no listener installed.
        if (!editor.initialized) {
          LELogcat.Log(4, "VEEditorLite", "Editor is not initialized, could not set video output listener");
        } else {
          DisplayState displayState = editor.session.displayState;
          if (displayState != null) {
            displayState.videoOutputListener = videoOutputListener;
          }
        }

        // init volume value
        getEditPreviewViewModel().setVolume(getEditPreviewViewModel().previewInfo.clipInfo.volume);

        // init clip info
        getEditPreviewViewModel().setClipInfo(SegmentClipInfo.copyWith(getEditPreviewViewModel().previewInfo.clipInfo, 0L, 0L, 31), !getEditViewModel().editContext.creativeInfo.fromClipPage2EditPage);

        // init music info
        getEditPreviewViewModel().setMusicSegment(getEditPreviewViewModel().previewInfo.musicSegment, !getEditViewModel().editContext.creativeInfo.fromClipPage2EditPage);

        // Coming from the clip page, no voice-recording track is added and the index is set to -1.
        // Otherwise a non-empty audio URL is added as a track spanning clip start to clip end,
        // each cast to int, and the returned index is stored.
        if (!getEditViewModel().editContext.creativeInfo.fromClipPage2EditPage) {
          // init voice rec info
          EditPreviewInfo editPreviewInfo = getEditPreviewViewModel().previewInfo;
          AudioRecorderParam audioRecorderParam = editPreviewInfo.audioRecorderParam;
          if (audioRecorderParam.audioUrl.length() > 0) {
            editPreviewInfo.audioRecorderParam.audioRecordIndex = veEditor.addAudioTrack(audioRecorderParam.audioUrl, 0, -1, (int) editPreviewInfo.clipInfo.start, (int) editPreviewInfo.clipInfo.end, false);
          }
        } else {
          getEditPreviewViewModel().previewInfo.audioRecorderParam.audioRecordIndex = -1;
        }

        // volume initialization
        if (getEditViewModel().shouldMuteOriginalSound()) {
          // Muting disables original sound and zeroes its volume. Music and record volume are left
          // untouched.
          getEditVolumeVm().setOriginalSoundEnabled(false);
          getEditVolumeVm().setOriginalVolume(0.0f);
        } else {
          CreativeInfo creativeInfo = getEditViewModel().editContext.creativeInfo;
          // Original audio counts only when the editor found an original track (index >= 0) and
          // the content is neither audio-removed nor in mute mode.
          boolean hasVideoAudio = getEditPreviewViewModel().editor.getOriginalTrackIndex() >= 0 && !creativeInfo.isAudioRemoved() && !creativeInfo.isMuteMode();
          MusicSegmentInfo musicSegmentInfo = getEditPreviewViewModel().previewInfo.musicSegment;
          // hasMusic depends only on a music segment being present, not on its volume being above
          // zero.
          Float musicVolume = musicSegmentInfo == null ? null : Float.valueOf(musicSegmentInfo.getMusicVolume());
          boolean hasMusic = musicVolume != null;

          // Without original audio, the stored flag and clip volume are forced off before the
          // volume view model reads them. The controls then start at 0 even if the saved volume
          // was higher.
          if (!hasVideoAudio) {
            getEditPreviewViewModel().previewInfo.audioRecorderParam.needOriginalSound = false;
            getEditPreviewViewModel().previewInfo.clipInfo.volume = 0f;
          }

          boolean voiceEnabled = getEditPreviewViewModel().previewInfo.audioRecorderParam.needOriginalSound;
          getEditVolumeVm().setOriginalSoundEnabled(voiceEnabled);
          // Reads editContext.previewInfo, the same object that was updated just above.
          getEditVolumeVm().setOriginalVolume(getEditViewModel().editContext.previewInfo.clipInfo.volume);
          getEditVolumeVm().setHasMusic(hasMusic);

          // With a voice-over over audible original sound, record volume starts at 0 whenever the
          // saved voice volume is positive.
          if (getEditViewModel().editContext.hasVoiceOver() && hasVideoAudio && getEditPreviewViewModel().previewInfo.audioRecorderParam.voiceVolume > 0.0f) {
            getEditVolumeVm().setRecordVolume(0.0f);
          }
        }
        // Handed over only after a successful scene init, so after a failed initScene the
        // add-to-story view model never receives this context.
        AddToStoryViewModel addToStoryViewModel = getAddToStoryViewModel();
        AddToStoryContext addToStoryContext = getEditViewModel().editContext.addToStoryContext;
        addToStoryViewModel.getClass();
        Logger2.info("AddToStoryViewModel", "setAddToStoryContext: " + addToStoryContext);
        addToStoryViewModel.addToStoryContext = addToStoryContext;
      }
    }

    // init music trim
    AbTestManager.getInstance().getClass();
    // The music loop state is observed only when this AB lookup returns true.
    if (AbTestManager.getBooleanValue(31744, "music_loop_with_video", true, true)) {
      ((MusicTrimViewModel) musicTrimLazy.getValue()).loopState.observe(this, new ObserverAdapter(this, 36));
    }

    // These observers are tied to the fragment's lifecycle. playEvent is observed twice, through
    // two separate adapters.
    getEditPreviewViewModel().playEvent.observe(this, new ObserverAdapter(this, 79));
    getEditPreviewViewModel().clipInfoEvent.observe(this, new ObserverAdapter(this, 38));
    getEditPreviewViewModel().musicEvent.observe(this, new ObserverAdapter(this, 39));
    getEditPreviewViewModel().volumeEvent.observe(this, new ObserverAdapter(this, 40));
    getEditPreviewViewModel().voiceRecordEvent.observe(this, new ObserverAdapter(this, 41));
    getEditPreviewViewModel().previewIndexEvent.observe(this, new ObserverAdapter(this, 42));
    getEditPreviewViewModel().playEvent.observe(this, new ObserverAdapter(this, 43));
    getEditPreviewViewModel().filterEvent.observe(this, new ObserverAdapter(this, 44));
    getEditPreviewViewModel().stickerEvent.observe(this, new ObserverAdapter(this, 26));
    getEditPreviewViewModel().surfaceAreaEvent.observe(this, new ObserverAdapter(this, 27));
    ((CreativeFilterVM) filterVmLazy.getValue()).selectedFilter.observe(this, new ObserverAdapter(this, 28));
    getEditPreviewViewModel().canvasEvent.observe(this, new ObserverAdapter(this, 29));
    getEditPreviewViewModel().frameEvent.observe(this, new ObserverAdapter(this, 30));
    getEditPreviewViewModel().refreshEvent.observe(this, new ObserverAdapter(this, 31));

    // Changes to the volume view model's sound switch and level flow back to this fragment through
    // these two observers.
    getEditVolumeVm().soundEnabledState.observe(this, new ObserverAdapter(this, 32));
    getEditVolumeVm().volumeState.observe(this, new ObserverAdapter(this, 33));

    // Add-to-story observers use the view lifecycle owner. They are registered only when
    // FeatureSwitch2 is on and the context has add-to-story data.
    if (FeatureSwitch2.isEnabled() && getEditViewModel().editContext.hasAddToStory()) {
      getAddToStoryViewModel().transformEvent.observe(this.getViewLifecycleOwner(), new ObserverAdapter(this, 34));
      getAddToStoryViewModel().scaleEvent.observe(this.getViewLifecycleOwner(), new ObserverAdapter(this, 35));
      getAddToStoryViewModel().backgroundEvent.observe(this.getViewLifecycleOwner(), new ObserverAdapter(this, 37));
    }
  }

  @Override
  public final void onStop() {
    super.onStop();
    if (isContextNotReady()) {
      return;
    }
    // Runs on every stop once the context is ready, so the surface is hidden whenever the page
    // stops.
    pausePreview();
  }

  @Override
  public final void onResume() {
    super.onResume();
    if (isContextNotReady()) {
      return;
    }
    // Resumes only when user-visible; a hidden fragment resumes later from onHiddenChanged(false).
    if (mUserVisibleHint) {
      resumePreview();
    }
  }

  @Override
  public final void onPause() {
    super.onPause();
    if (isContextNotReady()) {
      return;
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    Logger2.log("EditPreview aab_frag, " + this + " onDestroy");
    if (isContextNotReady()) {
      return;
    }
    // The editor is destroyed before the background task is submitted. Nothing is released if the
    // context is not ready at this point.
    if (veEditor != null) {
      veEditor.destroy();
      Logger2.verbose("EditPreview , destroy VEEditor ... ");
      TaskExecutor2.submit(new CallableAdapter(this, 18));
    }

    EditStateTracker.INSTANCE.report(EditExitReason.EDIT_ON_DESTROY);
  }

  @Override
  public final void onHiddenChanged(boolean hidden) {
    // When preInvoke reports intercept, the method returns before super.onHiddenChanged runs, so
    // neither the base class nor this class reacts to the change.
    if (new HeliosApiHook().preInvoke(
            10501, 
            "com/ss/android/ugc/aweme/creativetool/preview/EditPreviewFragment", 
            "onHiddenChanged", 
            EditPreviewFragment.this, 
            new Object[] {hidden}, 
            "void", 
            new ExtraInfo(
                    false, 
                    "(Z)V", 
                    "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOm6Zp7a1SSQ4qxzgvsWoLK5l5GESFdKtXH9YcrlxNIJ5YV9c1uu0bk="))
            .intercept) {
      return;}
    super.onHiddenChanged(hidden);
    if (isContextNotReady()) {
      return;
    }
    // Becoming visible while user-visible forwards any pending media-adjust info on the
    // edit_page_media_adjust_finished channel, clears mediaAdjustState, then resumes. Any other
    // change pauses, including becoming visible while not user-visible.
    if (!hidden && mUserVisibleHint) {
      if (((CreativeGlobalViewModel) globalViewModelLazy.getValue()).mediaAdjustInfo.getValue() != null) {
        EventBus.INSTANCE.with("edit_page_media_adjust_finished")
                .post(((CreativeGlobalViewModel) globalViewModelLazy.getValue()).mediaAdjustInfo.getValue());
        ((CreativeGlobalViewModel) globalViewModelLazy.getValue()).mediaAdjustState.setValue(null);
      }
      resumePreview();
    } else {
      pausePreview();
    }
  }

  /**
   * One-time add-to-story setup guarded by previewReady. It paints a gradient background sized to
   * the show area, stores that area on the context, reapplies the stored scale, then replays any
   * parked play event.
   */
  public final void updateSurfaceSize() {
    Logger2.info("EditPreview", "updateEditorOutputSurfaceSize");
    if (!getEditViewModel().editContext.hasAddToStory() || previewReady) {
      Logger2.info("EditPreview", "No need to update editor output surface size");
      return;
    }
    PreviewShowAreaInfo previewShowAreaInfo = getEditPreviewViewModel().showAreaInfo;
    // Returns before previewReady is set, so a later call, once the editor exists and the area is
    // measured, can still do the setup.
    if (veEditor == null || previewShowAreaInfo.width == 0 || previewShowAreaInfo.height == 0) {
      Logger2.info("EditPreview", new StringBuilder()
              .append("VEEditor is initialized: ")
              .append((veEditor != null))
              .append(", previewInfo is initialized: ")
              .append((previewShowAreaInfo.width != 0 && previewShowAreaInfo.height != 0))
              .toString());
      return;
    }
    AddToStoryContext addToStoryContext = getEditViewModel().editContext.addToStoryContext;
    BackgroundGradient gradient = addToStoryContext != null ? addToStoryContext.backgroundGradient : null;
    // Each end of the gradient prefers its own color, then the primary color, then a fixed
    // default. A null startColor with a set primaryColor makes the start equal the primary color.
    Integer start = gradient != null ? (gradient.startColor != null ? gradient.startColor : gradient.primaryColor) : null;
    if (start == null) {
      start = 0xFF0000FF;
    }

    Integer end = gradient != null ? (gradient.endColor != null ? gradient.endColor : gradient.primaryColor) : null;
    if (end == null) {
      end = 0xFF00FFFF;
    }
    BackgroundInfo backgroundInfo = new BackgroundInfo(previewShowAreaInfo.width, 
            previewShowAreaInfo.height, 
            start.intValue(), 
            end.intValue());
    veEditor.setBackground(backgroundInfo);
    AddToStoryViewModel addToStoryViewModel = getAddToStoryViewModel();
    int i2 = previewShowAreaInfo.width;
    int i3 = previewShowAreaInfo.height;
    // A copy of this origin-anchored rect becomes the context's backgroundArea. A null context or
    // null media info skips the write, but refresh still runs.
    Rect rect = new Rect(0, 0, i2, i3);
    addToStoryViewModel.getClass();
    Logger2.info("AddToStoryViewModel", "updateSurfaceArea: " + rect);
    AddToStoryContext instance = addToStoryViewModel.addToStoryContext;
    if (instance != null) {
      AddToStoryContext.MediaInfo mediaInfo = instance.mediaInfo;
      if (mediaInfo != null) {
        mediaInfo.backgroundArea = new Rect(rect);
      }
    }
    addToStoryViewModel.refresh();
    AddToStoryContext addToStoryContext2 = getEditViewModel().editContext.addToStoryContext;
    if (addToStoryContext2 != null) {
      Logger2.info("EditPreview", "Init add to story, media info: " + addToStoryContext2.mediaInfo);

      AddToStoryViewModel addToStoryViewModel2 = getAddToStoryViewModel();
      // Pushes the scale stored in the context back through the add-to-story view model.
      addToStoryViewModel2.setScale(addToStoryContext2.mediaInfo.scale);
    }

    // Set before the replay; from now on handlePlayEvent applies start and loop events at once.
    previewReady = true;
    if (pendingEvent != null) {
      PlayEvent playEvent = pendingEvent;
      // The parked event is cleared before the visibility check, so a fragment that is not
      // user-visible drops it rather than keeping it.
      pendingEvent = null;
      if (mUserVisibleHint) {
        if (playEvent instanceof LoopPlayEvent) {
          LoopPlayEvent loop = (LoopPlayEvent) playEvent;
          if (loop.loop) {
            veEditor.setLoopPlay(true);
          } else {
            veEditor.setLoopPlay(false);
          }
          if (loop.autoPlay) {
            veEditor.play();
            playing = true;
          }
        } else if (playEvent instanceof StartEvent) {
          veEditor.play();
          playing = true;
          StartEvent startEvent = (StartEvent) playEvent;
          if (startEvent.callback != null) {
            Function0<Unit> onStart = startEvent.callback;
            onStart.invoke();
          }
        }
        // When playback is running after the replay, a StartEvent is also posted. This also
        // happens if playing was already true before the replay.
        if (playing) {
          getEditPreviewViewModel().postSticker(new StartEvent(null));
        }
      }
    }
  }

  public final void setPreviewIndex(int value) {
    // No range check: any int, including -1, is stored as given, under the current PhotoModeFlag
    // value.
    if (PhotoModeFlag.isEnabled()) {
      getEditPreviewViewModel().previewIndex = value;
    } else {
      fallbackIndex = value;
    }
  }
}
