/*
 * Stores the interceptor list of an InterceptorListBuilder, as returned by ListUtils.copyOf at
 * construction.
 */
package app.core;

import java.util.List;

public final class ImmutableInterceptorList {

  public final List<Interceptor> interceptors;

  public ImmutableInterceptorList(InterceptorListBuilder list) {
    this.interceptors = ListUtils.copyOf(list.interceptors);
  }
}
