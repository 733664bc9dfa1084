/*
 * Carries a BDVideoUploader as a VideoUploaderHandle, in one public mutable field.
 */
package X;

import com.ss.bduploader.BDVideoUploader;

/**
 * The BD uploader SDK's video uploader, as the creation tools hold it.
 */
public class VideoUploaderHolder implements VideoUploaderHandle {
    public BDVideoUploader uploader;
}
