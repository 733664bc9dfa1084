/*
 * Forwards every CreativeToolUploadApi call, with arguments and return values unchanged, to one
 * BDUploaderImpl created with the instance. getAuthKey's Task yields an UploadAuthKey, the type
 * most gen* factories take; the two image factories take an ImageUploadConfig instead.
 */
package com.ss.android.ugc.aweme.creativetool.api.impl;

import X.ABMockUploader;
import X.ImageUploadConfig;
import X.UploadListener;
import X.UploadNetworkRouter;
import X.UploadNetworkSpeedTester;
import X.VideoUploaderHandle;

import bolts.Task;

import com.ss.android.aweme.tools.uploader.BDUploaderImpl;
import com.ss.android.ugc.aweme.creativetool.uploader.CreativeToolUploadApi;
import com.ss.android.ugc.aweme.creativetool.uploader.model.UploadAuthKey;
import com.ss.android.ugc.aweme.creativetool.uploader.uploader.AbstractFileUploader;
import com.ss.android.ugc.aweme.creativetool.uploader.uploader.AbstractImageUploader;

/**
 * What the service registry builds for CreativeToolUploadApi. The first commit holds one uploader
 * implementation, the BD uploader, so every call goes to it.
 */
public final class CreativeToolUploadImp implements CreativeToolUploadApi {
    /**
     * Created per instance and never replaced, so two CreativeToolUploadImp objects share no
     * uploader.
     */
    private final BDUploaderImpl uploader = new BDUploaderImpl();

    @Override
    public Task<UploadAuthKey> getAuthKey() {
        // Asynchronous: wait on or continue the Task before passing its key to a factory.
        return uploader.getAuthKey();
    }

    @Override
    public ABMockUploader genABMockUploader(UploadAuthKey uploadAuthKey, String path) {
        return uploader.genABMockUploader(uploadAuthKey, path);
    }

    @Override
    public UploadNetworkSpeedTester genNetWorkSpeedTester(UploadAuthKey uploadAuthKey) {
        return uploader.genNetWorkSpeedTester(uploadAuthKey);
    }

    @Override
    public UploadNetworkRouter genNetWorkRouter(UploadAuthKey uploadAuthKey, int networkRouteType) {
        // networkRouteType reaches the uploader unchanged; this class does not check its range.
        return uploader.genNetWorkRouter(uploadAuthKey, networkRouteType);
    }

    @Override
    public AbstractFileUploader genFileUploader(UploadAuthKey uploadAuthKey, String path) {
        return uploader.genFileUploader(uploadAuthKey, path);
    }

    @Override
    public AbstractImageUploader genImageUploader(ImageUploadConfig imageUploadConfig) {
        return uploader.genImageUploader(imageUploadConfig);
    }

    @Override
    public VideoUploaderHandle genVideoUploader(UploadAuthKey uploadAuthKey, UploadListener uploadListener) {
        // The listener is handed to the uploader unchanged.
        return uploader.genVideoUploader(uploadAuthKey, uploadListener);
    }

    @Override
    public boolean isCanUseUpload() {
        // Both capability checks, this one and isCanPreUpload, are answered by the uploader.
        return uploader.isCanUseUpload();
    }

    @Override
    public int getUploaderType() {
        return uploader.getUploaderType();
    }

    @Override
    public boolean isCanPreUpload() {
        return uploader.isCanPreUpload();
    }

    @Override
    public AbstractImageUploader genImageXUploader(ImageUploadConfig imageUploadConfig) {
        // Takes the same ImageUploadConfig as genImageUploader but calls genImageXUploader on the
        // uploader.
        return uploader.genImageXUploader(imageUploadConfig);
    }
}
