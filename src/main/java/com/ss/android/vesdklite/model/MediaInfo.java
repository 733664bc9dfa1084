/*
 * Plain data with public fields. Scale and speed default to 1, the offset to a fresh zero vector
 * per instance and the crops to null; the times and rotation start at 0.
 */
package com.ss.android.vesdklite.model;

import android.graphics.Rect;
import android.graphics.RectF;

import com.ss.android.vesdklite.math.VEVector2F;

/**
 * One media placed on the lite editor's timeline: its path, the trimmed source range, where it
 * sits in the sequence (ms), its rotation and the effect applied to it.
 */
public class MediaInfo {
    public String mMediaPath;
    public int mTrimIn;
    public int mTrimOut;
    public int mSeqIn;
    public int mSeqOut;
    public int mRotate;
    public String mEffect;
    /** The crop of the stored frame (pixels); null for none. */
    public Rect mSrcCropRect;
    /** The display crop (source pixels); null for none. */
    public RectF mCropRect;
    public float mScale = 1;
    /** The offset from the surface centre, in [-1, 1]. */
    public VEVector2F mOffset = new VEVector2F();
    public float mSpeed = 1;
}
