/*
 * AbstractFileUploader subclass that keeps the VideoUploadConfig it was built with in a public
 * final field.
 */
package X;

import com.ss.android.ugc.aweme.creativetool.uploader.uploader.AbstractFileUploader;

/**
 * The BD file uploader, made with the video upload settings of an auth key.
 */
public class FileUploaderImpl extends AbstractFileUploader {
    public final VideoUploadConfig config;

    public FileUploaderImpl(VideoUploadConfig config) {
        this.config = config;
    }
}
