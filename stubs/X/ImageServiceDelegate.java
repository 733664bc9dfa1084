// Stand-in for the Lynx image service (the Lynx service module's image loader over Fresco; neither is in this build):
// one per process. It loads no images: no url is parsed, fetches and decodes answer onFailure, a background image is
// none, prefetch and the cache/placeholder/super-resolution settings do nothing; animated drawables are started,
// stopped, paused and resumed through Animatable.
package X;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.zenlafen.react.bridge.ReadableMap;

public final class ImageServiceDelegate {
    private static final ImageServiceDelegate INSTANCE = new ImageServiceDelegate();

    public static ImageServiceDelegate getInstance() {
        return INSTANCE;
    }

    public boolean canParseUrl(String url) {
        return false;
    }

    public BackgroundImageResult createBackgroundImageDrawable(Context context, String url) {
        return new BackgroundImageResult(null);
    }

    public void decodeImage(PageImageRequest request, ImageDecodeCallback callback) {
        callback.onFailure("no image service");
    }

    public void fetchImage(PageImageRequest request, ImageDecodeCallback callback, ImageFetchOptions options, Context context) {
        callback.onFailure("no image service");
    }

    public Object getImageSRPostProcessor() {
        return null;
    }

    public void onLynxEnvSetup() {
    }

    public boolean startAnimation(Drawable drawable) {
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
            return true;
        }
        return false;
    }

    public boolean stopAnimation(Drawable drawable) {
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
            return true;
        }
        return false;
    }

    public boolean pauseAnimation(Drawable drawable) {
        return stopAnimation(drawable);
    }

    public boolean resumeAnimation(Drawable drawable) {
        return startAnimation(drawable);
    }

    public void releaseAnimDrawable(Drawable drawable) {
        stopAnimation(drawable);
    }

    public void prefetchImage(String url, Object callerContext, ReadableMap params) {
    }

    public void releaseImage(PageImageRequest request) {
    }

    public void setCustomImageDecoder(Object decoder) {
    }

    public void setImageCacheChoice(String choice, Object request) {
    }

    public void setImagePlaceHolderHash(Object request, Object placeholder, Object view, String hash, String url, int width,
            int height, int targetWidth, int targetHeight, boolean blur) {
    }

    public void setImageSRSize(Object request, View view) {
    }
}
