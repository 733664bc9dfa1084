// Stand-in for the Lynx engine's image service interface (the Lynx engine is not in this build): how a Lynx page's
// images are fetched, decoded, animated and released.
package com.zenlafen.tasm.service;

import X.BackgroundImageResult;
import X.ImageDecodeCallback;
import X.ImageFetchOptions;
import X.PageImageRequest;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.zenlafen.react.bridge.ReadableMap;

public interface ILynxImageService extends IServiceProvider {
    boolean canParseUrl(String url);

    BackgroundImageResult createBackgroundImageDrawable(Context context, String url);

    void decodeImage(PageImageRequest request, ImageDecodeCallback callback);

    void fetchImage(PageImageRequest request, ImageDecodeCallback callback, ImageFetchOptions options, Context context);

    Object getImageSRPostProcessor();

    void onLynxEnvSetup();

    boolean pauseAnimation(Drawable drawable);

    void prefetchImage(String url, Object callerContext, ReadableMap params);

    void releaseAnimDrawable(Drawable drawable);

    void releaseImage(PageImageRequest request);

    boolean resumeAnimation(Drawable drawable);

    void setCustomImageDecoder(Object decoder);

    void setImageCacheChoice(String choice, Object request);

    void setImagePlaceHolderHash(Object request, Object placeholder, Object view, String hash, String url, int width,
            int height, int targetWidth, int targetHeight, boolean blur);

    void setImageSRSize(Object request, View view);

    boolean startAnimation(Drawable drawable);

    boolean stopAnimation(Drawable drawable);
}
