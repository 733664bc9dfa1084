package com.ss.android.vesdklite.editor.frame;

/**
 * One encoded (or raw PCM) packet handed to a muxer: its bytes and presentation time (-1 when the
 * muxer times it itself).
 */
public class VEEncodeData {
    public byte[] data;
    public long pts;

    public VEEncodeData(byte[] data, long pts) {
        this.data = data;
        this.pts = pts;
    }
}
