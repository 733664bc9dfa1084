/*
 * Hosts the recording camera preview and the VideoRecorder behind it. In onActivityCreated it
 * binds the SurfaceView, opens the camera through the lazily resolved CameraManager, builds the
 * recorder from compile settings and a per-creation cache directory, and wires many view-model
 * observers to it. The other lifecycle callbacks keep camera and preview in step with visibility:
 * onResume and being shown reopen the camera, onStop and being hidden go through releaseCamera,
 * and onDestroy detaches the recorder's callbacks and destroys its engine. The recorder field is
 * assigned only in onActivityCreated, so the RecordFragmentCallback metric getters, which
 * dereference it without a check, require that call to have run first.
 */
package com.ss.android.ugc.aweme.creativetool.record.camera;

import X.AbTestManager;
import X.BitrateHelper;
import X.CachePathHelper;
import X.CameraCallbackOff;
import X.CameraCallbackOn;
import X.CameraDevice;
import X.CameraSizeHelper;
import X.CameraStateHolder;
import X.CompileRequest;
import X.CompileRequestBuilder;
import X.CompileSupport;
import X.CompileType;
import X.DeviceHelper;
import X.DuetLayoutDownloader;
import X.DuetLayoutProvider;
import X.EmptyTagSet;
import X.EventLogger;
import X.ChainedEventParams;
import X.EventTracker;
import X.FlashMode;
import X.FragmentLazyFactory;
import X.FragmentLazyInitializer;
import X.HostActivity2;
import kotlin.LazyKt;
import kotlin.Lazy;
import X.ListUtils;
import X.LiveDataLike;
import X.Logger2;
import X.NoopObserver;
import X.ParamBuilder;
import X.PermissionChecker;
import X.PermissionHelper;
import X.PermissionUtils;
import X.RecordCameraState;
import X.RecordCommonCallback;
import X.RecordEffectCallback;
import X.RecordEvent;
import X.RecordEventTracker;
import X.RecordFragmentCallback;
import X.RecordStateVM;
import X.RecorderInitHelper;
import X.RecorderSettings;
import X.ScopeType;
import X.TaskWrapper;
import X.VideoRecorder;

import Y.ObserverAdapter;
import Y.RunnableAdapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.view.WindowManager;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.ies.abmock.SettingsManager;
import com.ss.android.ugc.aweme.creativetool.RecordFirstFrameViewModel;
import com.ss.android.ugc.aweme.creativetool.ScreenAdapterViewModel;
import com.ss.android.ugc.aweme.creativetool.common.activity.CreationFragment;
import com.ss.android.ugc.aweme.creativetool.duet.DuetContext;
import com.ss.android.ugc.aweme.creativetool.model.AVDuetItem;
import com.ss.android.ugc.aweme.creativetool.record.api.CameraManager;
import com.ss.android.ugc.aweme.creativetool.record.beauty.RecordBeautyVM;
import com.ss.android.ugc.aweme.creativetool.record.filter.CreativeFilterVM;
import com.ss.android.ugc.aweme.creativetool.record.recordlogic.CreativeDuetVM;
import com.ss.android.ugc.aweme.creativetool.record.recordlogic.CreativePropVM;
import com.ss.android.ugc.aweme.creativetool.record.recordlogic.RecordUIViewModel;
import com.ss.android.ugc.aweme.creativetool.record.recordlogic.RecordViewModel;
import com.ss.android.vesdklite.log.LELogcat;
import com.ss.android.vesdklite.model.MediaInfo;
import com.ss.android.vesdklite.record.VETrackParams;
import com.ss.android.vesdklite.utils.VESize;
import com.tiktok.lite.go.R;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.Pair;

