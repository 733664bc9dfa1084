/*
 * A native video effect instance is wrapped here for sticker and composer-node work. The
 * constructor creates the native object at once and stores its handle in stickerHandle. initEffect
 * then sizes it and sets this class's own isInit. Later calls forward to private instance native
 * methods. Some return -1 (or do nothing, for void methods) while the handle is 0, and the rest
 * pass the handle with no Java-side check. destroyEffect frees and zeroes the handle, and only the
 * constructor creates one, so a destroyed instance stays unusable.
 */
package com.ss.android.velitevideo.processor;

import X.TouchEvent;

import com.ss.android.vesdklite.callback.VEEffectMessageCallback;
import com.ss.android.vesdklite.editor.frame.VEFrameLite;
import com.ss.android.vesdklite.log.LELogcat;
import com.ss.android.vesdklite.processor.a.a;

public class VEStickerProcessor extends a {
    // Own init flag, separate from the one in the base class
    public boolean isInit;

    private native int nativeAppendComposerNodesWithTags(long stickerHandle, String[] nodes, String[] tags);

    private native int nativeClearFixedImages(long stickerHandle);

    private native int nativeClearStickerParameters(long stickerHandle, String resPath, String key);

    /**
     * This is called only from the constructor. Its result is the handle that every other native
     * method takes first.
     */
    private native long nativeCreateVideoEffect();

    private native int nativeDestroyEffect(long stickerHandle);

    private native void nativeEnableGLFence(long stickerHandle, boolean enable);

    private native int nativeInitEffect(long stickerHandle, int width, int height);

    private native int nativeInitEffectWithFinder(long stickerHandle, int width, int height);

    /**
     * The float slots carry position, pressure and touch size. processTouchEvent supplies the tool
     * type as an enum ordinal.
     */
    private native void nativeProcessTouchEvent(long stickerHandle, int type, float x, float y, float pressure, float touchMajor, int toolType, int pointerCount);

    private native int nativeRemoveComposerNodes(long stickerHandle, String[] nodes);

    private native int nativeRenderEffect(long stickerHandle, int[] texIDs, int[] fixedImageTextures, int[] fixedImageTextures2, int w, int h, int orientation, long ts, long timestamp);

    private native int nativeReplaceComposerNodesWithTags(long stickerHandle, String[] srcNodes, String[] dstNodes, String[] tags);

    private native int nativeSetComposerNodesWithTags(long stickerHandle, String[] nodes, String[] tags);

    private native int nativeSetEffectWidthHeight(long stickerHandle, int width, int height);

    private native void nativeSetMessageCallback(long stickerHandle, VEEffectMessageCallback callback);

    private native void nativeSetMultiThreadRenderMode(long stickerHandle, int mode);

    private native int nativeSetOrientation(long stickerHandle, int orientation);

    private native int nativeSetStickerParameters(long stickerHandle, String resPath, String key);

    private native int nativeUpdateComposerNode(long stickerHandle, String nodePath, String key, float value);

    private native int nativeUpdateFixedImages(long stickerHandle, String[] names, VEFrameLite[] imageFrames);

    public VEStickerProcessor() {
        // A 0 result is stored as is. initEffect and the other guarded methods then return -1.
        this.stickerHandle = nativeCreateVideoEffect();
    }

    @Override
    public int initEffect(int width, int height) {
        if (this.stickerHandle == 0) {
            return -1;
        }
        // A non-zero native code is returned unchanged and leaves isInit false. The handle is
        // kept, so initEffect can be called again.
        int result = nativeInitEffect(this.stickerHandle, width, height);
        if (result != 0) {
            LELogcat.Log(4, "VEStickerProcessor", "nativeInitEffect failed! ret: " + result);
            return result;
        }
        this.isInit = true;
        return 0;
    }

    @Override
    public int clearStickerParameters(String resPath, String key) {
        // There is no handle check here, so after destroyEffect a 0 handle reaches native code.
        return nativeClearStickerParameters(this.stickerHandle, resPath, key);
    }

