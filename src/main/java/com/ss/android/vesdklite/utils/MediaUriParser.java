package com.ss.android.vesdklite.utils;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import common.LiteRuntime;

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
    public final Context context = LiteRuntime.INSTANCE.env.context;

    public MediaUriParser(String path) {
        this.path = path;
    }

    /**
     * The descriptor of the opened file, or null when it cannot be opened. A second call reuses
     * the open descriptor.
     */
    public FileDescriptor open() {
        if (parcelFileDescriptor == null) {
            try {
                parcelFileDescriptor = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (IOException e) {
                return null;
            }
        }
        return parcelFileDescriptor.getFileDescriptor();
    }

    public FileDescriptor getFileDescriptor() {
        return open();
    }

    public String getPath() {
        return path;
    }

    public void close() {
        if (parcelFileDescriptor != null) {
            try {
                parcelFileDescriptor.close();
            } catch (IOException ignored) {
            }
            parcelFileDescriptor = null;
        }
    }

    public void release() {
        close();
    }
}
