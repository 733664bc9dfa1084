/*
 * Collects image request settings and listeners, then build turns them into a controller made by
 * the subclass's createController. The main request may be a single request or an array set
 * through setMultiImageRequests, but not both. When only a low-res request is set, build promotes
 * it to the main request. build then copies progressive rendering, retry and autoplay settings
 * onto the controller and adds listeners in a fixed order. init resets most settings;
 * autoPlayAnimations, progressiveRenderingEnabled and extraListeners keep their values.
 */
package app.core;

import android.content.Context;

import builder.ImageBuilder;

import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public abstract class RequestBuilder<BUILDER extends ImageBuilder<BUILDER, REQUEST, IMAGE, INFO>, REQUEST, IMAGE, INFO> {
  public static final NoOpListener NO_OP_LISTENER;

  public static final NullPointerException UNINITIALIZED_ERROR;

  public final Context context;

  public final Set<ImageRequestListener> boundListeners;

  /**
   * Shared by every builder instance; AtomicLong gives thread-safe increments.
   */
  public static final AtomicLong uniqueIdGenerator;

  public Object callerContext;

  public REQUEST imageRequest;

  public REQUEST lowResImageRequest;

  public REQUEST[] multiImageRequests;

  public boolean ordered;

  public ImageRequestListener<? super INFO> controllerListener;

  public boolean progressiveRenderingEnabled;

  public boolean loggingEnabled;

  public ImageController imageOrigin;

  public boolean autoPlayAnimations;
  public boolean retryEnabled;
  public Set<ImageRequestListener> extraListeners;

  static {
    NO_OP_LISTENER = new NoOpListener();
    UNINITIALIZED_ERROR = new NullPointerException("");
    uniqueIdGenerator = new AtomicLong();
  }

  /**
   * autoPlayAnimations is set here only, because init does not reset it.
   */
  public RequestBuilder(Context context, Set<ImageRequestListener> boundListeners) {
    this.autoPlayAnimations = true;
    this.context = context;
    this.boundListeners = boundListeners;
    init();
  }

  /**
   * Setting both a single request and a multi-request array throws IllegalStateException.
   */
  public final BaseImageController build() {
    REQUEST[] requests = this.multiImageRequests;
    if (requests != null && this.imageRequest != null) {
      throw new IllegalStateException("");
    }
    // With no main request, the low-res request moves into imageRequest and its own field is
    // cleared, so it is not loaded twice.
    if (this.imageRequest == null && requests == null) {
      REQUEST lowRes = this.lowResImageRequest;
      if (lowRes != null) {
        this.imageRequest = lowRes;
        this.lowResImageRequest = null;
      }
    }
    TraceHelper.isTracing();
    BaseImageController controller = createController();
    controller.progressiveRenderingEnabled = this.progressiveRenderingEnabled;
    controller.attachment = null;
    boolean retry = this.retryEnabled;
    // Retry and gesture handlers are created only when missing, so handlers already on the
    // controller are kept.
    if (retry) {
      if (controller.retryManager == null) {
        controller.retryManager = new RetryManager();
      }
      controller.retryManager.enabled = retry;
      if (controller.gestureHandler == null) {
        controller.gestureHandler = new TapGestureHandler(this.context);
        controller.gestureHandler.controller = controller;
      }
    }
    // Listeners go in this order: bound set, controllerListener, extraListeners, then
    // NO_OP_LISTENER when loggingEnabled.
    Set<ImageRequestListener> listeners = this.boundListeners;
    if (listeners != null) {
      for (ImageRequestListener listener : listeners) {
        controller.addControllerListener(listener);
      }
    }
    ImageRequestListener<? super INFO> listener = this.controllerListener;
    if (listener != null) {
      controller.addControllerListener(listener);
    }
    Set<ImageRequestListener> extra = this.extraListeners;
    if (extra != null && extra.size() != 0) {
      for (ImageRequestListener extraListener : this.extraListeners) {
        controller.addControllerListener(extraListener);
      }
    }
    if (this.loggingEnabled) {
      controller.addControllerListener(NO_OP_LISTENER);
    }
    TraceHelper.isTracing();
    controller.autoPlayAnimations = this.autoPlayAnimations;
    return controller;
  }

  public final void init() {
    this.callerContext = null;
    this.imageRequest = null;
    this.lowResImageRequest = null;
    this.multiImageRequests = null;
    this.ordered = true;
    this.controllerListener = null;
    this.retryEnabled = false;
    this.loggingEnabled = false;
    this.imageOrigin = null;
  }

  public final void setMultiImageRequests(boolean ordered, Object[] requests) {
    // null is allowed and clears the array; an empty array fails the check with "No requests
    // specified!".
    Checks.checkArgument("No requests specified!", requests == null || requests.length > 0);
    this.multiImageRequests = (REQUEST[]) requests;
    this.ordered = ordered;
  }

  public abstract DataSourceHandle createDataSource(ImageController request, Object callerContext, Object cacheKey, FetchLevel fetchLevel);

  public abstract ImageDrawableController createController();

  /**
   * An inner class, so each supplier is tied to its enclosing builder and returns its REQUEST.
   */
  public abstract class RequestSupplier<D>
     implements DataSourceSupplier<ListenableResult<IMAGE>> {
    public abstract REQUEST getRequest();
  }
}
