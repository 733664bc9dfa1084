/*
 * The returned task has already completed with an IllegalStateException. Continuations added to it
 * run with that error right away, and no request is made.
 */
package X;

import bolts.Task;

import com.ss.android.ugc.aweme.creativetool.uploader.model.UploadAuthKey;

/**
 * Fetches the upload auth key from the server. The first commit holds no request for it (no path
 * or parameters name it), so the task fails and callers take their auth-key-failed path.
 */
public final class AuthKeyFetcher {
    public static Task<UploadAuthKey> fetch() {
        return Task.forError(new IllegalStateException("no upload auth key request in this app"));
    }
}
