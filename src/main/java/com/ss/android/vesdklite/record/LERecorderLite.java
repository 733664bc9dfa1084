/*
 * Wraps a native recorder handle: camera frames, audio samples, stickers, tracks and
 * record/preview commands are passed to native code, and native events are turned into calls on a
 * caller-supplied callback. The constructor creates the native instance, then hands it a callback
 * client whose event handler drives an integer state: 0 → 1 in startRecord, 1 → 2 on event 2003, 2
 * → 3 in stopRecord, and back to 0 on the second stop event or on event 4000. Camera frames reach
 * native code only after two steps: initRecord attaches the frame-available listener, and
 * startCameraPreview supplies a camera. onDestroy releases audio, the client and the native
 * instance, then sets the handle to 0, so methods that check the handle do nothing afterwards.
 */
package com.ss.android.vesdklite.record;

import X.AudioCallbackList;
import X.AudioCaptureConfig;
import X.AudioCaptureHandler;
import X.AudioFrame;
import X.BitmapUtils;
import X.Camera;
import X.CommonCallback;
import X.DecodedImage;
import X.DeviceCheckOne;
import X.DeviceCheckTwo;
import X.ExtensionInvoker;
import X.FrameRequest;
import X.GetFrameCallback;
import X.ImageDecoder;
import X.InfoCallback;
import X.LEAudioCallback;
import X.LEAudioCallbackImpl;
import X.OpenGLCallbackImpl;
import X.RecorderSettings;
import X.TextureHolder;
import X.ThreadTarget;
import X.VEAudioCapture;

import common.LiteRuntime;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.HandlerThread;
import android.view.Surface;

