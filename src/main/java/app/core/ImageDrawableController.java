/*
 * Controller that turns image pipeline results into Drawables and serves them from memory caches.
 * initialize must run first: it binds the request, id, data source supplier, cache key and
 * per-request factories, and drops earlier listeners. getCachedResult tries the big-image cache
 * and then the bitmap cache, rejecting non-cacheable images. getDataSource asks the supplier for a
 * new source. createDrawable tries the per-request factories, then the custom ones, then the
 * built-in DrawableFactoryImpl. A debug overlay, when enabled, is refreshed with the controller
 * id, scale type, image source and size, and listeners accumulate into a chain.
 */
package app.core;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class ImageDrawableController extends BaseDrawableController {
    /**
     * Used as the tag class in the verbose getDataSource log.
     */
    public static final Class<?> TAG = ImageDrawableController.class;
    /**
     * Per-request factories set by initialize; they are consulted before the constructor's custom
     * list.
     */
    public DrawableFactoryList<DrawableFactory> drawableFactories;
    public final DrawableFactoryList<DrawableFactory> customDrawableFactories;
    /**
     * Last-resort factory built from the resources and the animated drawable factory.
     */
    public final DrawableFactoryImpl drawableFactory;
    public final CacheStore2<CacheKey, CloseableImage> bitmapCache;
    /**
     * Null unless ImagePipelineFactory had the big-image cache enabled at construction time;
     * getCachedResult also rechecks the flag on every call.
     */
    public final BigImageCache bigImageCache;
    /**
     * Key for memory-cache lookups; while it is null, getCachedResult always returns null.
     */
    public CacheKey cacheKey;
    public DataSourceSupplier<ListenableResult<CloseableReference<CloseableImage>>> dataSourceSupplier;
    /**
     * While false, updateDebugOverlay does nothing.
     */
    public boolean debugEnabled;
    /**
     * Holds a single listener, or a ControllerListenerChain once a second one is added.
     */
    public LogCallback controllerListener;
    /**
     * Created along with the debug overlay; its level selects the image-source label shown there.
     */
    public LogLevelHolder levelHolder;

    public ImageDrawableController(Resources resources, ReleaseScheduler releaseScheduler, DrawableFactory animatedDrawableFactory,
                                   Executor executor, CacheStore2<CacheKey, CloseableImage> memoryCache,
                                   DrawableFactoryList<DrawableFactory> drawableFactory) {
        super(releaseScheduler, executor);
        DrawableFactoryImpl drawableFactoryImpl = new DrawableFactoryImpl(resources, animatedDrawableFactory);
        this.drawableFactory = drawableFactoryImpl;
        this.customDrawableFactories = drawableFactory;
        this.bitmapCache = memoryCache;
        this.bigImageCache = ImagePipelineFactory.getInstance().mEnableBigImgCache
                ? ImagePipelineFactory.getInstance().getBigImgBitmapMemoryCache() : null;
    }

    @Override
    public final Drawable createDrawable(Object obj) {
        CloseableReference closeableReference = (CloseableReference) obj;
        CloseableImage closeableImage;
        try {
            ImagePipelineTrace.init();
            // The reference must be valid before the image is read; this method does not close it.
            Preconditions.checkState(CloseableReference.isValid(closeableReference));
            closeableImage = (CloseableImage) closeableReference.get();
            updateDebugOverlay(closeableImage);
            // Factory order decides which drawable wins: per-request first, then custom, then the
            // built-in factory.
            Drawable createDrawableFromFactories = createDrawableFromFactories(this.drawableFactories, closeableImage);
            if (createDrawableFromFactories != null) {
                return createDrawableFromFactories;
            }
            Drawable createDrawableFromFactories2 = createDrawableFromFactories(this.customDrawableFactories, closeableImage);
            if (createDrawableFromFactories2 != null) {
                return createDrawableFromFactories2;
            }
            ImagePipelineConfig imagePipelineConfig = ImagePipelineHolder.getInstance().config;
            closeableImage.getImageFormat();
            Drawable createDrawable = this.drawableFactory.createDrawable(closeableImage, this.drawableOptions);
            if (createDrawable != null) {
                return createDrawable;
            }
            Objects.toString(closeableImage);
            // When no factory yields a drawable, an UnsupportedOperationException with an empty
            // message is thrown; the trace call in finally still runs.
            throw new UnsupportedOperationException("");
        } finally {
            ImagePipelineTrace.init();
        }
    }

    @Override
    public final ImageInfo getImageInfo(Object obj) {
        CloseableReference closeableReference = (CloseableReference) obj;
        Preconditions.checkState(CloseableReference.isValid(closeableReference));
        // The referenced image itself is returned as the ImageInfo.
        return (ImageInfo) closeableReference.get();
    }

    @Override
    public final int getCacheIdentity(Object obj) {
        CloseableReference closeableReference = (CloseableReference) obj;
        // Null or invalid references give 0; valid ones give the identity hash of the shared
        // underlying value, so two references to the same image yield the same number.
        if (closeableReference == null || !closeableReference.isValid()) {
            return 0;
        }
        return System.identityHashCode(closeableReference.sharedReference.getValue());
    }

    @Override
    public final void releaseDrawable(Drawable drawable) {
        // Only animatable drawables are stopped; other drawables need no release work here.
        if (drawable instanceof AnimatableDrawable) {
            ((AnimatableDrawable) drawable).stop();
        }
    }

    @Override
    public final void closeResult(Object obj) {
        CloseableReference.closeSafely((CloseableReference) obj);
    }

    @Override
    public final Object getCachedResult() {
        ImagePipelineTrace.init();
        CloseableReference closeableReference;
        try {
            // With no bitmap cache or no cache key, no lookup happens.
            if (this.bitmapCache == null) {
                return null;
            }
            CacheKey cacheKey = this.cacheKey;
            if (cacheKey == null) {
                return null;
            }
            this.cacheKey = cacheKey;
            BigImageCache bigImageCache2;
            // The big-image cache is tried first when enabled and present; on a miss, or when
            // disabled, the bitmap cache is used, and a miss there returns null.
            if (!ImagePipelineFactory.getInstance().mEnableBigImgCache
                    || (bigImageCache2 = this.bigImageCache) == null
                    || (closeableReference = bigImageCache2.get(this.cacheKey)) == null) {
                closeableReference = this.bitmapCache.get(this.cacheKey);
                if (closeableReference == null) {
                    return closeableReference;
                }
            }
            // A hit whose image extra is not cacheable is closed at once and reported as a miss,
            // so the caller never receives it.
            if (!((ImageExtra) ((CloseableImage) closeableReference.get()).getImageExtra()).isCacheable) {
                closeableReference.close();
                return null;
            }
        } finally {
            ImagePipelineTrace.init();
        }
        return closeableReference;
    }

    @Override
    public final ListenableResult<CloseableReference<CloseableImage>> getDataSource() {
        ImagePipelineTrace.init();
        // Checks loggability first, so the message is formatted only when level 2 is loggable.
        if (AppLogger.isLoggable(2)) {
            // %x prints this controller's identity hash in hex, telling controllers apart in logs.
            AppLogger.verboseFormat1("controller %x: getDataSource", TAG, Integer.valueOf(System.identityHashCode(this)));
        }
        // Each call asks the supplier set in initialize for a new source, so initialize has to run
        // before this.
        ListenableResult<CloseableReference<CloseableImage>> dataSource = this.dataSourceSupplier.get();
        ImagePipelineTrace.init();
        return dataSource;
    }

    /**
     * Returns the first non-null drawable from a factory that supports the image; a supporting
     * factory that returns null does not stop the search, and a null list gives null.
     */
    public static Drawable createDrawableFromFactories(DrawableFactoryList drawableFactoryList, CloseableImage closeableImage) {
        if (drawableFactoryList == null) {
            return null;
        }
        for (DrawableFactory drawableFactory : (DrawableFactoryList<DrawableFactory>) drawableFactoryList) {
            if (drawableFactory.supports(closeableImage)) {
                Drawable createDrawable = drawableFactory.createDrawable(closeableImage);
                if (createDrawable != null) {
                    return createDrawable;
                }
            }
        }
        return null;
    }

    public final synchronized void addControllerListener(LogCallback controllerListener2) {
        LogCallback controllerListener = this.controllerListener;
        // First listener is stored directly, a second wraps both in a chain, and later ones are
        // appended; e.g. adding A, B, C gives A, then chain [A, B], then chain [A, B, C].
        if (controllerListener instanceof ControllerListenerChain) {
            ((ControllerListenerChain) controllerListener).add(controllerListener2);
        } else if (controllerListener != null) {
            LogCallback[] listeners = {controllerListener, controllerListener2};
            this.controllerListener = new ControllerListenerChain(listeners);
        } else {
            this.controllerListener = controllerListener2;
        }
    }

    /**
     * Returns an EventForwarder pairing the controller id with the current listener, or null when
     * there is none; fetchImage passes it to the pipeline.
     */
    public final synchronized DebugInfo getDebugInfo() {
        LogCallback iControllerListener = this.controllerListener;
        EventForwarder eventForwarder;
        if (iControllerListener != null) {
            String controllerId = this.controllerId;
            eventForwarder = new EventForwarder(controllerId, iControllerListener);
        } else {
            eventForwarder = null;
        }
        return eventForwarder;
    }

    @Override
    public final void onHierarchySet(BaseDrawable BaseDrawableController) {
        super.onHierarchySet(BaseDrawableController);
        // Resets the overlay fields, since the newly set hierarchy shows no image yet.
        updateDebugOverlay(null);
    }

    public final void initialize(DataSourceSupplier dataSourceSupplier, String id, CacheKey cacheKey2,
                                 Object obj, DrawableFactoryList drawableFactoryList, ImageRequest imageRequest) {
        ImagePipelineTrace.init();
        this.imageRequest = imageRequest;
        setControllerIdentity(obj, id);
        // Clears the pending-fetch flag so the new request starts fresh.
        this.fetchPending = false;
        this.dataSourceSupplier = dataSourceSupplier;
        updateDebugOverlay(null);
        this.cacheKey = cacheKey2;
        this.drawableFactories = drawableFactoryList;
        // The listener is cleared under the lock because addControllerListener and fetchImage read
        // it while synchronized.
        synchronized (this) {
            this.controllerListener = null;
        }
        updateDebugOverlay(null);
        addControllerListener(null);
        ImagePipelineTrace.init();
    }

    public final void updateDebugOverlay(CloseableImage closeableImage) {
        if (this.debugEnabled) {
            // The overlay drawable, its listener and levelHolder are created only once, on the
            // first call with debugging enabled, and the overlay is handed to the overlay manager
            // if one exists.
            if (this.debugOverlayDrawable == null) {
                DebugDrawable DebugProducer2 = new DebugDrawable();
                DebugOverlayListener overlayListener = new DebugOverlayListener(DebugProducer2);
                this.levelHolder = new LogLevelHolder();
                addDebugListener(overlayListener);
                this.debugOverlayDrawable = DebugProducer2;
                OverlayManager overlayManager = this.controllerIdentity;
                if (overlayManager != null) {
                    overlayManager.setOverlay(DebugProducer2);
                }
            }
            // levelHolder is registered only while no listener exists.
            if (this.controllerListener == null) {
                addControllerListener(this.levelHolder);
            }
            Drawable drawable = this.debugOverlayDrawable;
            if (drawable instanceof DebugDrawable) {
                DebugDrawable DebugProducer2 = (DebugDrawable) drawable;
                String str = this.controllerId;
                DebugProducer2.controllerId = str != null ? str : "none";
                DebugProducer2.invalidateSelf();
                BaseDrawable hierarchy = this.controllerIdentity;
                ImageScaleType iScaleTypeFactory2 = null;
                ImageConfig2 scaleTypeFactory = hierarchy != null
                        ? ConfigRegistry.findConfig(hierarchy.getTopLevelDrawable()) : null;
                if (scaleTypeFactory != null) {
                    iScaleTypeFactory2 = scaleTypeFactory.scaleType;
                }
                DebugProducer2.scaleType = iScaleTypeFactory2;
                int i = this.levelHolder.level;
                // Maps levelHolder.level to a source label: 2 network, 3 disk, 4 memory_encoded, 5
                // memory_bitmap, 6 local, anything else unknown; e.g. level 4 shows
                // memory_encoded.
                DebugProducer2.imageSource = i != 2
                        ? i != 3 ? i != 4 ? i != 5 ? i != 6 ? "unknown" : "local" : "memory_bitmap" : "memory_encoded"
                        : "disk" : "network";
                DebugProducer2.invalidateSelf();
                // With no image, the size, frame and time fields become -1 and the id and source
                // become placeholders, so nothing stale from a previous image stays on screen.
                if (closeableImage == null) {
                    DebugProducer2.width = -1;
                    DebugProducer2.height = -1;
                    DebugProducer2.sizeBytes = -1;
                    DebugProducer2.frameCount = -1;
                    DebugProducer2.framesDecoded = -1;
                    DebugProducer2.controllerId = "none";
                    DebugProducer2.invalidateSelf();
                    DebugProducer2.timestamp = -1L;
                    DebugProducer2.imageSource = null;
                    DebugProducer2.invalidateSelf();
                    return;
                }
                // Only width, height and byte size are filled from a real image; the frame and
                // time fields keep their earlier values.
                int width = closeableImage.getWidth();
                int height = closeableImage.getHeight();
                DebugProducer2.width = width;
                DebugProducer2.height = height;
                DebugProducer2.invalidateSelf();
                DebugProducer2.sizeBytes = closeableImage.getSizeBytes();
            }
        }
    }

    @Override
    public final void fetchImage(Object obj, String str) {
        synchronized (this) {
            // Under the lock, the listener is told through log(5, str, true) before the pipeline
            // fetch starts.
            LogCallback iControllerListener = this.controllerListener;
            if (iControllerListener != null) {
                iControllerListener.log(5, str, true);
            }
            BaseCallback fetchDecodedImage = ImagePipelineFactory.getInstance().getImagePipeline()
                    .LD(this.imageRequest, (BaseCallback) getDebugInfo());
            fetchDecodedImage.subscribe(this.imageRequest, this.callerContext, this.controllerId, false);
            fetchDecodedImage.bind(this.imageRequest, this.controllerId, false);
        }
    }

    @Override
    public final String toString() {
        ToStringHelper stringHelper = Objects2.toStringHelper(this);
        // Adds the superclass description followed by the data source supplier.
        stringHelper.add(super.toString(), "super");
        stringHelper.add(this.dataSourceSupplier, "dataSourceSupplier");
        return stringHelper.toString();
    }
}
