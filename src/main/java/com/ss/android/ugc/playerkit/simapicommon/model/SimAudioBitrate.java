/*
 * audioMeta is typed Object, so readers cast it to the shape they expect.
 */
package com.ss.android.ugc.playerkit.simapicommon.model;

/**
 * One audio bitrate of a dash video; audioMeta is its meta block as the API sends it (null when
 * the API sends none).
 */
public class SimAudioBitrate {
    public Object audioMeta;
}
