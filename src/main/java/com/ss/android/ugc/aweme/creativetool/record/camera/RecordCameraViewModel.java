/*
 * Implements the camera contract as a view model that owns one VeCamera, creating it lazily,
 * opening and closing it, and sending flash, zoom, flip and facing changes to it. State is kept in
 * plain flags (isOpenCamera, isOpeningCamera, cameraRunning) plus FilterLiveData holders. The flip
 * position persists in AppSettings, and a cached front-flash support answer is read from there.
 * The flash, switch and support-check methods first test isCameraReady, which needs a created
 * camera with both the open and running flags set. onCleared closes, releases and drops the
 * camera.
 */
package com.ss.android.ugc.aweme.creativetool.record.camera;

import app.layout.AppSettings;
import app.layout.BaseViewModel;
import common.CameraFacing;
import common.CameraFlashMode;
import common.CameraParamsBuilder;
import common.CameraType;
import common.CreativeToolApiProvider;
import common.EventBusUtil;
import app.layout.ExperimentUtils;
import app.layout.FilterLiveData;
import common.FlashModeCallback;
import common.FlashModes;
import common.FlashSupportCallback;
import common.FlashSupportWrapper;
import common.FlipPositions;
import common.LogUtil;
import common.OpenCameraCallback;
import common.PlatformUtils;
import common.ReadOnlyLiveData;
import common.RendererState;
import common.SwitchCameraCallback;
import common.VeCamera;
import common.VeCameraUtil;

import com.ss.android.ugc.aweme.creativetool.api.CreativeToolApi;
import com.ss.android.ugc.aweme.creativetool.sticker.PreviewShowAreaInfo;
import com.ss.android.vesdklite.log.LELogcat;

import kotlin.Pair;

public final class RecordCameraViewModel extends BaseViewModel implements CameraManager {
  /**
   * While false, closeCamera only logs a warning; while true, openCamera ignores new requests.
   */
  public boolean isOpenCamera;
  public VeCamera veCamera;
  /**
   * Lets bindCamera run only while this is false; onCleared resets it so a new camera can be
   * bound.
   */
  public boolean veCameraCreated;
  /**
   * Set when an open request starts, so a second openCamera call before it completes is ignored;
   * closeCamera clears it.
   */
  public boolean isOpeningCamera;
  public boolean cameraRunning;
  public boolean flashEnabled;
  /**
   * -1 is a sentinel: while maxZoom equals it, isZoomEnabled returns false and both zoom methods
   * do nothing. startZoom caps requests at this value.
   */
  public float maxZoom = -1.0f;
  public CameraType cameraType = CameraType.CAMERA_1;
  public final FilterLiveData<RendererState> rendererStateData = new FilterLiveData<>();
  public final FilterLiveData rendererStateLive = rendererStateData;
  public final FilterLiveData<PreviewShowAreaInfo> previewAreaData = new FilterLiveData<>();
  public final FilterLiveData previewAreaLive = previewAreaData;
  public final FilterLiveData<Boolean> recorderRenderCreatedData = new FilterLiveData<>();
  public final FilterLiveData recorderRenderCreatedDataLive = recorderRenderCreatedData;
  /**
   * Empty until a flip is posted; until then getFlipPosition falls back to the stored setting.
   */
  public final FilterLiveData<Integer> flipPositionData = new FilterLiveData<>();
  public final FilterLiveData flipPositionDataLive = flipPositionData;
  /**
   * The first value is the flash mode; every post made in this class sets the second value to
   * true.
   */
  public final FilterLiveData<Pair<Integer, Boolean>> flashModeData = new FilterLiveData<>();
  public final FilterLiveData flashModeDataLive = flashModeData;
  public final FilterLiveData cameraReadyData = new FilterLiveData<>();
  public boolean cameraReadyFlag;

  public RecordCameraViewModel() {
    getFlipPosition();
    cameraReadyFlag = true;
  }

  @Override
  public final FilterLiveData getCameraReadyData() {
    return cameraReadyData;
  }

