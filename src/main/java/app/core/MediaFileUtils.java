/*
 * Static helpers for storage space and for reading media URIs. The storage methods size the
 * filesystem that holds the app's data directory, reading block figures through an API hook that
 * may supply its own values. They return -1 when the size cannot be read. openUriStream turns
 * file, content and media-document URIs into an input stream, and returns null where it cannot map
 * or find the target.
 */
package app.core;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.StatFs;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public final class MediaFileUtils {
    public static final int NONE = 0;

    /**
     * Available bytes are block size times available blocks: 4096-byte blocks with 1,000 free give
     * 4,096,000. StatFs throws IllegalArgumentException for a bad path, which is swallowed so the
     * call returns -1.
     */
    public static long getAvailableStorage(Context context) {
        if (Environment.getDataDirectory() != null) {
            String parent = context.getFilesDir().getParent();
            try {
                StatFs statFs = new StatFs(parent);
                return getBlockSize(statFs) * statFs.getAvailableBlocksLong();
            } catch (IllegalArgumentException e) {
            }
        }
        return -1L;
    }

    // Reads the block size through the Helios API hook, which may intercept the call
    public static long getBlockSize(StatFs statFs) {
        HeliosApiHook hook = new HeliosApiHook();
        Object[] args = new Object[0];
        ExtraInfo info = new ExtraInfo(false, "()J", "diZqWQY7UcnZG14uCzCAQMxj1gbLqVjAtQ==");
        Result result = hook.preInvoke(4163, "android/os/StatFs", "getBlockSizeLong", statFs, args, "long", info);
        // When the hook intercepts, its returnValue replaces the real call, which is skipped, and
        // postInvoke gets a null result and false. Otherwise the real value goes to postInvoke
        // with true.
        if (result.intercept) {
            hook.postInvoke(null, 4163, "android/os/StatFs", "getBlockSizeLong", statFs, args, info, false);
            return (Long) result.returnValue;
        }
        long blockSize = statFs.getBlockSizeLong();
        hook.postInvoke(blockSize, 4163, "android/os/StatFs", "getBlockSizeLong", statFs, args, info, true);
        return blockSize;
    }

    /**
     * Uses the same path and hook pattern as getAvailableStorage and getBlockSize, but multiplies
     * block size by the total block count, so the result covers used and free space.
     */
    public static long getTotalStorage(Context context) {
        if (Environment.getDataDirectory() != null) {
            String parent = context.getFilesDir().getParent();
            try {
                StatFs statFs = new StatFs(parent);
                long blockSize = getBlockSize(statFs);
                HeliosApiHook hook = new HeliosApiHook();
                Object[] args = new Object[0];
                ExtraInfo info = new ExtraInfo(false, "()J", "diZqWQY7UcnZG14uCzCAQMxj1gbLqVjAtQ==");
                Result result = hook.preInvoke(4164, "android/os/StatFs", "getBlockCountLong", statFs, args, "long", info);
                long blockCount;
                if (result.intercept) {
                    hook.postInvoke(null, 4164, "android/os/StatFs", "getBlockCountLong", statFs, args, info, false);
                    blockCount = (Long) result.returnValue;
                } else {
                    blockCount = statFs.getBlockCountLong();
                    hook.postInvoke(blockCount, 4164, "android/os/StatFs", "getBlockCountLong", statFs, args, info, true);
                }
                return blockSize * blockCount;
            } catch (IllegalArgumentException e) {
            }
        }
        return -1L;
    }

    /**
     * Returns 0 for schemes other than file and content, and when opening the descriptor fails.
     * File.length also gives 0 for a missing file. The try-with-resources closes the descriptor
     * once its size is read.
     */
    public static long getUriSize(Context context, Uri uri) {
        long size = 0L;
        if ("file".equals(uri.getScheme())) {
            size = (new File(uri.getPath())).length();
        } else if ("content".equals(uri.getScheme())) {
            try (ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(uri, "r")) {
                size = descriptor.getStatSize();
            } catch (Exception e) {
            }
        }
        return size;
    }

    public static InputStream openUriStream(Context context, Uri uri) throws FileNotFoundException {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // URIs with an empty scheme or the file scheme skip to the end and open uri.getPath()
        // directly, where a missing file throws FileNotFoundException instead of returning null.
        if (!TextUtils.isEmpty(scheme) && !"file".equals(scheme)) {
            if (DocumentsContract.isDocumentUri(context, uri)
                    && TextUtils.equals("com.android.providers.media.documents", uri.getAuthority())) {
                // Media document ids have the form "<type>:<id>"
                String[] parts = DocumentsContract.getDocumentId(uri).split(":");
                // For example "image:42" selects the image collection and opens its row 42; any
                // other type yields null.
                String type = parts[0];
                Uri contentUri;
                if (TextUtils.equals("image", type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    // When DeviceUtils reports an external primary volume, that volume's
                    // collection URI replaces the generic external one.
                    if (DeviceUtils.hasExternalPrimary()) {
                        contentUri = MediaStore.Images.Media.getContentUri("external_primary");
                    }
                } else if (TextUtils.equals("video", type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    if (DeviceUtils.hasExternalPrimary()) {
                        contentUri = MediaStore.Video.Media.getContentUri("external_primary");
                    }
                } else if (TextUtils.equals("audio", type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    if (DeviceUtils.hasExternalPrimary()) {
                        contentUri = MediaStore.Audio.Media.getContentUri("external_primary");
                    }
                } else {
                    contentUri = null;
                }
                if (contentUri == null || TextUtils.isEmpty(parts[1])) {
                    return null;
                }
                return context.getContentResolver()
                        .openInputStream(ContentUris.withAppendedId(contentUri, Long.parseLong(parts[1])));
            }
            // Content URIs under the "media" authority go straight to the resolver; other URIs
            // fall through to path resolution below.
            if ("content".equals(scheme) && "media".equals(uri.getAuthority())) {
                return context.getContentResolver().openInputStream(uri);
            }
            String path = UriPathResolver.resolvePath(context, uri);
            // A resolved path that is empty or does not exist gives null rather than an exception.
            if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                File file = new File(path);
                return new FileInputStream(file);
            }
            return null;
        }
        String path = uri.getPath();
        return new FileInputStream(path);
    }
}
