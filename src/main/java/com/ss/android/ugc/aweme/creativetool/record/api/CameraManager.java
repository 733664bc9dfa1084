/*
 * Declares what the record screen needs from a camera: observable state holders for camera,
 * record, error, preview and focus state, callback registration, an open, pause, stop-preview and
 * release lifecycle, queries for readiness, device, position, capability and elapsed time, and
 * setters for mirroring, record mode, duration, zoom, exposure, focus lock, mute and preview area.
 */
package com.ss.android.ugc.aweme.creativetool.record.api;

import X.CameraInfo;
import X.CameraFacing;
import X.CameraDevice;
import X.CameraStateLive;
import X.CameraCallbackOn;
import X.CameraCallbackOff;
import X.CameraManagerFactory;

import com.ss.android.ugc.aweme.creativetool.sticker.stickerlogic.PreviewShowAreaInfo;

public interface CameraManager {
   /**
    * Shared factory instance, reachable through the interface itself without naming a concrete
    * class.
    */
   CameraManagerFactory DEFAULT = CameraManagerFactory.INSTANCE;

   CameraStateLive getCameraStateLive();

   CameraStateLive getRecordState();

   CameraStateLive getErrorState();

   CameraStateLive getPreviewState();

   CameraStateLive getFocusState();

   void addCameraCallback(CameraCallbackOn callback);

   void removeCameraCallback(CameraCallbackOff callback);

   void openCamera();

   void pauseCamera();

   void setCameraCallback(CameraFacing cameraFacing);

   void setFrontMirror(boolean value);

   void setRecordMode(Integer mode);

   boolean isCameraReady();

   CameraInfo getCameraInfo();

   CameraDevice getCamera();

   int getCameraPosition();

   int getCameraCapability();

   void lockFocus();

   void unlockFocus();

   boolean isRecording();

   void setDuration(long duration);

   long getElapsedTime();

   boolean setZoomRatio(float zoom);

   boolean setExposure(float exposure);

   void setMuted(boolean muted);

   void setPreviewArea(PreviewShowAreaInfo area);

   void stopPreview();

   void release();
}
