/*
 * Chooses which InputConnection wrapper, if any, lets an editor receive committed content through
 * a CommitCallback, based on the API level and the editor's accepted MIME types.
 */
package app.core;

import android.os.Build;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

/**
 * Factory for wrapping InputConnection with content commit support
 */
public final class ContentConnectionFactory {

    public static InputConnection wrap(
            InputConnection inputConnection,
            EditorInfo editorInfo,
            CommitCallback callback) {
        NullChecks.checkNotNull(editorInfo);
        if (Build.VERSION.SDK_INT >= 25) {
            return new ContentCommitConnection(inputConnection, callback);
        }
        // Below API 25, the accepted types come from the androidx extras key, then the older
        // support-library key, then ContentMimeTypes.types; with no extras the defaults apply. An
        // empty list returns the connection unwrapped.
        String[] acceptedMimeTypes = ContentMimeTypes.types;
        if (editorInfo.extras != null) {
            acceptedMimeTypes = editorInfo.extras.getStringArray("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_MIME_TYPES");
            if (acceptedMimeTypes == null) {
                acceptedMimeTypes = editorInfo.extras.getStringArray("android.support.v13.view.inputmethod.EditorInfoCompat.CONTENT_MIME_TYPES");
                if (acceptedMimeTypes == null) {
                    acceptedMimeTypes = ContentMimeTypes.types;
                }
            }
        }
        if (acceptedMimeTypes.length == 0) {
            return inputConnection;
        }
        return new ContentConnection(inputConnection, callback);
    }
}
