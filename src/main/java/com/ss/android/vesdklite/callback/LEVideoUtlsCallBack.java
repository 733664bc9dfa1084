/*
 * Holds one public listener. setListener overwrites any earlier one, and passing null clears it.
 */
package com.ss.android.vesdklite.callback;

import common.VideoFrameListener;

/**
 * The callback object the FFmpeg frame extractor is handed: it carries the caller's frame
 * listener.
 */
public class LEVideoUtlsCallBack {
    public VideoFrameListener listener;

    public void setListener(VideoFrameListener listener) {
        this.listener = listener;
    }
}