public final class RecordCameraFragment extends CreationFragment implements RecordFragmentCallback {
   public static final int INITIAL_STATE = 0;
   public Long creationTimestamp;
   public Long finalTimestamp;
   public Long timestampCache;
   public long elapsedTime;
   public long recordStartTime;
   /**
    * Device taken from the camera manager in onActivityCreated; resumePreview and onResume treat
    * null as no camera yet.
    */
   public CameraDevice camera;
   /**
    * Null until onActivityCreated has built and initialised it; resumePreview and onDestroy check
    * for null, the metric getters do not.
    */
   public VideoRecorder recorder;
   public SurfaceView surfaceView;
   /**
    * Set true by onPause while the fragment is active.
    */
   public boolean paused;
   public boolean previewEnabled;
   /**
    * Cached camera permission; once seen true, openCameraIfVisible stops querying the permission
    * checker.
    */
   public boolean permissionGranted;
   public int recordWidth;
   public int recordHeight;
   public Surface previewSurface;
   public int cameraId = -1;
   public Set<String> extraTags = EmptyTagSet.INSTANCE;
   /**
    * Each lazy is resolved on its first getValue by the factory object passed in the constructor,
    * with view models scoped as ScopeType.Shared or ScopeType.Page.
    */
   public final Lazy screenAdapterLazy;
   public final Lazy firstFrameLazy;
   public final Lazy recordViewModelLazy;
   public final Lazy recordUIVM;
   public final Lazy duetVMLazy;
   public final Lazy cameraManagerLazy;
   public final Lazy pageViewModelLazy;
   public final Lazy filterVMLazy;
   public final Lazy frameExtractorLazy;
   public final Lazy propVMLazy;
   public final Lazy beautyVMLazy;
   public final Lazy extraVMLazy;
   public final Lazy cameraStateHolder;
   public final Lazy stateVMLazy;
   public final Lazy cameraHolderLazy;
   public final Lazy compileParamsHolder;
   /**
    * Fixed 720 by 1280 size; onActivityCreated declares a local array with the same name from
    * CameraSizeHelper, and the recorder settings use that local, not this field.
    */
   public final VESize previewSize;
   public final Lazy surfaceCallbackLazy;
   public final RecordCommonCallback commonCallback;
   public final RecordEffectCallback effectCallback;
   public final Lazy ratioHolder;
   /**
    * Records whether mic permission was held at the last onStop; it starts true so the first
    * onStart leaves mic mode alone.
    */
   public boolean wasStopped;
   public long pendingTime;
   public final Lazy progressHolderLazy;
   /**
    * Registered with observeForever on recordStageState, so it is not bound to the fragment
    * lifecycle and onDestroy has to remove it by hand.
    */
   public final ObserverAdapter stopCallback;

   /**
    * The layout comes from R.layout.xu; every lazy delegate is created here but none is computed
    * until its first getValue, so construction resolves no view model or manager.
    */
   public RecordCameraFragment() {
      super(R.layout.xu);
      ScopeType shared = ScopeType.Shared;
      screenAdapterLazy = LazyKt.lazy(new FragmentLazyFactory(this, shared, 195));
      firstFrameLazy = LazyKt.lazy(new FragmentLazyFactory(this, shared, 196));
      ScopeType page = ScopeType.Page;
      recordViewModelLazy = LazyKt.lazy(new FragmentLazyFactory(this, page, 190));
      recordUIVM = LazyKt.lazy(new FragmentLazyFactory(this, page, 193));
      duetVMLazy = LazyKt.lazy(new FragmentLazyFactory(this, page, 194));
      cameraManagerLazy = LazyKt.lazy(ParamBuilder.get$arr$(203));
      pageViewModelLazy = LazyKt.lazy(new FragmentLazyFactory(this, page, 186));
      filterVMLazy = LazyKt.lazy(new FragmentLazyFactory(this, page, 187));
      frameExtractorLazy = LazyKt.lazy(new FragmentLazyFactory(this, page, 188));
      propVMLazy = LazyKt.lazy(new FragmentLazyFactory(this, page, 189));
      beautyVMLazy = LazyKt.lazy(new FragmentLazyFactory(this, page, 191));
      extraVMLazy = LazyKt.lazy(new FragmentLazyFactory(this, page, 192));
      cameraStateHolder = LazyKt.lazy(new FragmentLazyInitializer(this, 228));
      stateVMLazy = LazyKt.lazy(new FragmentLazyInitializer(this, 224));
      cameraHolderLazy = LazyKt.lazy(new FragmentLazyInitializer(this, 225));
      compileParamsHolder = LazyKt.lazy(new FragmentLazyInitializer(this, 226));
      previewSize = new VESize(720, 1280);
      surfaceCallbackLazy = LazyKt.lazy(new FragmentLazyInitializer(this, 227));
      commonCallback = new RecordCommonCallback(this);
      effectCallback = new RecordEffectCallback(this);
      ratioHolder = LazyKt.lazy(new FragmentLazyInitializer(this, 223));
      wasStopped = true;
      pendingTime = -1L;
      progressHolderLazy = LazyKt.lazy(new FragmentLazyInitializer(this, 222));
      stopCallback = new ObserverAdapter(this, 81);
   }

