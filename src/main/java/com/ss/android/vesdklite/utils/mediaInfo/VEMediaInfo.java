package com.ss.android.vesdklite.utils.mediaInfo;

import com.ss.android.vesdklite.utils.MediaFileParser;

/**
 * What the SDK read about one media file: the parser that holds the file open and the path the
 * caller asked for.
 */
public class VEMediaInfo {
    public MediaFileParser parse;
    public String mediaPath;
}
