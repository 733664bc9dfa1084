package com.ss.android.ugc.aweme.creativetool.uploader.uploader;

/**
 * A file uploader the creation uploader API makes.
 */
public abstract class AbstractFileUploader {
}