   /**
    * Like the other engine metric getters below, this reads straight from recorder.engine and
    * throws if onActivityCreated has not yet assigned recorder.
    */
   @Override
   public final double getRecordWriteFps() {
      return recorder.engine.recordWriteFps;
   }

   @Override
   public final boolean isPreviewEnabled() {
      return previewEnabled;
   }

   @Override
   public final double getPreviewLagTotal() {
      return recorder.engine.previewLagTotalDuration;
   }

   @Override
   public final TaskWrapper getDuetInfo() {
      return (TaskWrapper) ratioHolder.getValue();
   }

   @Override
   public final int getRecordedClipCount() {
      return recorder.engine.getRecordedClipCount();
   }

   @Override
   public final Long getStartTimestamp() {
      return creationTimestamp;
   }

   @Override
   public final long getPreviewLagSeriousCount() {
      return recorder.engine.previewLagSeriousCount;
   }

   /**
    * Reads CameraSizeHelper at call time rather than the previewSize field; index 0 becomes the
    * width and index 1 the height of the pair.
    */
   @Override
   public final Pair<Integer, Integer> getPreviewSize() {
      int[] size = CameraSizeHelper.getSize();
      Integer width = size[0];
      Integer height = size[1];
      return new Pair<>(width, height);
   }

   @Override
   public final double getPreviewRenderFps() {
      return recorder.engine.previewRenderFps;
   }

   /**
    * Restarts preview only when both recorder and camera exist; before onActivityCreated either is
    * null and the call does nothing.
    */
   @Override
   public final void resumePreview() {
      VideoRecorder videoRecorder = recorder;
      if (videoRecorder != null) {
         CameraDevice device = camera;
         if (device != null) {
            videoRecorder.engine.startCameraPreview(device);
         }
      }
   }

   /**
    * When active it always resets record mode to FlashMode.OFF, but tears preview down only if the
    * fragment is not user-visible or fromDestroy is true; for example onHiddenChanged(true) on a
    * user-visible fragment passes false and so only resets the mode, while onStop passes true and
    * always tears down.
    */
   public final void releaseCamera(boolean fromDestroy) {
      if (!isActive()) {
         return;
      }
      getCameraManager().setRecordMode(FlashMode.OFF);
      if (!mUserVisibleHint || fromDestroy) {
         SurfaceView view = surfaceView;
         if (view != null) {
            // 8 is View.GONE, hiding the surface; openCameraIfVisible and onStart set it back to
            // VISIBLE.
            view.setVisibility(8);
         }
         getCameraManager().stopPreview();
         EventLogger.reset(getRecordViewModel().previewStopSignal);
         Activity activity = getActivity();
         if (activity != null) {
            extraVMLazy.getValue();
            Window window = activity.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            // -1 is WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, handing screen brightness
            // back to the system setting.
            attributes.screenBrightness = -1.0F;
            window.setAttributes(attributes);
         }
      }
   }

   public final CameraManager getCameraManager() {
      return (CameraManager) cameraManagerLazy.getValue();
   }

   public final RecordStateVM getRecordStateVM() {
      return (RecordStateVM) stateVMLazy.getValue();
   }

   public final RecordCameraFrameExtractorVM getFrameExtractorVM() {
      return (RecordCameraFrameExtractorVM) frameExtractorLazy.getValue();
   }

   public final RecordViewModel getRecordViewModel() {
      return (RecordViewModel) recordViewModelLazy.getValue();
   }