  @Override
  public final void closeCamera() {
    LogUtil.info("RecordCameraViewModel", "closeCamera");
    // Closing when not open does nothing but log, so repeated close calls have no further effect.
    if (!isOpenCamera) {
      StringBuilder sb = new StringBuilder("ignore close action, isOpenCamera: ");
      sb.append(isOpenCamera);
      LogUtil.warn("RecordCameraViewModel", sb.toString());
      return;
    }
    // Clearing both flags first means openCamera accepts a new request after this call.
    isOpeningCamera = false;
    isOpenCamera = false;
    VeCamera veCamera = this.veCamera;
    if (veCamera != null) {
      // Flash is switched off, then the preview is stopped, then the camera is stopped; each step
      // re-reads the field and skips when no camera exists.
      veCamera.setFlashMode(CameraFlashMode.CAMERA_FLASH_OFF);
    }
    VeCamera veCamera2 = this.veCamera;
    if (veCamera2 != null) {
      LELogcat.Log(2, "VECameraLite", "camera stopPreview...");
      veCamera2.device.stopPreview();
    }
    VeCamera veCamera3 = this.veCamera;
    if (veCamera3 != null) {
      veCamera3.stop();
    }
    // With cameraRunning false, isCameraReady returns false, so the flash, switch and support
    // checks bail out until it is set again.
    cameraRunning = false;
  }

  @Override
  public final void setFlashMode(Integer mode) {
    // The current mode comes from the last posted pair, or FLASH_OFF when nothing was posted.
    int currentFlashMode = getFlashMode();

    // A null mode toggles between off and on
    if (mode == null) {
      mode = currentFlashMode == FlashModes.FLASH_OFF ? FlashModes.FLASH_ON : FlashModes.FLASH_OFF;
    } else if (mode == currentFlashMode) {
      return;
    }
    // The mode is posted before the readiness check, so observers see the new mode even when the
    // camera is not running and the hardware is left unchanged.
    EventBusUtil.postValue(this.flashModeData, new Pair<>(mode, true));
    if (!isCameraReady()) {
      LogUtil.warn("RecordCameraViewModel", "switchFlashMode failed, camera is not active");
      return;
    }

    boolean finalIsFlashOn;
    finalIsFlashOn = mode == FlashModes.FLASH_ON;
    // Only FLASH_ON counts as enabled; any other mode records the flash as off.
    flashEnabled = finalIsFlashOn;
    if (getFlipPosition() == FlipPositions.FLIP_FRONT) {
      if (finalIsFlashOn) {
        VeCamera veCamera = this.veCamera;
        if (veCamera != null) {
          // The app-level mode is converted to the camera's own flash constant before it is
          // applied; a null camera skips the call.
          veCamera.setFlashMode(FlashModes.toCameraFlashMode(mode));
        }
      } else {
        VeCamera veCamera = this.veCamera;
        if (veCamera != null) {
          veCamera.setFlashMode(FlashModes.toCameraFlashMode(mode));
        }
      }
    } else {
      VeCamera veCamera = this.veCamera;
      if (veCamera != null) {
        veCamera.setFlashMode(FlashModes.toCameraFlashMode(mode));
      }
    }
  }

  @Override
  public final CameraType getCameraType() {
    return cameraType;
  }

  @Override
  public final void setFlashOn(boolean on) {
    // Unlike setFlashMode, this method never posts to flashModeData, so getFlashMode and its
    // observers keep the previous value.
    if (!isCameraReady()) {
      LogUtil.warn("RecordCameraViewModel", "switchFlashMode failed, camera is not active");
      return;
    }

    if (on) {
      if (getFlipPosition() == FlipPositions.FLIP_FRONT) {
        VeCamera veCamera = this.veCamera;
        if (veCamera != null) {
          veCamera.setFlashMode(FlashModes.toCameraFlashMode(FlashModes.FLASH_ON));
        }
      } else {
        VeCamera veCamera = this.veCamera;
        if (veCamera != null) {
          veCamera.setFlashMode(FlashModes.toCameraFlashMode(FlashModes.FLASH_ON));
        }
      }
    } else {
      VeCamera veCamera = this.veCamera;
      if (veCamera != null) {
        veCamera.setFlashMode(FlashModes.toCameraFlashMode(FlashModes.FLASH_OFF));
      }
    }
    // flashEnabled changes only after a ready check passes, so a call on an inactive camera leaves
    // it as it was.
    flashEnabled = on;
  }

  @Override
  public final boolean isFlashOn() {
    return flashEnabled;
  }

  @Override
  public final boolean scaleZoom(float distanceDelta, float newZoom) {
    // distanceDelta is only logged; newZoom goes to the device without the cap that startZoom
    // applies.
    if (!isZoomEnabled()) {
      return false;
    }
    LogUtil.info("RecordCameraViewModel", "ZOOM scaleCamera distanceDelta = " + distanceDelta);
    LogUtil.info("RecordCameraViewModel", "ZOOM startZoom newZoom = " + newZoom);
    VeCamera veCamera = this.veCamera;
    if (veCamera != null) {
      veCamera.device.setZoom(newZoom);
    }
    // Returns true whenever zoom is enabled, even if no camera exists to apply it.
    return true;
  }

