/*
 * Zero-argument function that reads the owning OrbuSdk's request context on each call and returns
 * the value of a new RequestIdValue built around it.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class ServiceConfigSupplier extends Lambda implements Function0 {
   public final OrbuSdk owner;

   public ServiceConfigSupplier(OrbuSdk owner) {
      super(0);
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      RequestContext requestContext = this.owner.getRequestContext();
      return new RequestIdValue(requestContext).value();
   }
}
