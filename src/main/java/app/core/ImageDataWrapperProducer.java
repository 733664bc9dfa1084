/*
 * Adapts a producer of image data into one of closeable decoded image references. Each consumer is
 * wrapped in a CloseableConsumer before delegating, and the listener is passed through unchanged.
 */
package app.core;

public final class ImageDataWrapperProducer implements Producer<CloseableRef<DecodedImage>> {
   public final Producer<ImageData> delegate;

   public ImageDataWrapperProducer(Producer<ImageData> delegate) {
      this.delegate = delegate;
   }

   @Override
   public final void fetch(Consumer<CloseableRef<DecodedImage>> consumer, ProducerListener listener) {
      this.delegate.fetch(new CloseableConsumer(consumer), listener);
   }
}
