/*
 * Sits between an upstream image producer and the downstream consumer, postprocessing bitmap
 * results on the producer's executor. Each new valid result is cloned into result under the lock,
 * and tryScheduleRun claims the single running slot before a ResultNotifyRunnable is queued.
 * resumePostprocessing frees the slot and reschedules if a result is still held, so later results
 * replace queued ones and only the newest is processed. markClosed sets closed once and releases
 * the held reference. Cancellation, failure and final results all go through it, so downstream
 * hears of termination at most once.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Consumer that runs new images through a {@link Postprocessor} before passing them on.
 *
 * <p>
 * Only bitmap images are postprocessed; other images are forwarded unchanged. An
 * "SRPostProcessor" also receives an "sr_stretch" extra that is derived from how far the
 * target size exceeds the bitmap size.
 */
public final class PostprocessorConsumer extends CallbackAdapter
    <CloseableReference<CloseableImage>, CloseableReference<CloseableImage>> {

  /**
   * Id passed to every listener call for this request.
   */
  public final String requestId;
  public final RequestListener listener;
  /**
   * Supplies the executor that runs postprocessing and the factory handed to the postprocessor.
   */
  public final PostprocessorProducer producerContext;
  public final Postprocessor postprocessor;
  /**
   * Read for its priority when scheduling, and for its image request's target size and OOM
   * context; it also receives a listener in the constructor.
   */
  public final ProducerListener imageRequest;

  // The fields below are guarded by this.
  public CloseableReference<CloseableImage> result;

  /**
   * Set once any valid result is stored and never cleared, so after markClosed drops result, the
   * validity check is what blocks scheduling.
   */
  public boolean hasResult;

  /**
   * Status of the stored result; bit 0 set marks the final one.
   */
  public int status;

  /**
   * Set once by markClosed and never cleared.
   */
  public boolean closed;

  /**
   * Claim on the single run slot, set by tryScheduleRun and cleared only by resumePostprocessing.
   */
  public boolean running;

  public PostprocessorConsumer(
      PostprocessorProducer producer,
      ImageRequestSource consumer,
      RequestListener listener,
      String requestId,
      Postprocessor postprocessor,
      ProducerListener imageRequest) {
    super(consumer);
    this.producerContext = producer;
    this.listener = listener;
    this.requestId = requestId;
    this.postprocessor = postprocessor;
    this.imageRequest = imageRequest;
    // Called last, after every field is set, since the task receives this consumer.
    imageRequest.addListener(new ServiceStopTask(this));
  }

  /**
   * Called when the postprocessor observer is cancelled.
   */
  @Override
  public final void onCancellationInternal() {
    // Cancels downstream only if this call closed the consumer; later failures and results are
    // then dropped.
    if (markClosed()) {
      callback.onCancellation();
    }
  }

  /**
   * Called when the producer produced an error.
   */
  @Override
  public final void onFailureInternal(Throwable t) {
    // Same once-only guard as cancellation; the held result is released before the callback sees
    // the error.
    if (markClosed()) {
      callback.onFailure(t);
    }
  }

  /**
   * Called when the producer produced a new substantial result.
   */
  @Override
  public final void onNewResultInternal(int status, CloseableReference<CloseableImage> newResult) {
    // An invalid reference is never postprocessed. It is only forwarded, as null, when bit 0 of
    // status is set, so a final result still ends the stream.
    if (!CloseableReference.isValid(newResult)) {
      // Example: status 1 with a null reference forwards null and closes; status 0 with one is
      // simply ignored.
      if ((status & 1) == 1) {
        forwardResult(status, null);
      }
      return;
    }
    boolean shouldPostProcess = false;
    CloseableReference<CloseableImage> oldResult;
    // The clone is swapped in under the lock and the previous reference is closed outside it. A
    // closed consumer stores nothing.
    synchronized (this) {
      // A result arriving after close is neither cloned nor stored, so the caller's reference is
      // left untouched.
      if (closed) {
        return;
      }
      oldResult = this.result;
      // Stores a clone so the held image outlives the caller's reference, which the caller still
      // owns.
      this.result = CloseableReference.cloneOrNull(newResult);
      this.status = status;
      this.hasResult = true;
      // Only one run is queued at a time. Results arriving meanwhile replace the stored one
      // instead of queueing more tasks.
      shouldPostProcess = tryScheduleRun();
    }
    // Closing outside the lock keeps release work out of the synchronized block.
    CloseableReference.closeSafely(oldResult);
    if (shouldPostProcess) {
      // ImageSizeLevel turns the request priority into the level the runnable is queued with.
      producerContext.executor.execute(
              new ResultNotifyRunnable(this, ImageSizeLevel.getLevel(imageRequest.getPriority())));
    }
  }

  /**
   * Clears running so another run can be queued. If a valid result is still held, a run is
   * scheduled right away.
   */
  public final void resumePostprocessing() {
    boolean shouldPostProcess = false;
    synchronized (this) {
      // Clearing running and re-checking under one lock means a result stored during the run is
      // picked up here rather than missed.
      running = false;
      shouldPostProcess = tryScheduleRun();
    }
    if (shouldPostProcess) {
      producerContext.executor.execute(
              new ResultNotifyRunnable(this, ImageSizeLevel.getLevel(imageRequest.getPriority())));
    }
  }

  /**
   * Marks this consumer closed and releases the held result. Returns true only on the first call,
   * so cancellation or failure reaches the callback at most once.
   */
  public final boolean markClosed() {
    CloseableReference<CloseableImage> result = null;
    synchronized (this) {
      if (closed) {
        return false;
      }
      // The reference is taken out under the lock and closed after it, so no thread sees a closed
      // reference still stored in result.
      result = this.result;
      this.result = null;
      this.closed = true;
    }
    CloseableReference.closeSafely(result);
    return true;
  }

  /**
   * Postprocesses one held result. Non-bitmap images go on untouched; bitmaps are reported to the
   * listener as a start, then a success or failure, and a failure also closes this consumer.
   */
  public final void postprocessResult(
      int status, CloseableReference<CloseableImage> rawResultRef) {
    // Callers must pass a valid reference; an invalid one fails here before any listener call.
    Preconditions.checkArgument(CloseableReference.isValid(rawResultRef));
    if (!(rawResultRef.get() instanceof CloseableBitmap)) { // 仅处理bitmap
      forwardResult(status, rawResultRef);
      return;
    }
    // postprocess may add sr_stretch to this map, and the postprocessor name is added only when
    // the listener asks for extras, on success or failure alike.
    HashMap<String, String> map = new HashMap<>();
    // Only bitmaps reach the listener, so non-bitmap forwards report no producer start, success or
    // failure.
    listener.onProducerStart(requestId, "PostprocessorProducer");
    CloseableReference<CloseableImage> dstResultRef = null;
    try {
      try {
        dstResultRef = postprocess((CloseableImage)rawResultRef.get(), map);
      } catch (Exception e) {
        Map<String, String> failureExtras = null;
        if (listener.requiresExtraMap(requestId)) {
          map.put("Postprocessor", postprocessor.getName());
          failureExtras = Collections.unmodifiableMap(map);
        }
        listener.onProducerFailure(
                requestId,
                e,
                "PostprocessorProducer",
                failureExtras);
        // A postprocess failure closes the consumer, so later results are dropped and the callback
        // gets this exception once.
        if (markClosed()) {
          callback.onFailure(e);
        }
        return;
      }
      Map<String, String> successExtras = null;
      if (listener.requiresExtraMap(requestId)) {
        map.put("Postprocessor", postprocessor.getName());
        successExtras = Collections.unmodifiableMap(map);
      }
      listener.onProducerSuccess(
              requestId,
              "PostprocessorProducer",
              successExtras);
      // The finally block closes dstResultRef after the forward, and also handles the failure
      // path, where it is still null.
      forwardResult(status, dstResultRef);
    } finally {
      CloseableReference.closeSafely(dstResultRef);
    }
  }

  /**
   * 接收到结果，分发给之前的消费者
   * Passes the result on unless this consumer is closed; a last result closes it first.
   */
  public final void forwardResult(
      int status, CloseableReference<CloseableImage> result) {
    // A second final result finds the consumer already closed and is dropped.
    if ((status & 1) == 1 || false) {
      // A final result closes first and is forwarded only if this call did the closing; an earlier
      // cancellation or failure suppresses it.
      if (!markClosed()) {
        return;
      }
    } else {
      // Intermediate results only read closed and leave the consumer open.
      boolean isClosed;
      synchronized (this) {
        isClosed = closed;
      }
      if (isClosed) {
        return;
      }
    }

    // Called outside any lock.
    callback.onNewResult(status, result);
  }

  /**
   * Runs the postprocessor on the underlying bitmap and wraps the output with the source's size,
   * clips, rotation and extras.
   */
  public final CloseableReference<CloseableImage> postprocess(
      CloseableImage sourceImage, Map<String, String> extras)
      {
    // The cast holds because postprocessResult checks for CloseableBitmap before calling.
    CloseableBitmap sourceCloseableBitmap = (CloseableBitmap) sourceImage;
    Bitmap sourceBitmap = sourceCloseableBitmap.underlyingBitmap;
    CloseableReference<Bitmap> destBitmapRef;
    try {
      // Only a BitmapPostprocessor named SRPostProcessor, in any letter case, gets sr_stretch.
      // Other BitmapPostprocessors get the map without it, and plain postprocessors get no map.
      if (postprocessor instanceof BitmapPostprocessor
              && postprocessor != null
              && "SRPostProcessor".equalsIgnoreCase(postprocessor.getName())) {
        Bitmap mBitmap = sourceBitmap;
        int mTargetWidth, mTargetHeight;
        // Without a bitmap or a request, the target is 1x1; with a null bitmap, the factor below
        // also stays 1.
        if (mBitmap == null || imageRequest == null || imageRequest.getImageRequest() == null) {
          mTargetWidth = 1;
          mTargetHeight = 1;
        } else {
          mTargetWidth = imageRequest.getImageRequest().mTargetWidth;
          mTargetHeight = imageRequest.getImageRequest().mTargetHeight;
          // A non-positive target size falls back to the view's measured size, then to 1x1.
          if (mTargetWidth <= 0 || mTargetHeight <= 0) {
            // Example: a 0x0 target with a 300x200 view gives a 300x200 target; a view not yet
            // laid out gives 1x1.
            SizeDeterminer mSizeDeterminer = imageRequest.getImageRequest().mSizeDeterminer;
            if (mSizeDeterminer != null) {
              View view = mSizeDeterminer.getView();
              if (view != null && view.getWidth() > 0 && view.getHeight() > 0) {
                mTargetWidth = view.getWidth();
                mTargetHeight = view.getHeight();
              }
            }
            if (mTargetWidth <= 0 || mTargetHeight <= 0) {
              mTargetWidth = 1;
              mTargetHeight = 1;
            }
          }
        }
        // A 1x1 target never exceeds the bitmap, so the factor stays at 1
        float swFactor = 1.0f;
        if (mBitmap != null) {
          // The larger of the width and height ratios is rounded up to the next 0.1 step up to
          // 1.5; anything above 1.5 becomes 2.0. For example, target 500x1000 on a 400x900 bitmap
          // gives 1.25 and 1.11, so sr_stretch is 1.3.
          float disW = mTargetWidth * 1.0f / mBitmap.getWidth();
          float corW = mTargetHeight * 1.0f / mBitmap.getHeight();
          // Example: a 1000x1000 target on a 400x500 bitmap gives 2.5 and 2.0, so sr_stretch is
          // 2.0.
          float level = Math.max(disW, corW);
          if (level <= 1.0f) {
            swFactor = 1.0f;
          } else if (level <= 1.1f) {
            swFactor = 1.1f;
          } else if (level <= 1.2f) {
            swFactor = 1.2f;
          } else if (level <= 1.3f) {
            swFactor = 1.3f;
          } else if (level <= 1.4f) {
            swFactor = 1.4f;
          } else if (level <= 1.5f) {
            // A level of exactly 1.5 stays 1.5, while 1.51 jumps to 2.0.
            swFactor = 1.5f;
          } else {
            swFactor = 2.0f;
          }
        }
        // String.valueOf of the float yields text such as 1.3 or 2.0.
        extras.put("sr_stretch", String.valueOf(swFactor));

        destBitmapRef = ((BitmapPostprocessor) postprocessor)
                .processWithMap(sourceBitmap, producerContext.postprocessorFactory, extras);
      } else {
        if (postprocessor instanceof BitmapPostprocessor) {
          destBitmapRef = ((BitmapPostprocessor) postprocessor).processWithMap(
                  sourceBitmap, producerContext.postprocessorFactory, extras);
        } else {
          destBitmapRef = postprocessor.process(sourceBitmap, producerContext.postprocessorFactory);
        }
      }
    } catch (OutOfMemoryError e) {
      // An out-of-memory error is rethrown as ImageOomException with the image request attached as
      // context.
      ImageOomException exception = new ImageOomException(e);
      exception.context = imageRequest.getImageRequest();
      throw exception;
    }

    // Size, clips and rotation come from the source wrapper rather than the output bitmap, so a
    // postprocessor that changes dimensions still reports the source's values.
    int width = sourceCloseableBitmap.width;
    int height = sourceCloseableBitmap.height;
    Rect decodeClip = sourceCloseableBitmap.decodeClip;
    Rect cropRect = sourceCloseableBitmap.cropRect;
    int rotationAngle = sourceCloseableBitmap.rotationAngle;
    // The first set flag wins: dnsDecodeSuccess gives 0, kevaConfigOptimized 2,
    // otherSourceOptimized 1, kevaIPOptimized 3, and none gives -1.
    int bufferSource = -1;
    // Example: with dnsDecodeSuccess and kevaIPOptimized both true, the result is 0.
    if (sourceImage.dnsDecodeSuccess) {
      bufferSource = 0;
    } else if (sourceImage.kevaConfigOptimized) {
      bufferSource = 2;
    } else if (sourceImage.otherSourceOptimized) {
      bufferSource = 1;
    } else {
      if (sourceImage.kevaIPOptimized) {
        bufferSource = 3;
      }
    }
    try {
      // The new CloseableBitmap is built from destBitmapRef while this method still holds it; the
      // finally block then drops this method's hold.
      return CloseableReference.<CloseableImage>of(
              new CloseableBitmap(
                      destBitmapRef,
                      sourceImage.getQualityInfo(),
                      width,
                      height,
                      decodeClip,
                      cropRect,
                      rotationAngle,
                      sourceImage.getExtras(),
                      bufferSource,
                      extras));
    } finally {
      // This method's reference to the output bitmap is closed whether the wrapping succeeds or
      // throws.
      CloseableReference.closeSafely(destBitmapRef);
    }
  }


  /**
   * Claims the single run slot. It returns true and sets running only when the consumer is open, a
   * valid result is held and no run is in progress.
   */
  public final synchronized boolean tryScheduleRun() {
    // The method is synchronized, so callers can use it alone or nested in their own synchronized
    // blocks, which re-enter the same monitor.
    if (!closed
            && hasResult
            && !running
            && CloseableReference.isValid(result)) {
      // Setting running here stops a second ResultNotifyRunnable from being queued until
      // resumePostprocessing clears it.
      running = true;
      return true;
    }
    return false;
  }
}