    @Override
    public int removeComposerNodes(String[] nodes) {
        return nativeRemoveComposerNodes(this.stickerHandle, nodes);
    }

    @Override
    public int setComposerNodesWithTags(String[] nodes, String[] tags) {
        if (this.stickerHandle == 0) {
            return -1;
        }
        return nativeSetComposerNodesWithTags(this.stickerHandle, nodes, tags);
    }

    @Override
    public int updateComposerNode(String nodePath, String key, float value) {
        if (this.stickerHandle == 0) {
            return -1;
        }
        return nativeUpdateComposerNode(this.stickerHandle, nodePath, key, value);
    }

    @Override
    public int destroyEffect() {
        if (this.stickerHandle == 0) {
            return -1;
        }
        // The handle is zeroed even when native destruction reports an error. A repeated
        // destroyEffect then returns -1.
        int result = nativeDestroyEffect(this.stickerHandle);
        this.stickerHandle = 0;
        this.isInit = false;
        return result;
    }

    @Override
    public int setStickerParameters(String resPath, String key) {
        return nativeSetStickerParameters(this.stickerHandle, resPath, key);
    }

    @Override
    public int renderEffect(int[] texIDs, int[] fixedImageTextures, int[] fixedImageTextures2, int w, int h, int orientation, long ts, long timestamp) {
        if (this.stickerHandle == 0) {
            return -1;
        }
        // ts and timestamp are separate arguments, and both are forwarded unchanged.
        return nativeRenderEffect(this.stickerHandle, texIDs, fixedImageTextures, fixedImageTextures2, w, h, orientation, ts, timestamp);
    }

    @Override
    public int setOrientation(int orientation) {
        return nativeSetOrientation(this.stickerHandle, orientation);
    }

    @Override
    public int setEffectWidthHeight(int width, int height) {
        if (this.stickerHandle == 0) {
            return -1;
        }
        return nativeSetEffectWidthHeight(this.stickerHandle, width, height);
    }

    @Override
    public int replaceComposerNodesWithTags(String[] srcNodes, String[] targetNodes, String[] tags) {
        return nativeReplaceComposerNodesWithTags(this.stickerHandle, srcNodes, targetNodes, tags);
    }

    @Override
    public boolean isInit() {
        return this.isInit;
    }

    @Override
    public void enableGLFence(boolean enable) {
        long handle = this.stickerHandle;
        if (handle == 0) {
            return;
        }
        nativeEnableGLFence(handle, enable);
    }

    @Override
    public void setMessageCallback(VEEffectMessageCallback callback) {
        long handle = this.stickerHandle;
        if (handle == 0) {
            return;
        }
        nativeSetMessageCallback(handle, callback);
    }

    @Override
    public void setMultiThreadRenderMode(int mode) {
        long handle = this.stickerHandle;
        if (handle == 0) {
            return;
        }
        nativeSetMultiThreadRenderMode(handle, mode);
    }

    @Override
    public int appendComposerNodesWithTags(String[] paths, String[] tags) {
        if (this.stickerHandle == 0) {
            return -1;
        }
        return nativeAppendComposerNodesWithTags(this.stickerHandle, paths, tags);
    }

    @Override
    public int updateFixedImages(String[] names, VEFrameLite[] imageFrames) {
        // Both arrays go to native code as given, with no length or null checks here.
        return nativeUpdateFixedImages(this.stickerHandle, names, imageFrames);
    }

    @Override
    public int clearFixedImages() {
        return nativeClearFixedImages(this.stickerHandle);
    }

    @Override
    public void processTouchEvent(TouchEvent touchEvent, int pointerCount) {
        long handle = this.stickerHandle;
        if (handle == 0) {
            return;
        }
        // touchEvent.size fills the touchMajor slot, and the toolType enum is sent as its ordinal.
        // pointerCount comes from the caller, not from the event.
        nativeProcessTouchEvent(handle, touchEvent.action, touchEvent.x, touchEvent.y, touchEvent.pressure, touchEvent.size, touchEvent.toolType.ordinal(), pointerCount);
    }
}
