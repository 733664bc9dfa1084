/*
 * A default that subclasses override selectively. The void hooks do nothing, so a subclass that
 * overrides none of them still runs without exceptions.
 */
package com.ss.android.vesdklite.processor.a;

import X.TouchEvent;

import com.ss.android.vesdklite.callback.VEEffectMessageCallback;
import com.ss.android.vesdklite.editor.frame.VEFrameLite;

/**
 * Base of the effect processors. stickerHandle is the native effect, 0 when there is none; each
 * operation a processor does not support answers -1.
 */
public class a {
    public long stickerHandle;
    /**
     * The base never sets this flag, so isInit() stays false until a subclass sets it.
     */
    public boolean isInit;

    public boolean isInit() {
        return this.isInit;
    }

    public int initEffect(int width, int height) {
        return -1;
    }

    public int destroyEffect() {
        return -1;
    }

    /**
     * Renders nothing and leaves every texture array untouched.
     */
    public int renderEffect(int[] texID, int[] fixedTexture, int[] fixedImageTextures, int textureWidth, int textureHeight, int orientation, long timestamp, long publicObject) {
        return -1;
    }

    public int addEntityWithIndex(String resPath, String[] composerNodes, int index) {
        return -1;
    }

    public int removeEntity(int entity) {
        return -1;
    }

    public int setEntityLayer(int entity, int layerIndex) {
        return -1;
    }

    public int setEntityAlpha(int entity, float alpha) {
        return -1;
    }

    public int setEntityStartEndTime(int entity, long startMs, long endMs) {
        return -1;
    }

    public int getEntityVisible(int entity) {
        return -1;
    }

    public int setEntityVisible(int entity, boolean visible) {
        return -1;
    }

    /**
     * Leaves bbox unchanged, so a caller must check the result before reading the array.
     */
    public int getEntityBoundingBox(int entity, float[] bbox) {
        return -1;
    }

    public int setEntityScale(int entity, float scale) {
        return -1;
    }

    public int setEntityRotate(int entity, float rotate) {
        return -1;
    }

    /**
     * Likewise leaves position unchanged when answering -1.
     */
    public int getEntityPosition(int entity, float[] position) {
        return -1;
    }

    public int setEntityPosition(int entity, float[] position) {
        return -1;
    }

    public int clearStickerParameters(String resPath, String key) {
        return -1;
    }

    public int removeComposerNodes(String[] nodes) {
        return -1;
    }

    public int setComposerNodesWithTags(String[] nodes, String[] tags) {
        return -1;
    }

    public int appendComposerNodesWithTags(String[] nodes, String[] tags) {
        return -1;
    }

    public int replaceComposerNodesWithTags(String[] srcNodes, String[] dstNodes, String[] tags) {
        return -1;
    }

    public int updateComposerNode(String nodePath, String key, float value) {
        return -1;
    }

    public int setStickerParameters(String resPath, String key) {
        return -1;
    }

    public int setOrientation(int orientation) {
        return -1;
    }

    public int setEffectWidthHeight(int width, int height) {
        return -1;
    }

    public int updateFixedImages(String[] names, VEFrameLite[] imageFrames) {
        return -1;
    }

    public int clearFixedImages() {
        return -1;
    }

    /**
     * Ignored here; no fence setting is kept.
     */
    public void enableGLFence(boolean enable) {
    }

    /**
     * The callback is not stored, so no messages reach it unless a subclass keeps it.
     */
    public void setMessageCallback(VEEffectMessageCallback callback) {
    }

    public void setMultiThreadRenderMode(int mode) {
    }

    /**
     * The base drops touch input.
     */
    public void processTouchEvent(TouchEvent touchEvent, int pointerCount) {
    }
}
