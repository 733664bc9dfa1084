/*
 * Zero-argument function that builds a new ConfigNameValue around the owning OrbuSdk on every call
 * and returns its resolve() result.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class HostConfigSupplierAlt extends Lambda implements Function0 {
   public final OrbuSdk owner;

   public HostConfigSupplierAlt(OrbuSdk owner) {
      super(0);
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      OrbuSdk sdk = this.owner;
      return new ConfigNameValue(sdk).resolve();
   }
}
