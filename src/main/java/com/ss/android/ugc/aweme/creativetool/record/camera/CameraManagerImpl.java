package com.ss.android.ugc.aweme.creativetool.record.camera;

/**
 * The registry's entry for com.ss.android.ugc.aweme.creativetool.record.api.CameraManager. That
 * interface is built on the VE camera engine's types (X.CameraStateLive, CameraDevice, CameraInfo,
 * ...), which are not in the build; the camera controls come with them.
 */
public final class CameraManagerImpl {
}
