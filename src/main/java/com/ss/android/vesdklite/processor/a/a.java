package com.ss.android.vesdklite.processor.a;

/**
 * Base of the effect processors. stickerHandle is the native effect, 0 when there is none; each
 * operation a processor does not support answers -1.
 */
public class a {
    public long stickerHandle;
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

    public int getEntityBoundingBox(int entity, float[] bbox) {
        return -1;
    }

    public int setEntityScale(int entity, float scale) {
        return -1;
    }

    public int setEntityRotate(int entity, float rotate) {
        return -1;
    }

    public int getEntityPosition(int entity, float[] position) {
        return -1;
    }

    public int setEntityPosition(int entity, float[] position) {
        return -1;
    }
}
