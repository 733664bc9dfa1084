/*
 * Holds a mutable ArrayList of interceptors that starts empty.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class InterceptorListBuilder {

  public final List<Interceptor> interceptors;

  {
    interceptors = new ArrayList<>();
  }
}
