/*
 * Opens the file lazily and keeps one ParcelFileDescriptor until close. getMediaType reuses that
 * descriptor and caches its answer, so each parser classifies a file once. Classification tries an
 * image header first, then the extractor's tracks, and falls back to Unknown whenever the file
 * cannot be opened or read.
 */
package com.ss.android.vesdklite.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.media.MediaExtractor;
import android.os.ParcelFileDescriptor;

import common.ImageParseInfo;
import common.LiteRuntime;

import mediatype.MediaType;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;

/**
 * Opens a media file read-only for the SDK's readers. The native readers are handed getPath(),
 * the file this parser opened. VEUtilsLite names the same operations getFileDescriptor() and
 * release(), and reads the SDK runtime's context through it.
 */
public class MediaUriParser {
    public final String path;
    public ParcelFileDescriptor parcelFileDescriptor;
    /**
     * Read when the parser is constructed, so a null runtime env throws NullPointerException from
     * the constructor.
     */
    public final Context context = LiteRuntime.INSTANCE.env.context;
    /** Set by getMediaType() when the file is an image (or GIF). */
    public ImageParseInfo imageInfo;
    private MediaType mediaType;

    public MediaUriParser(String path) {
        this.path = path;
    }

    /**
     * The descriptor of the opened file, or null when it cannot be opened. A second call reuses
     * the open descriptor.
     */
    public FileDescriptor open() {
        // Opens only once; after close, the next call opens the file again.
        if (parcelFileDescriptor == null) {
            try {
                parcelFileDescriptor = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (IOException e) {
                // Leaves parcelFileDescriptor null, so a later call tries again.
                return null;
            }
        }
        return parcelFileDescriptor.getFileDescriptor();
    }

    /**
     * Reads what the file holds, once: an image header (a GIF counts as image video) fills
     * imageInfo; otherwise the tracks decide between video with audio, video, audio or unknown.
     */
    public MediaType getMediaType() {
        if (mediaType != null) {
            return mediaType;
        }
        // Set before any work, so every failure path caches Unknown and the file is never examined
        // again by this parser.
        mediaType = MediaType.TEClipType_Unknown;
        FileDescriptor fd = open();
        if (fd == null) {
            return mediaType;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the header bounds. No pixels are decoded, and for a non-image the width and
        // height stay at or below 0.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Needs both sides and a MIME type; anything else falls through to the extractor.
        if (options.outWidth > 0 && options.outHeight > 0 && options.outMimeType != null) {
            int rotation = 0;
            try {
                int orientation = new ExifInterface(path).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                // Maps EXIF orientation to degrees. Mirrored or transposed values, and an
                // unreadable EXIF, all give 0.
                rotation = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            } catch (IOException ignored) {
            }
            imageInfo = new ImageParseInfo(options.outWidth, options.outHeight, rotation);
            // Only image/gif counts as image video; every other image MIME type is a still image.
            mediaType = "image/gif".equals(options.outMimeType) ? MediaType.TEClipType_ImageVideo
                : MediaType.TEClipType_Image;
            return mediaType;
        }
        // Reached only for non-images; the extractor reads through the already open descriptor,
        // not the path.
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(fd);
            // A selectTrack result of 0 or more counts as a track of that kind.
            boolean hasVideo = VEUtilsLite.selectTrack(extractor, "video/") >= 0;
            boolean hasAudio = VEUtilsLite.selectTrack(extractor, "audio/") >= 0;
            // With neither track, the cached value stays Unknown; an IOException from
            // setDataSource leaves it Unknown too.
            if (hasVideo && hasAudio) {
                mediaType = MediaType.TEClipType_Audio_Video;
            } else if (hasVideo) {
                mediaType = MediaType.TEClipType_Video;
            } else if (hasAudio) {
                mediaType = MediaType.TEClipType_Audio;
            }
        } catch (IOException ignored) {
        } finally {
            // Released on every path, including after an exception.
            extractor.release();
        }
        return mediaType;
    }

    /**
     * Same as open(): it opens lazily and returns the shared descriptor.
     */
    public FileDescriptor getFileDescriptor() {
        return open();
    }

    public String getPath() {
        return path;
    }

    /**
     * Close errors are ignored, and nulling the field lets open() reopen. The cached media type
     * and imageInfo survive a close.
     */
    public void close() {
        if (parcelFileDescriptor != null) {
            try {
                parcelFileDescriptor.close();
            } catch (IOException ignored) {
            }
            parcelFileDescriptor = null;
        }
    }

    /**
     * Identical to close().
     */
    public void release() {
        close();
    }
}
