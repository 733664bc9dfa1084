/*
 * Holds the camera page's state: a CameraController driven by CameraFragment, the LiveData the
 * fragment observes, and the time of the last capture tap. stopPreview halts the recorder preview
 * and closes the camera if it is opening or open.
 */
package com.ss.android.ugc.aweme.profile.edit.camera;

import X.BaseViewModel;
import X.CameraController;
import X.CameraSession;
import X.CameraState;
import X.ObservableData;
import X.ActionHandler;
import kotlin.LazyKt;
import kotlin.Lazy;
import X.VideoRecorder;

import android.graphics.Bitmap;

import com.ss.android.vesdklite.log.LELogcat;

public final class CameraViewModel extends BaseViewModel {
    public static final int DEFAULT_INDEX = 0;
    public final ObservableData<Boolean> isRecordingLive = new ObservableData<>();
    public final ObservableData<Boolean> isCameraReadyLive = new ObservableData<>();
    public final ObservableData<Boolean> isFlashOnLive = new ObservableData<>();
    public final ObservableData<Boolean> isFrontFacingLive = new ObservableData<>();
    public final ObservableData<Boolean> errorLive = new ObservableData<>();
    public final ObservableData<Bitmap> captureBitmapLive = new ObservableData<>();
    public final CameraController cameraController = new CameraController();
    public final Lazy lazyFlowState = LazyKt.lazy(new ActionHandler(this, 200));
    /**
     * Written by CameraFragment on every capture tap, even when no frame is requested.
     */
    public long lastCaptureTime;

    public final void stopPreview() {
        CameraController cc = cameraController;
        if (cc.recorder != null) {
            VideoRecorder rec = cc.recorder;
            LELogcat.Log(2, "VERecorderLite", "stopPreview...");
            rec.engine.stopPreview();
        }
        // Only OPENED or OPENING is moved to CLOSED, after which onPageShow reopens. Flash is
        // turned off, and device stays set, unlike in onDestroyView.
        if (cc.state == CameraState.OPENED || cc.state == CameraState.OPENING) {
            cc.state = CameraState.CLOSED;
            cc.setFlashEnabled(false);
            if (cc.device != null) {
                CameraSession dev = cc.device;
                LELogcat.Log(2, "VECameraLite", "camera close...");
                dev.cameraApi.close();
            }
        }
    }
}
