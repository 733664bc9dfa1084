/*
 * Keeps the upload config it was made with in a final field that is set once in the constructor.
 * All upload behaviour comes from AbstractImageUploader.
 */
package X;

import com.ss.android.ugc.aweme.creativetool.uploader.uploader.AbstractImageUploader;

/**
 * The BD image uploader, made with an image upload config.
 */
public class ImageUploaderImpl extends AbstractImageUploader {
    public final ImageUploadConfig config;

    public ImageUploaderImpl(ImageUploadConfig config) {
        this.config = config;
    }
}
