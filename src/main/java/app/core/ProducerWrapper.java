/*
 * Delegates image data fetches, wrapping each consumer in a DecodeOptionsConsumer and passing the
 * listener through.
 */
package app.core;

public final class ProducerWrapper implements Producer<ImageData> {
   public final Producer<ImageData> delegate;

   public ProducerWrapper(Producer<ImageData> delegate) {
      this.delegate = delegate;
   }

   @Override
   public final void fetch(Consumer<ImageData> consumer, ProducerListener listener) {
      this.delegate.fetch(new DecodeOptionsConsumer(consumer), listener);
   }
}