   /**
    * Each call wraps the shared CameraStateHolder in a new CameraCallbackOn; callers run
    * removeCameraCallbacks immediately before this so registration is redone rather than simply
    * repeated.
    */
   public final void addCameraCallbacks() {
      CameraStateHolder holder = (CameraStateHolder) cameraHolderLazy.getValue();
      holder.cameraManager.addCameraCallback(new CameraCallbackOn(holder));
   }

   public final void removeCameraCallbacks() {
      CameraStateHolder holder = (CameraStateHolder) cameraHolderLazy.getValue();
      holder.cameraManager.removeCameraCallback(new CameraCallbackOff(holder));
   }

   /**
    * Returns with a warning unless the fragment is user-visible or force is set; the surface is
    * made visible (0 is View.VISIBLE) even if isActive() then fails, and the camera opens only
    * with an activity and granted camera permission.
    */
   public final void openCameraIfVisible(boolean force) {
      if (!mUserVisibleHint && !force) {
         Logger2.warn("RecordCamera", "No need to open camera, userVisibleHint: " + mUserVisibleHint + ", force: " + force);
         return;
      }
      SurfaceView view = surfaceView;
      if (view != null) {
         view.setVisibility(0);
      }
      if (!isActive()) {
         return;
      }
      HostActivity2 activity = getActivity();
      if (activity != null) {
         if (!permissionGranted) {
            // Permission is re-queried only while it has not yet been seen granted; after that the
            // cached value is used.
            permissionGranted = PermissionChecker.INSTANCE.utils.hasCameraPermission(activity);
         }
         if (permissionGranted) {
            getCameraManager().openCamera();
         }
      }
   }

   @Override
   public final long getDuration() {
      // Integer division by 1000 on the engine media time, e.g. 5,000,999 becomes 5000.
      return recorder.engine.getMediaTime() / 1000;
   }

   /**
    * Polls through the main handler: once recordStageState reaches STOPPED one task is posted 500
    * ms later, otherwise a different task is posted after 100 ms.
    */
   public final void checkRecordStopped() {
      if (getRecordViewModel().recordStageState.getState() == RecordCameraState.STOPPED) {
         getMainHandler().postDelayed(new RunnableAdapter(this, 33), 500L);
         return;
      }
      getMainHandler().postDelayed(new RunnableAdapter(this, 34), 100L);
   }

   @Override
   public final List<MediaInfo> getMediaInfoList() {
      return recorder.engine.getMediaInfoList();
   }

   @Override
   public final double getRecordRenderFps() {
      return recorder.engine.recordRenderFps;
   }

   @Override
   public final Long getFinalTimestamp() {
      return finalTimestamp;
   }

