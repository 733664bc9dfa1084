/*
 * Adds only a final field holding the upload config given at construction. Everything else is
 * inherited from AbstractImageUploader.
 */
package X;

import com.ss.android.ugc.aweme.creativetool.uploader.uploader.AbstractImageUploader;

/**
 * The ImageX image uploader, made with an image upload config.
 */
public class ImageXUploaderImpl extends AbstractImageUploader {
    public final ImageUploadConfig config;

    public ImageXUploaderImpl(ImageUploadConfig config) {
        this.config = config;
    }
}
