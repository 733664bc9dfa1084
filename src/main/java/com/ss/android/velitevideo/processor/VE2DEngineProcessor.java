/*
 * This is a Java front for a native 2D entity engine. initEffect creates a native context and
 * stores its handle in the inherited stickerHandle and isInit fields. Every other override reads
 * that handle and returns -1 while it is 0. Otherwise it forwards its arguments to a static native
 * method and returns that method's int status unchanged. Calls therefore work only between a
 * successful initEffect and destroyEffect, because destroyEffect zeroes the handle again. Entities
 * are int ids that are passed through untouched, and the getters fill float arrays supplied by the
 * caller.
 */
package com.ss.android.velitevideo.processor;

import com.ss.android.vesdklite.log.LELogcat;
import com.ss.android.vesdklite.processor.a.a;

public class VE2DEngineProcessor extends a {
    /**
     * Its int result is returned as is by addEntityWithIndex. The other entity methods take an int
     * entity argument.
     */
    public static native int nativeAddEntityWithIndex(long stickerHandle, String bundlePath, String[] composerNodes, int index);

    public static native int nativeDestroyEffect(long stickerHandle);

    public static native int nativeGetEntityBoundingBox(long stickerHandle, int entity, float[] bbox);

    public static native int nativeGetEntityPosition(long stickerHandle, int entity, float[] position);

    public static native int nativeGetEntityVisible(long stickerHandle, int entity);

    /**
     * initEffect treats a 0 return as failure, and any other value as the context handle.
     */
    public static native long nativeInitEffect(int width, int height);

    public static native int nativeRemoveEntity(long stickerHandle, int entity);

    public static native int nativeRenderEffect(long stickerHandle, int[] texID, int[] fixedTexture, int[] fixedImageTextures, int textureWidth, int textureHeight, int orientation, long timestamp, long publicObject);

    public static native int nativeSetEntityAlpha(long stickerHandle, int entity, float alpha);

    public static native int nativeSetEntityLayer(long stickerHandle, int entity, int layerIndex);

    public static native int nativeSetEntityPosition(long stickerHandle, int entity, float[] position);

    public static native int nativeSetEntityRotate(long stickerHandle, int entity, float rotate);

    public static native int nativeSetEntityScale(long stickerHandle, int entity, float scale);

    public static native int nativeSetEntityStartEndTime(long stickerHandle, int entity, long startMs, long endMs);

    public static native int nativeSetEntityVisible(long stickerHandle, int entity, boolean visible);

    @Override
    public int initEffect(int width, int height) {
        // On failure, neither field is touched and -1 is returned. A non-zero handle replaces
        // whatever stickerHandle held before.
        long nativeInitEffect = nativeInitEffect(width, height);
        if (nativeInitEffect == 0) {
            LELogcat.Log(4, "VE2DEngineProcessor", "nativeInitEffect failed! ret: " + nativeInitEffect);
            return -1;
        }
        this.stickerHandle = nativeInitEffect;
        this.isInit = true;
        return 0;
    }

    @Override
    public int destroyEffect() {
        long handle = this.stickerHandle;
        if (handle == 0) {
            return -1;
        }
        // The handle is zeroed whatever native code returns. A second destroyEffect then returns
        // -1 instead of reaching native code again.
        int nativeDestroyEffect = nativeDestroyEffect(handle);
        this.stickerHandle = 0;
        this.isInit = false;
        return nativeDestroyEffect;
    }

    @Override
    public int setEntityLayer(int entity, int layerIndex) {
        long handle = this.stickerHandle;
        if (handle == 0) {
            return -1;
        }
        return nativeSetEntityLayer(handle, entity, layerIndex);
    }

    @Override
    public int setEntityAlpha(int entity, float alpha) {
        long handle = this.stickerHandle;
        if (handle == 0) {
            return -1;
        }
        return nativeSetEntityAlpha(handle, entity, alpha);
    }

    @Override
    public int setEntityStartEndTime(int entity, long offsetMs, long duration) {
        long handle = this.stickerHandle;
        if (handle == 0) {
            return -1;
        }
        return nativeSetEntityStartEndTime(handle, entity, offsetMs, duration);
    }

    @Override
    public int getEntityVisible(int entity) {
        long handle = this.stickerHandle;
        if (handle == 0) {
            return -1;
        }
        return nativeGetEntityVisible(handle, entity);
    }

    @Override
    public int removeEntity(int entity) {
        long handle = this.stickerHandle;
        if (handle == 0) {
            return -1;
        }
        return nativeRemoveEntity(handle, entity);
    }

    @Override
    public int setEntityVisible(int entity, boolean isVisible) {
        long handle = this.stickerHandle;
        if (handle == 0) {
            return -1;
        }
        return nativeSetEntityVisible(handle, entity, isVisible);
    }

    @Override
    public int getEntityBoundingBox(int entity, float[] bbox) {
        long handle = this.stickerHandle;
        if (handle == 0) {
            return -1;
        }
        return nativeGetEntityBoundingBox(handle, entity, bbox);
    }

    @Override
    public int renderEffect(int[] texID, int[] fixedTexture, int[] fixedImageTextures, int textureWidth, int textureHeight, int orientation, long timestamp, long publicObject) {
        long handle = this.stickerHandle;
        if (handle == 0) {
            return -1;
        }
        return nativeRenderEffect(handle, texID, fixedTexture, fixedImageTextures, textureWidth, textureHeight, orientation, timestamp, publicObject);
    }

    @Override
    public int setEntityScale(int entity, float scale) {
        long handle = this.stickerHandle;
        if (handle == 0) {
            return -1;
        }
        return nativeSetEntityScale(handle, entity, scale);
    }

    @Override
    public int addEntityWithIndex(String resPath, String[] supportCartoon, int index) {
        long handle = this.stickerHandle;
        if (handle == 0) {
            return -1;
        }
        return nativeAddEntityWithIndex(handle, resPath, supportCartoon, index);
    }

    @Override
    public int setEntityRotate(int entity, float radius) {
        long handle = this.stickerHandle;
        if (handle == 0) {
            return -1;
        }
        return nativeSetEntityRotate(handle, entity, radius);
    }

    @Override
    public int getEntityPosition(int entity, float[] position) {
        long handle = this.stickerHandle;
        if (handle == 0) {
            return -1;
        }
        return nativeGetEntityPosition(handle, entity, position);
    }

    @Override
    public int setEntityPosition(int entity, float[] offset) {
        long handle = this.stickerHandle;
        if (handle == 0) {
            return -1;
        }
        return nativeSetEntityPosition(handle, entity, offset);
    }
}
