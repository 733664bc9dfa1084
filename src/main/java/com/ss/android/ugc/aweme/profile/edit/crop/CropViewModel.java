/*
 * Holds the crop screen's observable results, along with static helpers that save, upload, commit
 * and delete avatar images. Its four ObservableData fields carry a bitmap result, a loading flag,
 * the commit response and a URI event, and CropFragment observes all four. The network helpers
 * block the calling thread until their bolts Task finishes. They return the result or rethrow the
 * failure unchecked through sneakyThrow, so callers see no declared exceptions.
 */
package com.ss.android.ugc.aweme.profile.edit.crop;

import X.ApiServiceHolder;
import X.BaseViewModel;
import X.ResultFailure;
import X.ObservableData;
import X.ResultWrapper;
import X.SingleEvent;

import android.content.ContentResolver;

import app.core.AppHolder;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import com.ss.android.ugc.aweme.profile.api.ProfileApi;
import com.ss.android.ugc.aweme.profile.model.CommitUserResponse;
import com.ss.android.ugc.aweme.profile.model.UploadImageResponse;

import java.io.File;
import java.io.FileOutputStream;

import bolts.Task;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.io.CloseableKt;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import kotlin.Unit;

public final class CropViewModel extends BaseViewModel {
    public static final int DEFAULT_STATE = 0;
    public final ObservableData<ResultWrapper<Bitmap>> bitmapResult = new ObservableData<>();
    public final ObservableData<Boolean> loading = new ObservableData<>();
    public final ObservableData<CommitUserResponse> commitResult = new ObservableData<>();
    public final ObservableData<SingleEvent<String>> uriResult = new ObservableData<>();

    public static File saveBitmapToTempFile(final Bitmap bitmap) {
        try {
            // With a null suffix, File.createTempFile names the file avatar_temp_<random>.tmp in
            // the app cache directory, and the file exists on disk before compression starts.
            final File tempFile = File.createTempFile("avatar_temp_", null, AppHolder.application.getCacheDir());
            final FileOutputStream stream = new FileOutputStream(tempFile);
            final boolean compress;
            try {
                // Quality 100 is the top of the 0 to 100 JPEG scale. compress reports an encoding
                // failure by returning false rather than by throwing.
                compress = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            }
            catch (Throwable t) {
                try {
                    throw t;
                }
                finally {
                    CloseableKt.closeFinally(stream, t);
                }
            }
            stream.close();
            // When compress returns false, the file is discarded best-effort and null is returned,
            // so callers must handle a null file.
            if (!compress) {
                try {
                    tempFile.delete();
                }
                catch (Exception ex) {}
            }
            return compress ? tempFile : null;
        }
        catch (Throwable t) {
            // IOException from createTempFile or the stream reaches the caller unchanged but
            // undeclared.
            throw sneakyThrow(t);
        }
    }

    // Deletes the local file if it exists; otherwise falls back to deleting the content URI.
    public static void deleteFiles(final String pathname, final String uriString) {
        Object result;
        try {
            // Example: if /cache/a.jpg exists and deletes, the method returns at once and leaves
            // the URI untouched even when one is given.
            if (pathname != null) {
                final File file = new File(pathname);
                if (file.exists() && file.delete()) {
                    return;
                }
            }
            result = null;
            if (uriString != null) {
                final Uri uri = Uri.parse(uriString);
                final ContentResolver contentResolver = AppHolder.application.getContentResolver();
                // The two-argument ContentResolver.delete(Uri, Bundle) exists only from API level
                // 30, so on older devices the URI is parsed but nothing is deleted.
                if (Build.VERSION.SDK_INT >= 30) {
                    contentResolver.delete(uri, null);
                }
                result = Unit.INSTANCE;
            }
        }
        catch (Throwable t) {
            // Any throwable is caught and wrapped here, so a cleanup error never propagates to the
            // caller.
            result = new ResultFailure(t);
        }
        final Throwable failure = ResultWrapper.getError(result);
        if (failure != null) {
            failure.getMessage();
        }
    }

    public static CommitUserResponse commitAvatarUri(final String avatarUri) {
        try {
            ProfileApi.INSTANCE.getClass();
            // Sends a one-entry map {avatar_uri: value}. waitForCompletion then blocks this thread
            // until the task ends.
            final Task<CommitUserResponse> commitUser = ApiServiceHolder.getApi().commitUser(MapsKt.mapOf(new Pair<>("avatar_uri", avatarUri)));
            if (commitUser != null) {
                commitUser.waitForCompletion();
                final CommitUserResponse response = commitUser.getResult();
                // A result wins over an error. If the task is null, or ends with neither a result
                // nor an error, an Exception with an empty message is thrown.
                if (response != null) {
                    return response;
                }
                final Exception ex = commitUser.getError();
                if (ex != null) {
                    throw ex;
                }
            }
            throw new Exception("");
        }
        catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static UploadImageResponse uploadImageFile(final File file) {
        try {
            ProfileApi.INSTANCE.getClass();
            final MediaType contentType = MediaType.parse("image/jpeg");
            // The file part carries the file's own name and the image/jpeg type. The second part
            // is a plain "source" field with value "0" and no content type.
            final MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(contentType, file));
            final MultipartBody.Part sourcePart = MultipartBody.Part.createFormData("source", null, RequestBody.create((MediaType) null, "0"));
            final Task<UploadImageResponse> uploadImage = ApiServiceHolder.getApi().uploadImage("https://api.app.example/aweme/v1/upload/image/", sourcePart, filePart);
            // Follows the same blocking pattern as commitAvatarUri: it returns the result, else
            // rethrows the task error, else throws a generic Exception.
            if (uploadImage != null) {
                uploadImage.waitForCompletion();
                final UploadImageResponse response = uploadImage.getResult();
                if (response != null) {
                    return response;
                }
                final Exception ex = uploadImage.getError();
                if (ex != null) {
                    throw ex;
                }
            }
            throw new Exception("");
        }
        catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
