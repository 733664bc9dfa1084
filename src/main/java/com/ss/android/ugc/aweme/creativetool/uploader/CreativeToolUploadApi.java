/*
 * Declares the creation tools' upload service. The auth key arrives through a bolts Task, and most
 * factory methods take that key, so a caller fetches it before making a file or video uploader, a
 * router or a speed tester. The image uploaders are built from an ImageUploadConfig instead. The
 * boolean and int queries report what uploading the service allows.
 */
package com.ss.android.ugc.aweme.creativetool.uploader;

import X.ABMockUploader;
import X.ImageUploadConfig;
import X.UploadListener;
import X.UploadNetworkRouter;
import X.UploadNetworkSpeedTester;
import X.VideoUploaderHandle;

import bolts.Task;

import com.ss.android.ugc.aweme.creativetool.uploader.model.UploadAuthKey;
import com.ss.android.ugc.aweme.creativetool.uploader.uploader.AbstractFileUploader;
import com.ss.android.ugc.aweme.creativetool.uploader.uploader.AbstractImageUploader;

/**
 * The creation tools' uploader service: fetches the upload auth key and makes the uploaders,
 * network router and speed tester for it.
 */
public interface CreativeToolUploadApi {
    /**
     * The key arrives asynchronously, so an uploader is made only in a continuation of this Task.
     */
    Task<UploadAuthKey> getAuthKey();

    ABMockUploader genABMockUploader(UploadAuthKey uploadAuthKey, String path);

    UploadNetworkSpeedTester genNetWorkSpeedTester(UploadAuthKey uploadAuthKey);

    UploadNetworkRouter genNetWorkRouter(UploadAuthKey uploadAuthKey, int networkRouteType);

    AbstractFileUploader genFileUploader(UploadAuthKey uploadAuthKey, String path);

    AbstractImageUploader genImageUploader(ImageUploadConfig imageUploadConfig);

    VideoUploaderHandle genVideoUploader(UploadAuthKey uploadAuthKey, UploadListener uploadListener);

    boolean isCanUseUpload();

    int getUploaderType();

    boolean isCanPreUpload();

    AbstractImageUploader genImageXUploader(ImageUploadConfig imageUploadConfig);
}
