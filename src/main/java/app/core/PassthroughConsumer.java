/*
 * A consumer that ignores intermediate image results and forwards only the final one, with its
 * status, to the wrapped callback.
 */
package app.core;

public final class PassthroughConsumer extends CallbackAdapter
    <CloseableReference<CloseableImage>, CloseableReference<CloseableImage>> {

  public PassthroughConsumer(PostprocessorConsumer producer) {
    super(producer);
  }

  @Override
  public final void onNewResultInternal(
      int status, CloseableReference<CloseableImage> newResult) {
    // Intermediate results return here and never reach the callback.
    if (BaseConsumer.isNotLast(status)) {
      return;
    }
    callback.onNewResult(status, newResult);
  }
}
