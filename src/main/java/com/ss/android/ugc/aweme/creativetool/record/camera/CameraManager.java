/*
 * Defines the camera contract for the record screen: opening, closing, flipping and switching the
 * camera, flash and zoom control, and observable state for readiness, flip position, flash mode,
 * preview area and renderer creation. Support checks report through callbacks rather than return
 * values.
 */
package com.ss.android.ugc.aweme.creativetool.record.camera;

import common.CameraConfig;
import common.CameraFacing;
import common.CameraType;
import app.layout.FilterLiveData;
import common.FlashModeCallback;
import common.FlashSupportCallback;
import common.ReadOnlyLiveData;
import common.VeCamera;

import com.ss.android.ugc.aweme.creativetool.sticker.PreviewShowAreaInfo;

public interface CameraManager {
  /**
   * Interface fields are implicitly public static final, so this is one shared constant for every
   * implementation.
   */
  CameraConfig defaultConfig = CameraConfig.INSTANCE;

  FilterLiveData getCameraReadyData();

  void closeCamera();

  void setFlashMode(Integer mode);

  CameraType getCameraType();

  void setFlashOn(boolean on);

  boolean isFlashOn();

  /**
   * Both zoom methods return whether the zoom request was accepted.
   */
  boolean scaleZoom(float distanceDelta, float newZoom);

  boolean startZoom(float newZoom);

  int getFlipPosition();

  VeCamera getVeCamera();

  /**
   * The answer arrives through the callback, which may be called later or may receive an error
   * instead of a result.
   */
  void checkFrontFlashSupport(FlashSupportCallback callback);

  ReadOnlyLiveData<Integer> getFlipPositionDataLive();

  void checkFlashModeSupport(FlashModeCallback callback);

  void openCamera();

  void setPreviewAreaData(PreviewShowAreaInfo info);

  FilterLiveData getFlashModeState();

  ReadOnlyLiveData<PreviewShowAreaInfo> getPreviewAreaData();

  void switchCamera(CameraFacing cameraFacing);

  void setRecorderRenderCreated(boolean created);

  void flipCamera();

  void reset();

  boolean isCameraOpen();

  FilterLiveData getRendererStateLive();

  FilterLiveData getRecorderRenderCreatedData();

  int getFlashMode();
}
