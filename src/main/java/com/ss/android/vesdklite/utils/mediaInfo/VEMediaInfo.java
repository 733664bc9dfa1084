/*
 * Opens a media file through MediaUriParser when built with a path, and keeps the parser open
 * until release. The track fields are plain public slots that other code fills. getMediaType and
 * getpfd read through the held parser and fall back to unknown or null once it is gone. The
 * has-video and has-audio checks rest only on whether a codec name was filled in, so an unfilled
 * object reports neither.
 */
package com.ss.android.vesdklite.utils.mediaInfo;

import com.ss.android.vesdklite.utils.MediaUriParser;

import mediatype.MediaType;

import java.io.FileDescriptor;

/**
 * What the SDK read about one media file: the parser that holds the file open, the path the
 * caller asked for, and the video and audio track facts (durations in ms, -1 where unknown).
 * Made with a path, it opens the file at once; parse stays null when the file cannot be opened.
 */
public class VEMediaInfo {
    public MediaUriParser parse;
    public String mediaPath;
    public int width;
    public int height;
    public int fps;
    public float sar;
    public int videoDuration;
    public int videoBitrate;
    public int rotation;
    public String videoCodecName;
    public int colorFormat;
    public int keyFrameCount;
    public int audioDuration;
    public int audioBitrate;
    public int sampleRate;
    public int channelCount;
    public String audioCodecName;
    public int encoderDelay;
    public int sampleFormat;

    public VEMediaInfo() {
    }

    public VEMediaInfo(String path) {
        this.mediaPath = path;
        MediaUriParser parser = new MediaUriParser(path);
        // A null result from open counts as failure: the parser is closed at once and parse stays
        // null, so later reads take their fallbacks.
        if (parser.open() != null) {
            this.parse = parser;
        } else {
            parser.close();
        }
    }

    /** What the file holds, as its parser reads it; unknown when the file could not be opened. */
    public MediaType getMediaType() {
        return parse != null ? parse.getMediaType() : MediaType.TEClipType_Unknown;
    }

    public boolean isHasVideo() {
        return videoCodecName != null && !videoCodecName.isEmpty();
    }

    public boolean isHasAudio() {
        return audioCodecName != null && !audioCodecName.isEmpty();
    }

    /** The descriptor of the file the parser holds open, or null. */
    public FileDescriptor getpfd() {
        return parse != null ? parse.getFileDescriptor() : null;
    }

    /** Closes the file the parser holds open. */
    public void release() {
        if (parse != null) {
            parse.close();
            // Nulling parse makes a second release do nothing and sends later reads to their
            // fallbacks.
            parse = null;
        }
    }
}
