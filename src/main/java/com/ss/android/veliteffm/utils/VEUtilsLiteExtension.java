/*
 * Probes media files through native code: a path is opened with MediaUriParser, handed to a native
 * routine, and the parser is then closed. If open() returns null, the helper logs, still closes
 * the parser, and returns null for object results or -104 for int results. getMediaInfo is the one
 * helper that leaves the parser open on success, attaching it to the returned VEMediaInfo so the
 * parser lives as long as that result. Native status codes other than zero are treated as failure
 * by getMetaData and getVideoFrames.
 */
package com.ss.android.veliteffm.utils;

import com.ss.android.vesdklite.log.LELogcat;
import com.ss.android.vesdklite.utils.MediaUriParser;
import com.ss.android.vesdklite.utils.mediaInfo.VEMediaInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Every helper opens the path with MediaUriParser first and passes the parser's getPath() to
 * native, not the caller's raw path.
 */
public class VEUtilsLiteExtension {

    public static native String nativeDetectRiskyVideoInfo(String path);

    public static native Object nativeGetMediaInfo(String path);

    /**
     * Fills the supplied list and returns 0 on success.
     */
    public static native int nativeGetMetaData(String path, ArrayList<String> list);

    public static native int nativeGetVideoFrames(String path, int[] timestamps, int count, int orientation, boolean fadeStart, Object context);

    public static native int nativeIsCanImport(String path);

    public static String detectRiskyVideoInfo(String mediaPath) {
        MediaUriParser videoHandle = new MediaUriParser(mediaPath);
        // close() runs even when open() fails, so the parser is released on every exit path.
        if (videoHandle.open() == null) {
            LELogcat.Log(4, "VEUtilsLiteExtension", "file can't open! " + mediaPath);
            videoHandle.close();
            return null;
        }
        String riskyInfo = nativeDetectRiskyVideoInfo(videoHandle.getPath());
        videoHandle.close();
        return riskyInfo;
    }

    public static VEMediaInfo getMediaInfo(String mediaPath) {
        MediaUriParser videoHandle = new MediaUriParser(mediaPath);
        if (videoHandle.open() == null) {
            LELogcat.Log(4, "VEUtilsLiteExtension", "file can't open! " + mediaPath);
            videoHandle.close();
            return null;
        }
        // The native Object is cast directly, so anything other than a VEMediaInfo (or null)
        // throws ClassCastException.
        VEMediaInfo nativeGetMediaInfo = (VEMediaInfo) nativeGetMediaInfo(videoHandle.getPath());
        if (nativeGetMediaInfo == null) {
            videoHandle.close();
            LELogcat.Log(4, "VEUtilsLiteExtension", "nativeGetMediaInfo failed!");
            return null;
        }
        // The parser is stored on the result instead of being closed, so the open handle passes to
        // the VEMediaInfo; mediaPath keeps the caller's original string rather than the parser's
        // path.
        nativeGetMediaInfo.parse = videoHandle;
        nativeGetMediaInfo.mediaPath = mediaPath;
        return nativeGetMediaInfo;
    }

    public static HashMap<String, String> getMetaData(String featsPath) {
        MediaUriParser videoHandle = new MediaUriParser(featsPath);
        if (videoHandle.open() == null) {
            LELogcat.Log(4, "VEUtilsLiteExtension", "file can't open! " + featsPath);
            videoHandle.close();
            return null;
        }
        ArrayList<String> arrayList = new ArrayList<>();
        // Any non-zero status yields null rather than a partial map.
        if (nativeGetMetaData(videoHandle.getPath(), arrayList) != 0) {
            videoHandle.close();
            LELogcat.Log(4, "VEUtilsLiteExtension", "failed to get MetaData");
            return null;
        }
        videoHandle.close();
        // The native side returns alternating key/value entries
        HashMap<String, String> hashMap = new HashMap<>();
        // Only complete pairs are read, so a trailing odd entry is dropped, and a repeated key
        // keeps its last value; for example ["w","720","h","1280","x"] gives {w=720, h=1280}.
        for (int i = 0; i < arrayList.size() / 2; i++) {
            hashMap.put(arrayList.get(i * 2), arrayList.get((i * 2) + 1));
        }
        return hashMap;
    }

    public static int isCanImportForSoftDecoder(String src) {
        MediaUriParser videoHandle = new MediaUriParser(src);
        if (videoHandle.open() == null) {
            LELogcat.Log(4, "VEUtilsLiteExtension", "file can't open! " + src);
            videoHandle.close();
            // -104 is returned before native code is reached; otherwise the native import code is
            // passed through unchanged.
            return -104;
        }
        int nativeIsCanImport = nativeIsCanImport(videoHandle.getPath());
        videoHandle.close();
        return nativeIsCanImport;
    }

    public static int getVideoFrames(String srcPath, int[] timestampList, int count, int orientation, boolean fadeStart, Object context) {
        MediaUriParser videoHandle = new MediaUriParser(srcPath);
        if (videoHandle.open() == null) {
            LELogcat.Log(4, "VEUtilsLiteExtension", "file can't open! " + srcPath);
            videoHandle.close();
            return -104;
        }
        // Timestamps, count, orientation, fadeStart and context are forwarded unchanged; a
        // non-zero result is returned as-is after closing, and success is always reported as 0.
        int result = nativeGetVideoFrames(videoHandle.getPath(), timestampList, count, orientation, fadeStart, context);
        if (result != 0) {
            videoHandle.close();
            LELogcat.Log(4, "VEUtilsLiteExtension", "nativeGetVideoFrames failed!");
            return result;
        }
        videoHandle.close();
        return 0;
    }
}
