package com.ss.android.ugc.aweme.creativetool.uploader.uploader;

/**
 * An image uploader the creation uploader API makes.
 */
public abstract class AbstractImageUploader {
}