   @Override
   public final void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      // The surface view exists only once the root view is inflated; every later use of
      // surfaceView still checks it for null.
      surfaceView = (SurfaceView) rootView.findViewById(R.id.cx9);
      EventLogger.update(((RecordFirstFrameViewModel) firstFrameLazy.getValue()).creationTimestamp, Boolean.FALSE);
      getCameraManager().getPreviewState().observe(this, new ObserverAdapter(this, 114));
      camera = getCameraManager().getCamera();
      // force is true here, so the camera opens even if the fragment is not yet user-visible.
      openCameraIfVisible(true);
      // With compile support enabled, registration is left to onResume, which waits for the camera
      // manager to report ready.
      if (!CompileSupport.isEnabled()) {
         removeCameraCallbacks();
         addCameraCallbacks();
      }
      RecorderInitHelper initHelper = (RecorderInitHelper) compileParamsHolder.getValue();
      RecordCommonCallback commonListener = commonCallback;
      RecordEffectCallback effectListener = effectCallback;
      // Preview and record sizes both come from CameraSizeHelper.getSize(); this local previewSize
      // hides the fixed 720 by 1280 field.
      int[] previewSize = CameraSizeHelper.getSize();
      int[] recordSize = CameraSizeHelper.getSize();
      CompileRequestBuilder builder = new CompileRequestBuilder(CompileType.COMPILE_TYPE_ONLY_UPLOAD);
      SettingsManager.getInstance();
      // Only a use_hardcode setting equal to 1 sets useHardcode; any other value, including the
      // default 0, clears it.
      boolean useHardcode = SettingsManager.getIntValue(0, "use_hardcode") == 1;
      CompileRequest request = builder.request;
      request.useHardcode = useHardcode;
      request.flag = false;
      request.index = -1;
      // The same bitrate value is written into both the video and audio settings of the compile
      // request.
      long bitrate = BitrateHelper.getBitrate();
      LELogcat.Log(1, "VECompileParam", "aurora_setVideoBitRate = " + bitrate);
      CompileRequest bitrateRequest = builder.request;
      bitrateRequest.videoSettings.mBitrate = bitrate;
      bitrateRequest.audioSettings.mBitrate = bitrate;
      builder.setCompileMode(BitrateHelper.getCompileMode().ordinal());
      builder.setSize(recordSize[0], recordSize[1]);
      AbTestManager.getInstance();
      String recordSettings = AbTestManager.getStringValue(31744, "record_settings", true, "");
      builder.request.recordSettings = recordSettings;
      AbTestManager.getInstance();
      String veliteSettings = AbTestManager.getStringValue(31744, "velite_compile_record_settings", true, "");
      builder.request.veliteSettings = veliteSettings;
      RecorderSettings settings = new RecorderSettings();
      int previewWidth = previewSize[0];
      int previewHeight = previewSize[1];
      settings.size = new VESize(previewWidth, previewHeight);
      settings.compileParam = builder.build();
      VideoRecorder videoRecorder = new VideoRecorder();
      videoRecorder.engine.setCommonCallback(commonListener);
      videoRecorder.engine.setEffectMessageCallback(effectListener);
      // The base record directory is chosen by the creation id from the page's creation params.
      String recordDir = CachePathHelper.getRecordDir(initHelper.page.recordContext.creationParams.creationId);
      if (initHelper.page.isFromDraft() || initHelper.page.isFromEdit()) {
         // Use a separate, timestamped sub directory for this session
         recordDir = recordDir + File.separator + System.currentTimeMillis();
         File dir = new File(recordDir);
         if (!dir.exists()) {
            dir.mkdirs();
         }
      }
      LELogcat.Log(2, "VERecorderLite", "initRecord");
      // recorder is assigned only after initRecord returns, so code that checks it for null never
      // sees a recorder that is not yet initialised.
      videoRecorder.engine.initRecord(settings, recordDir);
      recorder = videoRecorder;
      getRecordViewModel().recordStatusState.observe(this, new ObserverAdapter(this, 115));
      // For a duet, mic mode is on only when the duet enables the mic and mic permission is held;
      // the camera id comes from the duet context, the duet video is added as track 0 trimmed from
      // 0, and a layout download is requested only if a downloader is registered.
      if (getRecordViewModel().isDuet()) {
         DuetContext duetContext = getRecordViewModel().recordContext.recordParams.duetContext;
         RecordViewModel model = getRecordViewModel();
         boolean micEnabled;
         if (duetContext.enableMic) {
            PermissionUtils utils = PermissionChecker.INSTANCE.utils;
            HostActivity2 activity = getActivity();
            if (activity == null) {
               throw null;
            }
            micEnabled = utils.hasMicPermission(activity);
         } else {
            micEnabled = false;
         }
         model.setMicPhoneMode(micEnabled);
         getRecordViewModel().cameraId = duetContext.switch_;
         AVDuetItem duet = duetContext.duet;
         VideoRecorder duetRecorder = recorder;
         VETrackParams params = new VETrackParams(null);
         params.path = duet.videoLocalPath;
         params.trimIn = 0;
         duetRecorder.startTrack(0, params);
         DuetLayoutDownloader downloader = DuetLayoutProvider.get();
         if (downloader != null) {
            downloader.downloadDuetLayoutIfNeeded(this, duet.width, duet.height, duetContext.layout);
         }
      }
      // Surface callbacks are added only after recorder exists, and only if both the view and its
      // holder are present.
      SurfaceView view = surfaceView;
      if (view != null) {
         SurfaceHolder holder = view.getHolder();
         if (holder != null) {
            holder.addCallback((SurfaceHolder.Callback) surfaceCallbackLazy.getValue());
         }
      }
      // Gives the view model this fragment as its timeline, so it can read the recorder metrics
      // through the RecordFragmentCallback getters.
      getRecordViewModel().timeline = this;
      EventLogger.update(getRecordViewModel().cameraReadyState, Boolean.TRUE);
      ((ScreenAdapterViewModel) screenAdapterLazy.getValue()).screenSizeState.observe(this, new ObserverAdapter(this, 123));
      ((RecordUIViewModel) recordUIVM.getValue()).refreshSignal.observe(this, new ObserverAdapter(this, 124));
      // This is the only observer here not bound to the fragment lifecycle; onDestroy removes it.
      getRecordViewModel().recordStageState.observeForever(stopCallback);
      getCameraManager().getCameraStateLive().observe(this, new ObserverAdapter(this, 125));
      ((CreativeDuetVM) duetVMLazy.getValue()).updateSignal.observe(this, new ObserverAdapter(this, 126));
      getRecordViewModel().micPhoneState.observe(this, new ObserverAdapter(this, 109));
      getRecordViewModel().propState.observe(this, new ObserverAdapter(this, 110));
      getRecordViewModel().anchorSignal.observe(this, new ObserverAdapter(this, 111));
      getRecordViewModel().segmentListStateLive.observe(this, new ObserverAdapter(this, 112));
      getRecordViewModel().musicSegmentState.observe(this, new ObserverAdapter(this, 113));
      getRecordViewModel().zoomRangeStateLive.observe(this, new ObserverAdapter(this, 116));
      getRecordViewModel().selectedPropStateLive.observe(this, new ObserverAdapter(this, 117));
      ((CreativeFilterVM) filterVMLazy.getValue()).filterStateLive.observe(this, new ObserverAdapter(this, 118));
      ((RecordBeautyVM) beautyVMLazy.getValue()).beautyState.observe(this, new ObserverAdapter(this, 119));
      ((CreativeDuetVM) duetVMLazy.getValue()).timeline.observe(this, new ObserverAdapter(this, 120));
      // NoopObserver ignores every value, but it still counts as an active observer of
      // cameraStateLive for this owner.
      getRecordViewModel().cameraStateLive.observe(this, NoopObserver.INSTANCE);
      // The prop and filter signals share one handler, registered once per entry in the list.
      for (Iterator iterator = ListUtils.listOf(new LiveDataLike[]{((CreativePropVM) propVMLazy.getValue()).propSignalLive,
            ((CreativeFilterVM) filterVMLazy.getValue()).filterSignalLive}).iterator(); iterator.hasNext();) {
         LiveDataLike liveData = (LiveDataLike) iterator.next();
         liveData.observe(this, new ObserverAdapter(this, 121));
      }
      getCameraManager().getErrorState().observe(this, new ObserverAdapter(this, 122));
      // Permission states go into the shoot_status_check event as 1 or 0; e.g. camera and mic
      // granted with storage denied gives shoot_status 1, mic_status 1, upload_status 0.
      Context context = requireContext();
      PermissionHelper permissionHelper = PermissionChecker.INSTANCE;
      int shootStatus = permissionHelper.utils.hasCameraPermission(context) ? 1 : 0;
      int micStatus = permissionHelper.utils.hasMicPermission(context) ? 1 : 0;
      int uploadStatus = permissionHelper.utils.hasStoragePermission(context) ? 1 : 0;
      ChainedEventParams eventParams = new ChainedEventParams();
      eventParams.put(shootStatus, "shoot_status");
      eventParams.put(micStatus, "mic_status");
      eventParams.put(uploadStatus, "upload_status");
      EventTracker.onEvent("shoot_status_check", eventParams.params);
   }

   /**
    * Removes the forever observer first, then clears both recorder callbacks before destroying the
    * engine, so the engine no longer holds this fragment's callbacks when it is torn down.
    */
   @Override
   public final void onDestroy() {
      super.onDestroy();
      RecordEventTracker.INSTANCE.track(RecordEvent.RECORD_ON_DESTROY);
      getRecordViewModel().recordStageState.removeObserver(stopCallback);
      getFrameExtractorVM().cancelExtraction();
      VideoRecorder videoRecorder = recorder;
      if (videoRecorder != null) {
         videoRecorder.engine.setCommonCallback(null);
         recorder.engine.setEffectMessageCallback(null);
         VideoRecorder destroyedRecorder = recorder;
         LELogcat.Log(2, "VERecorderLite", "onDestroy...");
         destroyedRecorder.engine.onDestroy();
      }
      getFrameExtractorVM().cancelExtraction();
   }

   /**
    * A HeliosApiHook pre-invoke check runs first; if it reports intercept, the method returns
    * without calling super or touching the camera.
    */
   @Override
   public final void onHiddenChanged(boolean value) {
      if (new HeliosApiHook()
            .preInvoke(10501, "com/ss/android/ugc/aweme/creativetool/record/camera/RecordCameraFragment",
            "onHiddenChanged", this, new Object[]{value}, "void",
            new ExtraInfo(false, "(Z)V",
            "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOm6Zp7a1SSQ4qxzgvsUt7SgjJDdBXNDDg5dgmQOWMUN7UGqS0KYSgf+HFTGMOcG")).intercept) {
         return;
      }
      super.onHiddenChanged(value);
      // Being shown while user-visible reopens the camera without forcing and posts a follow-up
      // task; every other case goes to releaseCamera(false).
      if (!value && mUserVisibleHint) {
         openCameraIfVisible(false);
         getMainHandler().post(new RunnableAdapter(this, 135));
         return;
      }
      releaseCamera(false);
   }

   /**
    * Only logs the pause and sets paused; the camera is released in onStop instead.
    */
   @Override
   public final void onPause() {
      super.onPause();
      if (!isActive()) {
         return;
      }
      RecordEventTracker.INSTANCE.track(RecordEvent.RECORD_ON_PAUSE);
      paused = true;
   }

   /**
    * openCameraIfVisible(false) does nothing unless the fragment is user-visible.
    */
   @Override
   public final void onResume() {
      super.onResume();
      openCameraIfVisible(false);
      // Anchors are cleared only when user-visible, on a device that is not low-end or in quick or
      // photo mode, and while the stage is neither DOING nor STOP.
      if (mUserVisibleHint && (!DeviceHelper.isLowEndDevice() || getRecordViewModel().isQuickOrPhotoMode())) {
         Object state = getRecordViewModel().recordStageState.getState();
         if (state != RecordCameraState.DOING && state != RecordCameraState.STOP) {
            getRecordViewModel().clearAnchors();
         }
      }
      // Callbacks are re-registered once a camera is known and, when compile support is on, the
      // manager also reports ready.
      if (mUserVisibleHint && camera != null && (!CompileSupport.isEnabled() || getCameraManager().isCameraReady())) {
         removeCameraCallbacks();
         addCameraCallbacks();
      }
      // A hidden or not user-visible fragment logs a pause event even though onResume ran.
      RecordEvent event = !isHidden() && mUserVisibleHint ? RecordEvent.RECORD_ON_RESUME : RecordEvent.RECORD_ON_PAUSE;
      RecordEventTracker.INSTANCE.track(event);
   }

   @Override
   public final void onStart() {
      super.onStart();
      // Mic permission was not granted when the page stopped but is granted now
      if (!wasStopped && PermissionChecker.INSTANCE.utils.hasMicPermission(requireContext())) {
         // For a duet, the duet context's enableMic flag decides the new mic mode.
         getRecordViewModel().setMicPhoneMode(getRecordViewModel().isDuet() ? getRecordViewModel().recordContext.recordParams.duetContext.enableMic : !(getRecordViewModel().micPhoneState.getValue() instanceof Object));
      }
      // onStop hid the surface through releaseCamera(true); it is made visible again here so
      // preview can resume.
      SurfaceView view = surfaceView;
      if (view != null) {
         view.setVisibility(0);
      }
   }

   /**
    * releaseCamera(true) tears preview down even when user-visible; wasStopped then holds the mic
    * permission state so onStart can tell if it was granted while stopped.
    */
   @Override
   public final void onStop() {
      super.onStop();
      releaseCamera(true);
      wasStopped = PermissionChecker.INSTANCE.utils.hasMicPermission(requireContext());
   }

   @Override
   public final long getPreviewLagNormalCount() {
      return recorder.engine.previewLagNormalCount;
   }
}