  @Override
  public final boolean startZoom(float newZoom) {
    if (!isZoomEnabled()) {
      return false;
    }
    // Caps the request at the maximum, for example maxZoom 4.0 with newZoom 6.5 gives 4.0; there
    // is no lower bound.
    float clampedZoom = Math.min(maxZoom, newZoom);
    LogUtil.info("RecordCameraViewModel", "ZOOM startZoom newZoom = " + clampedZoom);
    VeCamera veCamera = this.veCamera;
    if (veCamera != null) {
      veCamera.device.setZoom(clampedZoom);
    }
    return true;
  }

  @Override
  public final int getFlipPosition() {
    // The live value takes priority; before any flip is posted, the value saved under
    // key_flip_position is used, defaulting to 0.
    Integer value = (Integer) flipPositionDataLive.getValue();
    if (value == null) {
      return AppSettings.INSTANCE.getInt("key_flip_position", 0);
    } else {
      return value;
    }
  }

  @Override
  public final VeCamera getVeCamera() {
    VeCamera veCamera = this.veCamera;
    // The camera is created on the first request and cached in the field, so later calls return
    // the same instance until onCleared clears it.
    if (veCamera == null) {
      // On supported platforms the creative tool API is prepared before the camera is built; a
      // null API skips this step.
      if (PlatformUtils.isSupported()) {
        CreativeToolApi api = CreativeToolApiProvider.getApi(false);
        if (api != null) {
          api.prepare();
        }
      }
      LogUtil.info("RecordCameraViewModel", "request camera, camera is null, create veCamera");
      veCamera = new VeCamera();
      this.veCamera = veCamera;
      if (!veCameraCreated) {
        VeCameraUtil.bindCamera(veCamera);
        veCameraCreated = true;
        cameraReadyFlag = true;
      }
    }
    return veCamera;
  }

  @Override
  public final void checkFrontFlashSupport(FlashSupportCallback callback) {
    Boolean isSupportFlash = null;

    // Cached result: 1 = supported, 2 = not supported, anything else = ask the camera
    int flipSupport = AppSettings.INSTANCE.getInt("key_flip_support", 0);
    switch (flipSupport) {
      case 1:
        isSupportFlash = Boolean.TRUE;
        break;
      case 2:
        isSupportFlash = Boolean.FALSE;
        break;
      case 0:
      default:
        break;
    }

    // A cached answer returns at once and does not need a running camera.
    if (isSupportFlash != null) {
      callback.onResult(isSupportFlash);
      return;
    }
    // Without a cached answer, the camera must be ready; otherwise the callback receives onError.
    if (!isCameraReady()) {
      LogUtil.warn(
          "RecordCameraViewModel",
          "judgeFlashSupport, camera is not on active state");
      callback.onError();
      return;
    }
    VeCamera veCamera = this.veCamera;
    if (veCamera != null) {
      // The device answers asynchronously through a FlashSupportWrapper around the caller's
      // callback.
      veCamera.device.checkFlashSupport(
          CameraFacing.FACING_FRONT,
          new FlashSupportWrapper(callback));
    }
  }

  @Override
  public final ReadOnlyLiveData<Integer> getFlipPositionDataLive() {
    return flipPositionDataLive;
  }

  @Override
  public final void checkFlashModeSupport(FlashModeCallback callback) {
    // Unlike front-flash support, there is no cached answer here, so an inactive camera always
    // produces onError.
    if (!isCameraReady()) {
      LogUtil.warn("RecordCameraViewModel", "judgeFlashSupport, camera is not on active state");
      callback.onError();
      return;
    }
    VeCamera veCamera = this.veCamera;
    if (veCamera != null) {
      veCamera.device.checkFlashModeSupport(callback);
    }
  }

  @Override
  public final void openCamera() {
    LogUtil.info("RecordCameraViewModel", "openCamera");

    // Both flags are checked, so a request made while open or while opening only logs a warning.
    if (isOpenCamera || isOpeningCamera) {
      LogUtil.warn("RecordCameraViewModel",
          "ignore open action, _isOpeningCamera: " +
              isOpeningCamera +
              ", isOpenCamera: " +
              isOpenCamera);
    } else {
      isOpeningCamera = true;
      // getVeCamera creates and binds the camera if needed; the open callback receives both the
      // camera and this view model.
      VeCamera veCamera = getVeCamera();
      veCamera.open(new OpenCameraCallback(veCamera, this));
    }
  }

