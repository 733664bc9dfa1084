/*
 * A frame is either texture-backed, when built with a texture id, or pixel-backed through
 * createByteBufferFrame, with texture 0 and mByteBuffer set. mPts starts at -1 until a time is
 * assigned.
 */
package com.ss.android.vesdklite.editor.frame;

import X.VEClip;

import android.graphics.Bitmap;

import com.ss.android.vesdklite.utils.VEResolution;

import java.nio.ByteBuffer;

/**
 * One video frame of the lite editor: a GL texture and its size, the clip it came from, its
 * timeline time (mPts), and whether it ends the stream. generateEOFFrame() is the end marker a
 * decoder hands out when it has no frame.
 */
public class VEFrameLite {
    public int mTexture;
    public int width;
    public int height;
    public VEClip clip;
    public long mPts = -1;
    public boolean isEndOfStream;
    /** The pixels (RGBA) of a frame made from a bitmap rather than a texture. */
    public ByteBuffer mByteBuffer;

    public VEFrameLite(int textureId, int width, int height) {
        this.mTexture = textureId;
        this.width = width;
        this.height = height;
    }

    public static VEFrameLite generateEOFFrame() {
        // Texture 0 and a size of -1 x -1 mean the frame carries no image, so getRes() on it gives
        // -1 x -1.
        VEFrameLite frame = new VEFrameLite(0, -1, -1);
        frame.isEndOfStream = true;
        return frame;
    }

    /** A frame holding a copy of the bitmap's pixels at time pts; null for a missing or recycled bitmap. */
    public static VEFrameLite createByteBufferFrame(Bitmap bitmap, long pts) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        // A direct buffer sized to the bitmap's byte count. For example, a 1080 x 1920 ARGB_8888
        // bitmap gives 1080 * 1920 * 4 = 8294400 bytes.
        ByteBuffer buffer = ByteBuffer.allocateDirect(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(buffer);
        // The copy leaves the position at the end, so rewinding lets readers start at the first
        // pixel.
        buffer.rewind();
        VEFrameLite frame = new VEFrameLite(0, bitmap.getWidth(), bitmap.getHeight());
        frame.mByteBuffer = buffer;
        frame.mPts = pts;
        return frame;
    }

    public VEResolution getRes() {
        // Builds a new VEResolution on each call.
        return new VEResolution(width, height);
    }
}
