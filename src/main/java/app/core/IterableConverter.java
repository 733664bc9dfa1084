/*
 * Applies a parameter handler to each element of an iterable value, in iteration order.
 */
package app.core;

import com.bytedance.retrofit2.RequestBuilder;

import java.io.IOException;

public final class IterableConverter extends ParameterHandler {
  public final ParameterHandler delegate;

  public IterableConverter(ParameterHandler delegate) {
    this.delegate = delegate;
  }

  @Override public void convert(RequestBuilder builder, Object value) throws IOException {
    Iterable<?> iterable = (Iterable<?>) value;
    // A null value adds nothing; a list of two items calls the delegate twice.
    if (iterable != null) {
      for (Object iterableValue : iterable) {
        delegate.convert(builder, iterableValue);
      }
    }
  }
}
