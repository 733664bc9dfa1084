/*
 * Holds the latest final image result in a reference-counted slot and forwards a clone of it to
 * the callback until cancellation or failure closes the consumer. Reads and writes of result and
 * closed happen under this object's lock. Closing references and calling the callback happen
 * outside the lock. markClosed is the single shutdown gate: only its first call releases the held
 * result and lets cancellation or failure reach the callback.
 */
package app.core;

public final class PostprocessorStreamConsumer extends CallbackAdapter
    <CloseableReference<CloseableImage>, CloseableReference<CloseableImage>> {

  /**
   * Once set to true it stays true, and later results, cancellations and failures are ignored.
   */
  public boolean closed;

  public CloseableReference<CloseableImage> result;

  public PostprocessorStreamConsumer(
      PostprocessorConsumer producer,
      PostprocessCallback callback,
      ProducerListener imageRequest) {
    super(producer);
    imageRequest.addListener(new ConditionalRunTask(this));
  }

  @Override
  public final void onCancellationInternal() {
    if (markClosed()) {
      callback.onCancellation();
    }
  }

  @Override
  public final void onFailureInternal(Throwable t) {
    if (markClosed()) {
      callback.onFailure(t);
    }
  }

  @Override
  public final void onNewResultInternal(
      int status, CloseableReference<CloseableImage> newResult) {
    CloseableReference<CloseableImage> oldResult;
    // Only final results replace the held one; intermediate results are dropped without touching
    // it.
    if (!BaseConsumer.isNotLast(status)) {
      synchronized (this) {
        if (closed) {
          return;
        }
        oldResult = result;
        result = CloseableReference.cloneOrNull(newResult);
      }
      // The replaced reference is released after the lock is left, so closing it never runs while
      // the lock is held.
      CloseableReference.closeSafely(oldResult);
      forwardResultIfOpen();
    }
  }

  /**
   * Closes this postprocessor observer and mark it as closed
   *
   * @return true if this is the first time this observer gets closed
   */
  public final boolean markClosed() {
    CloseableReference<CloseableImage> oldResult = null;
    synchronized (this) {
      if (closed) {
        return false;
      }
      oldResult = this.result;
      this.result = null;
      this.closed = true;
    }
    CloseableReference.closeSafely(oldResult);
    return true;
  }

  public final void forwardResultIfOpen() {
    CloseableReference<CloseableImage> localClone = null;
    synchronized (this) {
      if (closed) {
        return;
      }
      localClone = CloseableReference.cloneOrNull(result);
    }
    try {
      // The callback receives its own clone, and the finally block closes that clone even if the
      // callback throws, so the held result stays valid.
      callback.onNewResult(0, localClone);
    } finally {
      CloseableReference.closeSafely(localClone);
    }
  }
}
