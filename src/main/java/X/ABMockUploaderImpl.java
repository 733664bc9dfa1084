/*
 * Immutable value pairing an upload auth key with a file path; both are set once in the
 * constructor and never changed.
 */
package X;

import com.ss.android.ugc.aweme.creativetool.uploader.model.UploadAuthKey;

/**
 * The A/B mock uploader for an auth key and the file it is for.
 */
public class ABMockUploaderImpl implements ABMockUploader {
    public final UploadAuthKey authKey;
    public final String path;

    public ABMockUploaderImpl(UploadAuthKey authKey, String path) {
        this.authKey = authKey;
        this.path = path;
    }
}
