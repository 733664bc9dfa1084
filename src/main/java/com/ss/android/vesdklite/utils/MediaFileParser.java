package com.ss.android.vesdklite.utils;

import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;

/**
 * Opens a media file read-only for the SDK's readers. The native readers are handed getPath(),
 * the file this parser opened.
 */
public class MediaFileParser {
    public final String path;
    public ParcelFileDescriptor pfd;

    public MediaFileParser(String path) {
        this.path = path;
    }

    /**
     * The descriptor of the opened file, or null when it cannot be opened. A second call reuses
     * the open descriptor.
     */
    public FileDescriptor open() {
        if (pfd == null) {
            try {
                pfd = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (IOException e) {
                return null;
            }
        }
        return pfd.getFileDescriptor();
    }

    public String getPath() {
        return path;
    }

    public void close() {
        if (pfd != null) {
            try {
                pfd.close();
            } catch (IOException ignored) {
            }
            pfd = null;
        }
    }
}
