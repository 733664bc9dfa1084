/*
 * Gathers the options of an ImageRequest2 into one request object. The constructor copies each
 * value across, mostly into final fields, and toString renders them for logging. The Context is
 * held only through a WeakReference, so this object does not keep it reachable, and readers must
 * handle a cleared reference. cacheEnabled, decodeWidth, decodeHeight, aspectRatio and
 * imageDisplayListener stay mutable after construction.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public final class LightenImageRequest {
    public final ScaleType2 actualImageScaleType;
    public final int animationFrameScheduler;
    public final boolean autoPlayAnimations;
    public final boolean autoRotate;
    public final Bitmap.Config bitmapConfig;
    public final IntValueHolder blurOptions;
    /**
     * View target copied from request.view; the bare ImageView from the same request is kept
     * separately in the next field.
     */
    public final RequestView view;
    /**
     * Holds request.bareImageView. Because the field shares its name with its type, a bare
     * ImageView in an expression inside this class resolves to this field, not the class.
     */
    public final ImageView ImageView;
    /**
     * The initializer value true holds only until the constructor copies request.cacheEnabled over
     * it.
     */
    public boolean cacheEnabled = true;
    public final CacheChoice caceChoice;
    public final String callBackId;
    public final String cacheKey;
    public final CircleOptions circleOptions;
    public final WeakReference<Context> contextRef;
    public final String customCacheName;
    /**
     * The -1 defaults are replaced by the request's decodeWidth and decodeHeight during
     * construction.
     */
    public int decodeWidth = -1;
    public int decodeHeight = -1;
    public final boolean enableAnimPreviewCache;
    public final boolean enableCircleAnim;
    public final FrameSchedulerListener mFrameSchedulerListener;
    public final boolean enableResizedImageDiskCache;
    public final int width;
    public final int height;
    public final ImageDownloadListener imageDownloadListener;
    public final ImageLoadListener imageLoadListener;
    /**
     * Not final, unlike the download and load listeners, so it can be replaced after construction.
     */
    public ImageDisplayListener imageDisplayListener;
    public final int displayWidth;
    public final int preDecodeFrameCount;
    public final int fadeDuration;
    /**
     * The 1.0 default is overwritten by request.aspectRatio in the constructor.
     */
    public float aspectRatio = 1.0f;
    public final ImageUrlModel urlModel;
    public final int failureImageResId;
    public final Drawable failureImageDrawable;
    public final Priority priority;
    public final int requestWidth;
    public final int requestHeight;
    public final int placeholderResId;
    public final Drawable placeholderDrawable;
    public final TransformOptions transformOptions;
    public final Uri uri;

    /**
     * Copies field by field. Drawables, views, listeners and option objects are shared references
     * to the request's objects, so changes made to those objects later are visible through this
     * instance too.
     */
    public LightenImageRequest(ImageRequest2 request) {
        // These resets repeat the field initializers, and the copies at the end of the constructor
        // overwrite them again.
        this.decodeWidth = -1;
        this.decodeHeight = -1;
        this.cacheEnabled = true;
        this.uri = request.uri;
        // Only a weak reference to request.context is kept, so contextRef.get() returns null once
        // that Context has been collected.
        this.contextRef = new WeakReference<>(request.context);
        this.autoPlayAnimations = request.autoPlayAnimations;
        this.autoRotate = request.autoRotate;
        this.preDecodeFrameCount = request.preDecodeFrameCount;
        this.width = request.width;
        this.height = request.height;
        this.displayWidth = request.displayWidth;
        this.fadeDuration = request.fadeDuration;
        this.placeholderResId = request.placeholderResId;
        this.placeholderDrawable = request.placeholderDrawable;
        this.failureImageResId = request.failureImageResId;
        this.failureImageDrawable = request.failureImageDrawable;
        this.bitmapConfig = request.bitmapConfig;
        this.actualImageScaleType = request.actualImageScaleType;
        this.circleOptions = request.circleOptions;
        this.blurOptions = request.blurOptions;
        this.transformOptions = request.transformOptions;
        this.priority = request.priority;
        this.callBackId = request.callBackId;
        this.caceChoice = request.cacheChoice;
        this.customCacheName = request.customCacheName;
        this.view = request.view;
        this.ImageView = request.bareImageView;
        this.imageDisplayListener = request.imageDisplayListener;
        this.imageDownloadListener = request.imageDownloadListener;
        this.imageLoadListener = request.imageLoadListener;
        this.enableCircleAnim = request.enableCircleAnim;
        this.requestWidth = request.requestWidth;
        this.requestHeight = request.requestHeight;
        this.urlModel = request.urlModel;
        this.animationFrameScheduler = request.animationFrameScheduler;
        this.mFrameSchedulerListener = request.frameSchedulerListener;
        // Always null after construction, and final, so it stays null for the life of the object.
        this.cacheKey = null;
        this.enableAnimPreviewCache = request.enableAnimPreviewCache;
        this.enableResizedImageDiskCache = request.enableResizedImageDiskCache;
        this.decodeWidth = request.decodeWidth;
        this.decodeHeight = request.decodeHeight;
        this.cacheEnabled = request.cacheEnabled;
        this.aspectRatio = request.aspectRatio;
    }

    @Override
    public final String toString() {
        // Labels use m-prefixed names that differ from the field names; for example caceChoice
        // prints as mCacheChoice and ImageView as mBareImageView. Several entries are fixed text,
        // such as mDecodeAllFrames=false and mCropOptions=null, so they print the same for every
        // request.
        return "LightenImageRequest{mUri=" + this.uri + ", mAutoPlayAnimations=" + this.autoPlayAnimations + ", mAnimationFrameScheduler=" + this.animationFrameScheduler + ", mAutoRotate=" + this.autoRotate + ", mDecodeAllFrames=false, mPreDecodeFrameCount=" + this.preDecodeFrameCount + ", mProgressiveRendering=false, mWidth=" + this.width + ", mHeight=" + this.height + ", mRequestWidth=" + this.requestWidth + ", mRequestHeight=" + this.requestHeight + ", mFadeDuration=" + this.fadeDuration + ", mPlaceholder=" + this.placeholderResId + ", mPlaceholderDrawable=" + this.placeholderDrawable + ", mPlaceholderScaleType=null, mFailureImage=" + this.failureImageResId + ", mFailureImageDrawable=" + this.failureImageDrawable + ", mFailureImageScaleType=null, mBackgroundImageDrawable=null, mBitmapConfig=" + this.bitmapConfig + ", mActualImageScaleType=" + this.actualImageScaleType + ", mCircleOptions=" + this.circleOptions + ", mBlurOptions=" + this.blurOptions + ", mCropOptions=null, mTransformOptions=" + this.transformOptions + ", mPriority=" + this.priority + ", mCallerId='" + this.callBackId + "', mCallbackExecutor=null, mCacheChoice=" + this.caceChoice + ", mView=" + this.view + ", mBareImageView=" + this.ImageView + ", mImageDisplayListener=" + this.imageDisplayListener + ", mImageDownloadListener=" + this.imageDownloadListener + ", mImageLoadListener=" + this.imageLoadListener + ", mEnableAnimPreviewCache=false, mEnableCircleAnim=" + this.enableCircleAnim + ", mEnableResizedImageDiskCache=false, mRetryImage=0, mRetryImageScaleType=null, mUrlModel=" + this.urlModel + ", mFrameSchedulerListener=null, mCustomCacheName='" + this.customCacheName + "', cancellable= false'}";
    }
}