  @Override
  public final void setPreviewAreaData(PreviewShowAreaInfo info) {
    EventBusUtil.postValue(previewAreaData, info);
  }

  @Override
  public final FilterLiveData getFlashModeState() {
    return flashModeDataLive;
  }

  @Override
  public final ReadOnlyLiveData<PreviewShowAreaInfo> getPreviewAreaData() {
    return previewAreaLive;
  }

  @Override
  public final void switchCamera(CameraFacing cameraFacing) {
    if (!isCameraReady()) {
      LogUtil.warn("RecordCameraViewModel", "switchCamera, camera is not on active state");
      return;
    }

    SwitchCameraCallback callback = new SwitchCameraCallback(this);
    VeCamera veCamera = getVeCamera();
    // The builder starts from the camera's current params, the requested facing is set, and
    // applyFacing adjusts them for front or rear before the switch.
    CameraParamsBuilder paramsBuilder = new CameraParamsBuilder(veCamera.cameraParams);
    paramsBuilder.params.facing = cameraFacing;
    boolean isFront = cameraFacing == CameraFacing.FACING_FRONT;
    VeCameraUtil.applyFacing(isFront, paramsBuilder);
    getVeCamera().switchCamera(paramsBuilder.params, callback);
  }

  @Override
  public final void setRecorderRenderCreated(boolean created) {
    LogUtil.info("RecordCameraViewModel", "setRecorderRenderCreated, " + created);
    EventBusUtil.postValue(recorderRenderCreatedData, created);
  }

  @Override
  public final void flipCamera() {
    int oldFlipPos = getFlipPosition();
    // For example, FLIP_REAR becomes FLIP_FRONT; any other value becomes FLIP_REAR.
    int newFlipPos = oldFlipPos == FlipPositions.FLIP_REAR ? FlipPositions.FLIP_FRONT : FlipPositions.FLIP_REAR;
    // The new position is saved first so it outlives this view model, then posted so
    // getFlipPosition and observers read it.
    AppSettings.INSTANCE.storeInt("key_flip_position",
        newFlipPos);
    EventBusUtil.postValue(flipPositionData, newFlipPos);
    // Flash is forced off after every flip; if it is already off, setFlashMode returns early.
    setFlashMode(FlashModes.FLASH_OFF);
  }

  @Override
  public final void reset() {
  }

  @Override
  public final boolean isCameraOpen() {
    return isOpenCamera;
  }

  @Override
  public final FilterLiveData getRendererStateLive() {
    return rendererStateLive;
  }

  @Override
  public final FilterLiveData getRecorderRenderCreatedData() {
    return recorderRenderCreatedDataLive;
  }

  @Override
  public final int getFlashMode() {
    // With nothing posted yet, the mode reads as FLASH_OFF.
    Pair<Integer, Boolean> value = (Pair) flashModeDataLive.getValue();
    return value != null ? value.getFirst() : FlashModes.FLASH_OFF;
  }

  public final boolean isZoomEnabled() {
    // Zoom needs both the experiment switch and a known maxZoom; the switch is checked first and
    // logs a warning when it is off.
    if (!ExperimentUtils.isZoomEnabled()) {
      LogUtil.warn(
          "RecordCameraViewModel",
          "ignore zoom action, NewPostVideoExp.enableZoom is false");
      return false;
    }
    return maxZoom != -1.0f;
  }

  public final boolean isCameraReady() {
    // For example, a created camera with isOpenCamera true but cameraRunning false reads as not
    // ready.
    return veCamera != null && isOpenCamera ? cameraRunning : false;
  }

  @Override
  public final void onCleared() {
    super.onCleared();
    LogUtil.info("RecordCameraViewModel", "onClear");
    cameraReadyFlag = true;
    // Observers are first told the recorder render is gone, then the camera is closed (a no-op if
    // it is not open), then released.
    setRecorderRenderCreated(false);
    closeCamera();
    VeCamera veCamera = this.veCamera;
    if (veCamera != null) {
      veCamera.release();
    }
    // Clearing the field and the created flag lets a later getVeCamera build and bind a new
    // camera.
    this.veCamera = null;
    veCameraCreated = false;
  }
}
