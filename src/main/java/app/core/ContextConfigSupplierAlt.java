/*
 * Zero-argument function that reads the owning OrbuSdk's application context on each call, wraps
 * it in a new AppContextValue and returns that wrapper's lazy value.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class ContextConfigSupplierAlt extends Lambda implements Function0 {
   public final OrbuSdk owner;

   public ContextConfigSupplierAlt(OrbuSdk owner) {
      super(0);
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      Context context = this.owner.getAppContext();
      return new AppContextValue(context).lazyValue.getValue();
   }
}
