/*
 * Plain data with no logic. Which fields matter depends on type: fps and duration for a video,
 * data for a picture.
 */
package com.ss.android.velitevideo.bingo;

/**
 * One media item handed to the bingo (beat-matched auto edit) engine: a video (key, size, fps,
 * duration in seconds) or a picture (key, size, RGBA pixels). type is 0 until the media is known
 * to be one of the two.
 */
public class VEBingoMedia {
    /**
     * type is compared against these two constants; any other value, including the default 0,
     * matches neither.
     */
    public static final int VEBingoMediaType_video = 1;
    public static final int VEBingoMediaType_image = 2;

    public String videoKey;
    public int width;
    public int height;
    public int fps;
    public float duration;
    public int type;
    public byte[] data;
}
