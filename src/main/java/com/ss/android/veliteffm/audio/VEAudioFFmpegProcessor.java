/*
 * Wraps a native FFmpeg audio processor held by a handle: init creates it, processAudio passes
 * data and parameters through it, and destory frees it. A zero handle means no processor, so
 * processAudio then returns null and destory returns -100.
 */
package com.ss.android.veliteffm.audio;

import com.ss.android.vesdklite.processor.audioprocessor.VEAudioProcessParam;
import com.ss.android.vesdklite.processor.audioprocessor.VEBaseAudioProcessor;

public class VEAudioFFmpegProcessor extends VEBaseAudioProcessor {
    public long mNativeProcessor;

    @Override
    public int init() {
        mNativeProcessor = nativeCreateFFmpegProcessor();
        return super.init();
    }

    @Override
    public byte[] processAudio(byte[] data, VEAudioProcessParam param) {
        if (mNativeProcessor == 0) {
            return null;
        }
        return nativeProcess(mNativeProcessor, data, param);
    }

    @Override
    public int destory() {
        if (mNativeProcessor == 0) {
            return -100;
        }
        int ret = nativeDestory(mNativeProcessor);
        // Zeroing the handle makes a second destory return -100 rather than freeing the same
        // native object again.
        mNativeProcessor = 0;
        return ret;
    }

    public static native long nativeCreateFFmpegProcessor();

    public static native byte[] nativeProcess(long ctx, byte[] data, Object param);

    public static native int nativeDestory(long ctx);

    public static native int nativeInit(long ctx);
}
