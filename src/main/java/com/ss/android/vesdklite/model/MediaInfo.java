package com.ss.android.vesdklite.model;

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
}