import com.ss.android.vesdklite.callback.VEEffectMessageCallback;
import com.ss.android.vesdklite.editor.frame.VEFrameLite;
import com.ss.android.vesdklite.log.LELogcat;
import com.ss.android.vesdklite.model.MediaInfo;
import com.ss.android.vesdklite.processor.a.a;
import com.ss.android.vesdklite.record.utils.LECallbackClient;
import com.ss.android.vesdklite.utils.VESize;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class LERecorderLite {
    private static final String TAG = "LERecorderLite";
    /**
     * Returned by addImages when no effect object could be obtained.
     */
    private static final int RESOURCE_NOT_LOADED = -108;

    /**
     * Native instance pointer. 0 means none exists, either because nativeCreate returned 0 or
     * because onDestroy ran; most methods check it before calling native code.
     */
    public long mHandle;
    /**
     * Set only by startCameraPreview and read on every camera frame.
     */
    public Camera mCamera;
    /**
     * initRecord also copies this into the callback client.
     */
    public RecorderSettings mRecorderSettings;
    public final LECallbackClient mCallbackClient = new LECallbackClient();
    public final TextureHolder mTextureHolder = new TextureHolder();
    /**
     * Held weakly, so the caller must keep its own strong reference. Once the callback is
     * collected, every forwarded event is silently dropped.
     */
    public WeakReference<CommonCallback> mCommonCallback = new WeakReference<>(null);
    /**
     * Relays effect messages to the external callback. The field is read into a local first, so a
     * concurrent setEffectMessageCallback cannot swap it between the null check and the call.
     */
    public final VEEffectMessageCallback mInternalEffectMessageCallback = (messageType, arg1, arg2, info) -> {
        WeakReference<VEEffectMessageCallback> externalCallback = this.mExternalEffectMessageCallback;
        if (externalCallback != null) {
            final VEEffectMessageCallback callback = externalCallback.get();
            if (callback != null) {
                callback.onMessage(messageType, arg1, arg2, info);
            }
        }
    };
    public WeakReference<VEEffectMessageCallback> mExternalEffectMessageCallback;

    /**
     * Guards mState. updateState takes this lock too, which works from inside startRecord and
     * stopRecord because Java monitors are reentrant.
     */
    public final Object mStateLock = new Object();
    public int mState = 0;
    /**
     * Holds the ret of the first stop event until the second one arrives; see the 2004/2005 case.
     */
    public long mStopRecordRet;

    /**
     * The native event handler writes these statistics (events 1007–1012), and the plain getters
     * below read them back.
     */
    public double previewRenderFps = 0, recordRenderFps = 0, recordWriteFps = 0;
    public long previewLagNormalCount = 0, previewLagSeriousCount = 0;
    public double previewLagTotalDuration = 0;

    public LERecorderLite() {
        LELogcat.Log(1, TAG, "Create LERecorderLite");
        // Created before any callback is wired, so that setCallbackClient has a handle to register
        // the client with.
        this.mHandle = nativeCreate();

        this.mCallbackClient.mOpenGLCallback = new OpenGLCallbackImpl(this);
        // 内部C++回调
        this.mCallbackClient.mCommonCallback = new CommonCallback() {
            @Override
            public void onEvent(int msgType, long ret, double extraValue, String info) {
                switch (msgType) {
                    case 1001:
                        // Audio capture starts when native code asks for it, not in startRecord.
                        startAudioCapture();
                        break;
                    case 1002:
                        //内部关闭上下文的回调
                        TextureHolder textureHolder = mTextureHolder;
                        LELogcat.Log(2, "TextureHolder", "onDestroy");
                        SurfaceTexture surfaceTexture = textureHolder.surfaceTexture;
                        // Each resource is nulled or zeroed after release, so a repeated 1002
                        // skips what is already gone.
                        if (surfaceTexture != null) {
                            surfaceTexture.release();
                            textureHolder.surfaceTexture = null;
                        }
                        HandlerThread handlerThread = textureHolder.handlerThread;
                        if (handlerThread != null) {
                            handlerThread.quitSafely();
                            textureHolder.handlerThread = null;
                        }
                        int textureId = textureHolder.textureId;
                        // 0 is never a generated GL texture name, so it marks that no texture is
                        // held.
                        if (textureId != 0) {
                            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
                            textureHolder.textureId = 0;
                        }

                        if (mStickerProcessor != null) {
                            mStickerProcessor.destroyEffect();
                            mStickerProcessor = null;
                        }
                        break;
                    case 4000:
                        // The encoder failed to start. This undoes the recording setup the same
                        // way stopRecord does and resets the state to 0 so startRecord can be
                        // tried again. The failure is reported as a 2003 carrying the native ret;
                        // 4000 itself is not forwarded.
                        mCallbackClient.stopRecord();
                        if (mVEAudioCapture != null) {
                            mVEAudioCapture.stopRecording();
                        }
                        updateState(0);
                        CommonCallback callback = mCommonCallback.get();
                        if (callback != null) {
                            callback.onEvent(2003, ret, 0.0f, "Start record failed to init encoder");
                        }
                        return ;
                    case 1007:
                        LERecorderLite.this.previewRenderFps = extraValue;
                        break;
                    case 1008:
                        LERecorderLite.this.recordRenderFps = extraValue;
                        break;
                    case 1009:
                        LERecorderLite.this.recordWriteFps = extraValue;
                        break;
                    case 1010:
                        LERecorderLite.this.previewLagNormalCount = ret;
                        break;
                    case 1011:
                        LERecorderLite.this.previewLagSeriousCount = ret;
                        break;
                    case 1012:
                        LERecorderLite.this.previewLagTotalDuration = extraValue;
                        break;
                    case 2003:
                        // Moves the state from 1 to 2, which is the state stopRecord requires
                        // before it acts.
                        updateState(2);
                        LELogcat.Log(2, TAG, "start record callback... ret " + ret);
                        break;
                    case 2005:
                    case 2004:
                        // Both 2004 and 2005 arrive for one recording. The counter, reset in
                        // startRecord, swallows the first event and reports once on the second;
                        // extraValue and info are taken from the second event.
                        synchronized (mLock) {
                            mStopRecordCount++;
                            if (mStopRecordCount < 2) {
                                LERecorderLite.this.mStopRecordRet = ret;
                                //丢弃，不回调onEvent
                                return;
                            }
                        }

                        updateState(0);
                        // Whatever order one 2004 and one 2005 arrive in, the ret sent out is the
                        // one from 2005. For example, 2005 (ret -3) then 2004 (ret 0) stores -3,
                        // and the 2004 branch picks up the stored -3. In the other order, 2004 (0)
                        // then 2005 (-3) keeps its own -3.
                        ret = msgType == 2004 ? mStopRecordRet : ret;
                        LELogcat.Log(2, TAG, "stop record callback... ret " + ret);
                        callback = mCommonCallback.get();
                        if (callback != null) {
                            callback.onEvent(2004, ret, extraValue, info);
                        }
                        return ;
                    default:
                        break;
                }
                // 外部主动回调
                CommonCallback callback = mCommonCallback.get();
                if (callback != null) {
                    callback.onEvent(msgType, ret, extraValue, info);
                }
            }
        };
        // 音频数据通知到Native
        this.mCallbackClient.mAudioSamplesCallback =
                (AudioFrame frame) -> nativePlayAudioSample(mHandle, frame.data, frame.size);
        setCallbackClient(mCallbackClient);

        // The capture object is created up front but only started on event 1001.
        createAudioCapture();
    }

    private void createAudioCapture() {
        mVEAudioCapture = new VEAudioCapture();
        // Kept in mLEAudioCallback so that onDestroy can remove exactly this listener from the
        // capture's callback list.
        mVEAudioCapture.addCallback(mLEAudioCallback = new LEAudioCallbackImpl(this));
    }

    public VEAudioCapture mVEAudioCapture;
    public LEAudioCallback mLEAudioCallback;

    public void setEffectMessageCallback(VEEffectMessageCallback messageCallback) {
        // Also held weakly; mInternalEffectMessageCallback reads this field on every message.
        this.mExternalEffectMessageCallback = new WeakReference<>(messageCallback);
    }

    public void setGetFrameCallback(GetFrameCallback callback) {
        this.mCallbackClient.mGetFrameCallback = callback;
    }

    public volatile boolean isOpenGLCreated = false;
    /**
     * Passes each camera frame to native code with the current texture, orientation, preview size
     * and output size. Frames are dropped until the handle, the camera, its preview size and the
     * recorder settings size all exist. initRecord attaches this listener, and onDestroy detaches
     * it first.
     */
    public final SurfaceTexture.OnFrameAvailableListener onFrameAvailableListener = new SurfaceTexture.OnFrameAvailableListener() {
        @Override
        public void onFrameAvailable(SurfaceTexture surfaceTexture) {
            if (mHandle != 0L && mCamera != null && mCamera.getPreviewSize() != null
                    && mRecorderSettings != null && mRecorderSettings.size != null) {
                int textureId = mTextureHolder.textureId;
                long handle = mHandle;
                int cameraCaptureOrientation = mCamera.getOrientation();
                int previewSizeWidth = mCamera.getPreviewSize().width;
                int previewSizeHeight = mCamera.getPreviewSize().height;
                int outputSizeWidth = mRecorderSettings.size.width;
                int outputSizeHeight = mRecorderSettings.size.height;
                boolean isFrontType = mCamera.isMirrored();
                nativeNotifyCameraFrameAvailable(handle, textureId, cameraCaptureOrientation, previewSizeWidth, previewSizeHeight, outputSizeWidth, outputSizeHeight, isFrontType);
            }
        }
    };

    /**
     * Stores the camera only if the texture holder already has a SurfaceTexture. Otherwise the
     * call is logged, changes nothing, and the caller has to call it again later.
     */
    public void startCameraPreview(Camera camera) {
        if (camera == null) {
            LELogcat.Log(3, TAG, "Failed to start camera preview, camera is null");
            return;
        }
        TextureHolder textureHolder = mTextureHolder;
        if (textureHolder.surfaceTexture == null) {
            LELogcat.Log(3, TAG, "Failed to start camera preview, texture holder is not ready yet");
            return;
        }
        this.mCamera = camera;
        this.mCamera.setTextureHolder(textureHolder);
    }

    /**
     * settings.size must be non-null, because it is read here and later by getVideoProcessor and
     * addImages. The frame listener is installed even without a native handle, but
     * onFrameAvailable then ignores frames.
     */
    public void initRecord(RecorderSettings settings, String recordUrl) {
        this.mRecorderSettings = settings;
        this.mCallbackClient.mRecorderSettings = settings;
        VESize size = settings.size;

        if (this.mHandle != 0L) {
            nativeInitRecord(this.mHandle, recordUrl, size.width, size.height);
        }
        mTextureHolder.frameAvailableListener = onFrameAvailableListener;
    }


    public void startPreview(Surface surface) {
        LELogcat.Log(2, TAG, "startPreview, mHandle: " + this.mHandle);
        if (this.mHandle == 0L) {
            return;
        }
        nativeStartPreview(this.mHandle, surface);
    }


    /**
     * Allowed only from state 0; in any other state the caller gets a 2003 with -105 and nothing
     * changes. The check and the move to state 1 happen under one lock, so two concurrent calls
     * cannot both start.
     */
    public void startRecord(double speed) {
        synchronized (this.mStateLock) {
            if (this.mState != 0) {
                LELogcat.Log(3, TAG, "Recorder is still recording! State: " + mState);
                CommonCallback callback = mCommonCallback.get();
                if (callback != null) {
                    callback.onEvent(2003, -105L, 0.0f, "Error state");
                }
                return;
            } else {
                updateState(1);
            }
        }
        synchronized (this.mLock) {
            // Reset so that the next pair of stop events is counted from zero.
            mStopRecordCount = 0;
        }
        if (this.mHandle != 0L) {
            nativeStartRecord(this.mHandle, speed);
        }
    }

    /**
     * Allowed only in state 2, which is reached after the 2003 event. State 1, where the start is
     * still pending, is refused with a 2004 of -105. Recording and audio on the Java side stop
     * before the native stop, whose completion arrives as events 2004 and 2005.
     */
    public void stopRecord() {
        synchronized (this.mStateLock) {
            if (this.mState != 2) {
                LELogcat.Log(3, TAG, "Recorder is not recording! State: " + mState);
                CommonCallback callback = mCommonCallback.get();
                if (callback != null) {
                    callback.onEvent(2004, -105L, 0.0f, "Error state");
                }
                return;
            } else {
                updateState(3);
            }
        }
        mCallbackClient.stopRecord();
        if (mVEAudioCapture != null) {
            mVEAudioCapture.stopRecording();
        }
        if (this.mHandle != 0L) {
            nativeStopRecord(this.mHandle);
        }
    }

    /**
     * Counts stop events since the last startRecord. It is guarded by mLock, not by mStateLock.
     */
    public int mStopRecordCount = 0;
    public final Object mLock = new Object();

    /**
     * Stops audio capture even when no native handle exists. The native stop is given a 2000 ms
     * timeout.
     */
    public void stopPreview() {
        LELogcat.Log(2, TAG, "stopPreview, mHandle: " + this.mHandle);
        if (mVEAudioCapture != null) {
            mVEAudioCapture.stop();
        }
        if (this.mHandle == 0L) {
            return;
        }
        nativeStopPreview(this.mHandle, 2000);
    }

    /**
     * The order matters. The frame listener is detached first so no new frames reach native code.
     * The audio listener is removed under the list's own lock and the list is marked changed,
     * before capture is stopped and released. The native instance is freed last and mHandle is
     * zeroed, so later calls that check the handle do nothing.
     */
    public void onDestroy() {
        LELogcat.Log(2, TAG, "recorder onDestroy");
        mTextureHolder.frameAvailableListener = null;
        if (mVEAudioCapture != null) {
            AudioCallbackList callbackList = mVEAudioCapture.callbackList;
            synchronized (callbackList) {
                callbackList.changed = true;
                callbackList.callbacks.remove(mLEAudioCallback);
            }
            mVEAudioCapture.stop();
            mVEAudioCapture.release();
        }
        mCallbackClient.destroy();
        if (this.mHandle != 0L) {
            nativeRelease(this.mHandle);
        }
        this.mHandle = 0L;
    }

    public void setBool(String key, boolean value) {
        if (this.mHandle == 0L) {
            return;
        }
        nativeSetBool(this.mHandle, key, value);
    }

    public void setInt(String key, int value) {
        if (this.mHandle == 0L) {
            return;
        }
        nativeSetInt(this.mHandle, key, value);
    }

    public int getInt(String key) {
        return nativeGetInt(this.mHandle, key);
    }

    public long getMediaTime() {
        return nativeGetLong(this.mHandle, "MediaTime");
    }

    public void setInfoCallback(InfoCallback callback) {
    }

    public int getStatus() {
        return nativeGetInt(this.mHandle, "RecorderStatus");
    }

    public void setCommonCallback(CommonCallback callback) {
        this.mCommonCallback = new WeakReference<>(callback);
    }

    public void setCallbackClient(LECallbackClient callbackClient) {
        if (this.mHandle == 0L) {
            return;
        }
        nativeSetCallbackClient(this.mHandle, callbackClient);
    }

    /**
     * Returns -1 when no native instance exists, otherwise the native result.
     */
    public int setDisplaySurface(Surface surface) {
        if (this.mHandle == 0L) {
            return -1;
        }
        return nativeSetDisplaySurface(this.mHandle, surface);
    }

    public void tryRestore(List<MediaInfo> infoList) {
        nativeTryRestore(this.mHandle, infoList);
    }

    public List<MediaInfo> getMediaInfoList() {
        return nativeGetMediaInfoList(this.mHandle);
    }

    public int getRecordedClipCount() {
        return nativeGetInt(this.mHandle, "ClipCount");
    }

    public void removeLastRecordedClip() {
        nativeRemoveLastRecordedClip(this.mHandle);
    }

    public void clearRecordedClips() {
        nativeClearRecordedClips(this.mHandle);
    }

    /**
     * Creates the effect object lazily through ExtensionInvoker by class name. It is configured
     * with the output size and linked to native code only when its stickerHandle is non-zero, yet
     * it is cached and returned in both cases. Needs initRecord to have run first, since it reads
     * mRecorderSettings.size. Event 1002 clears the field, so the next call creates a fresh
     * object.
     */
    public a getVideoProcessor() {
        if (mStickerProcessor == null) {
            mStickerProcessor = (a) ExtensionInvoker.create(
                    "com.ss.android.velitevideo.processor.VEStickerProcessor", new Class[0]);

            if (mStickerProcessor != null && mStickerProcessor.stickerHandle != 0L) {
                mStickerProcessor.setMultiThreadRenderMode(2);
                mStickerProcessor.initEffect(mRecorderSettings.size.width, mRecorderSettings.size.height);
                mStickerProcessor.setMessageCallback(mInternalEffectMessageCallback);
                nativeSetEffect(mHandle, mStickerProcessor.stickerHandle);
            }
        }
        return mStickerProcessor;
    }
    public a mStickerProcessor;

    /**
     * True once a non-null effect object exists. Calling it can create that object as a side
     * effect.
     */
    private boolean isEffectInited() {
        return mHandle != 0L && getVideoProcessor() != null;
    }

    public void addSticker(String stickerResourcePath, String scene) {
        if (!isEffectInited()) {
            return;
        }
        nativeAddSticker(this.mHandle, stickerResourcePath, scene);
    }

    public void removeSticker(String stickerResourcePath) {
        if (!isEffectInited()) {
            return;
        }
        nativeRemoveSticker(this.mHandle, stickerResourcePath);
    }

    public void replaceSticker(String stickerResourcePathTarget, String sceneTarget,
                               String stickerResourcePathDest, String sceneDest) {
        if (!isEffectInited()) {
            return;
        }
        nativeReplaceSticker(this.mHandle, stickerResourcePathTarget, sceneTarget, stickerResourcePathDest, sceneDest);
    }

    /**
     * Returns -1 when no native instance exists, otherwise the native result.
     */
    public int addTrack(int trackType, VETrackParams trackParams) {
        if (this.mHandle == 0L) {
            return -1;
        }
        return this.nativeAddTrack(this.mHandle, trackType, trackParams);
    }

    public void removeTrack(int trackType, int seqIn) {
        if (this.mHandle == 0L) {
            return;
        }
        this.nativeRemoveTrack(this.mHandle, trackType, seqIn);
    }

    public void updateTrack(int trackType, int seqIn, VETrackParams newParams) {
        if (this.mHandle == 0L) {
            return;
        }
        this.nativeUpdateTrack(this.mHandle, trackType, seqIn, newParams);
    }

    public void enableMic(boolean enable) {
        if (this.mHandle == 0L) {
            return;
        }
        nativeEnableMic(this.mHandle, enable);
    }

    /**
     * Starts capture with an enabled config, then posts message 1 to the capture's handler. If
     * that handler is missing, only an error is logged.
     */
    private void startAudioCapture() {
        if (mVEAudioCapture != null) {
            AudioCaptureConfig audioCaptureConfig = new AudioCaptureConfig();
            audioCaptureConfig.sourceType = 1;
            audioCaptureConfig.enabled = true;
            mVEAudioCapture.start(audioCaptureConfig);
            AudioCaptureHandler captureProxy = mVEAudioCapture.captureProxy;
            if (captureProxy.handler != null) {
                captureProxy.sendMessage(0L, 1, null);
                return;
            }
            LELogcat.Log(4, "LEAudioCaptureProxy", "mHandler is null!");
        }
    }

    /**
     * A request for the state already held is ignored with a log, so repeated events never log a
     * false transition.
     */
    private void updateState(int state) {
        synchronized (this.mStateLock) {
            if (this.mState == state) {
                LELogcat.Log(3, TAG, "No need to change state " + mState);
                return;
            }
            LELogcat.Log(2, TAG, "Update recorder state: " + mState + " -> " + state);
            this.mState = state;
        }
    }

    /**
     * Passes the enum ordinal, so native code depends on the declaration order of ThreadTarget.
     */
    public void runOnThread(ThreadTarget target, Runnable runnable) {
        nativeRunOnThread(mHandle, target.ordinal(), runnable);
    }

    public long getPreviewLagNormalCount() {
        return previewLagNormalCount;
    }

    public long getPreviewLagSeriousCount() {
        return previewLagSeriousCount;
    }

    public double getPreviewLagTotalDuration() {
        return previewLagTotalDuration;
    }

    public double getRecordRenderFps() {
        return recordRenderFps;
    }

    public double getRecordWriteFps() {
        return recordWriteFps;
    }

    public double getPreviewRenderFps() {
        return previewRenderFps;
    }

    /**
     * keys and imagePaths are parallel lists, and keys must be at least as long. An image that
     * fails to decode or convert is skipped together with its key, so the two arrays sent to
     * native stay aligned. If every image fails, native code still receives two empty arrays.
     */
    public int addImages(List<String> keys, List<String> imagePaths) {
        if (!isEffectInited()) {
            return RESOURCE_NOT_LOADED;
        }
        ContentResolver resolver = LiteRuntime.INSTANCE.env.context.getContentResolver();
        List<VEFrameLite> frameList = new ArrayList<>();
        List<String> keyList = new ArrayList<>();
        for (int i = 0; i < imagePaths.size(); i++) {
            String imagePath = imagePaths.get(i);
            Bitmap bitmap;
            // On devices matched by either check, the decoder scales to the output size directly.
            // Elsewhere the image size is read first and used to pick a sample size.
            if (DeviceCheckOne.matches() || DeviceCheckTwo.matches()) {
                DecodedImage decodedImage = ImageDecoder.decode(resolver, imagePath,
                        null, mRecorderSettings.size.width,
                        mRecorderSettings.size.height, null, 0, false);
                if (decodedImage == null) {
                    LELogcat.Log(4, TAG,"decodeImageInfo is null");
                    continue;
                }
                bitmap = decodedImage.bitmap;
            } else {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                DecodedImage decodedImage = BitmapUtils.readImageInfo(resolver, imagePath);
                // Without image info, outWidth and outHeight keep their Options defaults when the
                // sample size is computed.
                if (decodedImage != null) {
                    opts.outWidth = decodedImage.width;
                    opts.outHeight = decodedImage.height;
                }
                int sampleSize = BitmapUtils.calculateSampleSize(opts.outWidth, opts.outHeight, mRecorderSettings.size.width, mRecorderSettings.size.height);
                // The sample size is applied only when positive; otherwise decoding uses the
                // Options default.
                if (sampleSize > 0) {
                    opts.inSampleSize = sampleSize;
                }
                bitmap = BitmapUtils.decodeBitmap(resolver, imagePath, opts);
            }
            if (bitmap == null) {
                LELogcat.Log(4, TAG,"bitmap is null");
                continue;
            }
            int rotation = BitmapUtils.readRotation(resolver, imagePath);
            // A positive rotation is applied to the pixels: with 90, a 4000x3000 bitmap becomes
            // 3000x4000. The source bitmap is recycled once the rotated copy exists.
            if (rotation > 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                BitmapUtils.recycle(bitmap);
                bitmap = newBitmap;
            }
            LELogcat.Log(2, TAG, "addImage: " + imagePath +
                    ", size: " + bitmap.getWidth() + "x" + bitmap.getHeight() +
                    ", rotation: " + rotation);
            VEFrameLite frame = VEFrameLite.createByteBufferFrame(bitmap, 0);
            BitmapUtils.recycle(bitmap);
            if (frame == null) {
                LELogcat.Log(4, TAG,"frame is null");
                continue;
            }
            frameList.add(frame);
            // The key is added only after its frame, so index i of both lists refers to the same
            // image.
            keyList.add(keys.get(i));
        }
        return nativeUpdateFixedImages(mHandle, keyList.toArray(new String[0]),
                frameList.toArray(new VEFrameLite[0]));
    }

    public void clearFixedImages() {
        if (!isEffectInited()) {
            return;
        }
        nativeClearFixedImages(mHandle);
    }

    /**
     * Enum ordinals are sent, so reordering the effectMode, frameType or format enums changes what
     * native code receives.
     */
    public void getFrame(FrameRequest request) {
        String scene = request.key;
        String step = request.value;
        nativeGetFrame(mHandle, request.size.width, request.size.height,
                request.effectMode.ordinal(), request.frameType.ordinal(), request.format.ordinal(),
                scene, step);
    }

    /**
     * Every native method after nativeCreate takes the handle it returned as its first argument.
     */
    private native long nativeCreate();
    private native void nativeSetEffect(long handle, long effectHandle);
    private native void nativeSetCallbackClient(long recHandle, LECallbackClient client);
    private native void nativeRelease(long handle);
    private native void nativeStartPreview(long handle, Surface displaySurface);
    private native void nativeStartRecord(long handle, double speed);
    private native void nativeStopRecord(long handle);
    private native void nativeStopPreview(long handle, int timeoutMs);
    private native void nativeInitRecord(long handle, String recordUrl, int outputWidth, int outputHeight);
    private native void nativeNotifyCameraFrameAvailable(long handle, int textureId, int orientation, int previewSizeWidth, int previewSizeHeight, int outputSizeWidth, int outputSizeHeight, boolean isFrontType);
    private native void nativeAddSticker(long handle, String stickerPath, String scene);
    private native void nativeRemoveSticker(long handle, String stickerPath);
    private native void nativeReplaceSticker(long handle, String fromStickerPath, String fromScene, String toStickerPath, String toScene);
    private native void nativeSetBool(long handle, String key, boolean value);
    private native void nativeSetInt(long handle, String key, int value);
    private native int nativeGetInt(long handle, String key);
    private native long nativeGetLong(long handle, String key);
    private native int nativeSetDisplaySurface(long handle, Surface surface);
    private native void nativeTryRestore(long handle, List<MediaInfo> mediaInfoList);
    private native int nativeAddTrack(long handle, int trackType, VETrackParams trackParams);
    private native void nativeUpdateTrack(long handle, int trackType, int seqIn, VETrackParams params);
    private native void nativeRemoveTrack(long handle, int trackType, int targetSeqIn);
    private native List<MediaInfo> nativeGetMediaInfoList(long handle);
    private native void nativeRemoveLastRecordedClip(long handle);
    private native void nativeClearRecordedClips(long handle);
    private native void nativeEnableMic(long handle, boolean enable);
    private native void nativeRunOnThread(long handle, int threadType, Runnable event);
    private native int nativeUpdateFixedImages(long handle, String[] sceneNames, VEFrameLite[] videoFrames);
    private native void nativeClearFixedImages(long handle);
    private native void nativeGetFrame(long handle, int width, int height, int effectMode, int frameType, int format, String key, String value);
    public native int nativeInitAudio(long handle, int sampleRate, int channelNum, int bitDepth);
    public static native void nativePlayAudioSample(long handle, byte[] data, int size);
    public native int nativeSendData(long handle, ByteBuffer audioData, int dataSize);
}
