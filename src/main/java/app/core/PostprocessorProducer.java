/*
 * Pipeline stage that wraps the downstream consumer before passing the request on. Each call
 * builds a PostprocessorConsumer around the caller's consumer, the request's postprocessor and the
 * listener. In front of it goes a streaming consumer when the postprocessor also implements
 * PostprocessCallback, or a pass-through one otherwise. The input producer then feeds its results
 * into that chain.
 */
package app.core;

import java.util.concurrent.Executor;

/**
 * Runs the request's postprocessor on the results produced by the inputProducer.
 */
public final class PostprocessorProducer
    implements Producer<CloseableReference<CloseableImage>> {
  public final Producer<CloseableReference<CloseableImage>> inputProducer;
  public final BitmapCreator postprocessorFactory;
  public final Executor executor;

  public PostprocessorProducer(
      Producer<CloseableReference<CloseableImage>> inputProducer,
      BitmapCreator postprocessorFactory,
      Executor executor) {
    // The input producer and the executor fail fast with NullPointerException; the factory is
    // stored without a check.
    if (inputProducer == null) {
      throw new NullPointerException();
    }
    this.inputProducer = inputProducer;
    this.postprocessorFactory = postprocessorFactory;
    if (executor == null) {
      throw new NullPointerException();
    }
    this.executor = executor;
  }

  @Override
  public void produceResults(
      ImageRequestSource<CloseableReference<CloseableImage>> consumer,
      ProducerListener listener) {
    RequestListener requestListener = listener.getRequestListener();
    Postprocessor postprocessor = listener.getImageRequest().mPostprocessor;
    // A fresh consumer is built for each request, so requests share no postprocessing state.
    PostprocessorConsumer cacheConsumer = new PostprocessorConsumer(this, consumer, requestListener, listener.getId(), postprocessor, listener);

    ForwardingConsumer<CloseableReference<CloseableImage>, CloseableReference<CloseableImage>> consumerOfInputProducer;
    // Example: a postprocessor that is also a PostprocessCallback gets the streaming consumer; any
    // other, including null, gets the pass-through.
    if (postprocessor instanceof PostprocessCallback){
      consumerOfInputProducer = new PostprocessorStreamConsumer(cacheConsumer, (PostprocessCallback)postprocessor, listener);
    }else{
      consumerOfInputProducer = new PassthroughConsumer(cacheConsumer);
    }

    inputProducer.produceResults(consumerOfInputProducer, listener);
  }
}
