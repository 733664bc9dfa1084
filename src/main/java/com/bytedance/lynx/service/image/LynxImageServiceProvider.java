/*
 * Adapts the image service interface to one shared delegate. Every operation except
 * getServiceClass fetches ImageServiceDelegate.getInstance() on each call, forwards its arguments
 * unchanged and returns the delegate's result as is. The provider has no fields, so all caching,
 * decoding, animation and placeholder state lives behind the delegate, and any call order the
 * delegate needs applies here as well.
 */
package com.bytedance.lynx.service.image;

import X.BackgroundImageResult;
import X.ImageDecodeCallback;
import X.ImageFetchOptions;
import X.PageImageRequest;
import X.ImageServiceDelegate;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.zenlafen.react.bridge.ReadableMap;
import com.zenlafen.tasm.service.ILynxImageService;
import com.zenlafen.tasm.service.IServiceProvider;

public class LynxImageServiceProvider implements ILynxImageService {

    @Override
    public boolean canParseUrl(String url) {
        // The url goes to the delegate untouched, so null or empty input is handled entirely
        // there.
        return ImageServiceDelegate.getInstance().canParseUrl(url);
    }

    @Override
    public BackgroundImageResult createBackgroundImageDrawable(Context context, String url) {
        return ImageServiceDelegate.getInstance().createBackgroundImageDrawable(context, url);
    }

    @Override
    public void decodeImage(PageImageRequest request, ImageDecodeCallback callback) {
        ImageServiceDelegate.getInstance().decodeImage(request, callback);
    }

    @Override
    public void fetchImage(PageImageRequest request, ImageDecodeCallback callback, ImageFetchOptions options, Context context) {
        // Differs from decodeImage only by the extra options and Context, which are passed on in
        // the same order. The result reaches the caller through the callback rather than a return
        // value.
        ImageServiceDelegate.getInstance().fetchImage(request, callback, options, context);
    }

    @Override
    public Object getImageSRPostProcessor() {
        return ImageServiceDelegate.getInstance().getImageSRPostProcessor();
    }

    @Override
    public Class<? extends IServiceProvider> getServiceClass() {
        // Returns the interface type rather than this class, so the provider is identified by the
        // image-service contract it implements.
        return ILynxImageService.class;
    }

    @Override
    public void onLynxEnvSetup() {
        ImageServiceDelegate.getInstance().onLynxEnvSetup();
    }

    @Override
    public boolean pauseAnimation(Drawable drawable) {
        // The four animation controls (pause, resume, start and stop) each take the Drawable and
        // return the delegate's boolean unchanged; releaseAnimDrawable is the void counterpart.
        return ImageServiceDelegate.getInstance().pauseAnimation(drawable);
    }

    @Override
    public void prefetchImage(String s, Object o, ReadableMap readableMap) {
        ImageServiceDelegate.getInstance().prefetchImage(s, o, readableMap);
    }

    @Override
    public void releaseAnimDrawable(Drawable drawable) {
        ImageServiceDelegate.getInstance().releaseAnimDrawable(drawable);
    }

    @Override
    public void releaseImage(PageImageRequest imageRequest2) {
        ImageServiceDelegate.getInstance().releaseImage(imageRequest2);
    }

    @Override
    public boolean resumeAnimation(Drawable drawable) {
        return ImageServiceDelegate.getInstance().resumeAnimation(drawable);
    }

    @Override
    public void setCustomImageDecoder(Object o) {
        ImageServiceDelegate.getInstance().setCustomImageDecoder(o);
    }

    @Override
    public void setImageCacheChoice(String s, Object o) {
        ImageServiceDelegate.getInstance().setImageCacheChoice(s, o);
    }

    @Override
    public void setImagePlaceHolderHash(Object o, Object o1, Object o2, String s, String s1, int i, int i1, int i2, int i3, boolean b) {
        // All ten arguments are forwarded by position, so their order must match the delegate's
        // parameters exactly. Swapping two ints or two Strings would still compile.
        ImageServiceDelegate.getInstance().setImagePlaceHolderHash(o, o1, o2, s, s1, i, i1, i2, i3, b);
    }

    @Override
    public void setImageSRSize(Object o, View view) {
        ImageServiceDelegate.getInstance().setImageSRSize(o, view);
    }

    @Override
    public boolean startAnimation(Drawable drawable) {
        return ImageServiceDelegate.getInstance().startAnimation(drawable);
    }

    @Override
    public boolean stopAnimation(Drawable drawable) {
        return ImageServiceDelegate.getInstance().stopAnimation(drawable);
    }
}
