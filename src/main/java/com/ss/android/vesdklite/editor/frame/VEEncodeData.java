/*
 * The constructor sets only data and pts; dts and flag start at 0 until the caller assigns them.
 */
package com.ss.android.vesdklite.editor.frame;

/**
 * One encoded (or raw PCM) packet handed to a muxer: its bytes, presentation and decode times
 * (-1 when the muxer times it itself) and its flags (1 = key frame).
 */
public class VEEncodeData {
    public byte[] data;
    public long pts;
    public long dts;
    public int flag;

    public VEEncodeData(byte[] data, long pts) {
        this.data = data;
        this.pts = pts;
    }
}
